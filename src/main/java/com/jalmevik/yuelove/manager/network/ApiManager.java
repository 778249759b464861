/*
 * Wraps every server call the app makes behind one shared manager: a public method checks the
 * listener's context and the network, calls `onStart`, then sends a request through a lazily built
 * Retrofit service. The request runs on an IO thread, and its result is delivered on the main
 * thread to an observer built by `buildObserver`. That observer turns each `BaseResponse` into a
 * listener callback, sending code 0 to `onComplete` and anything else to `onException` with a
 * toast. Code 401 also opens the login screen. The singleton and the cached service are the only
 * shared state, and the service is created on the first request.
 */
package com.jalmevik.yuelove.manager.network;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.jalmevik.yuelove.constant.API_URL;
import com.jalmevik.yuelove.data.AlbumItem;
import com.jalmevik.yuelove.data.AliPay;
import com.jalmevik.yuelove.data.AppointItem;
import com.jalmevik.yuelove.data.AppointmentForm;
import com.jalmevik.yuelove.data.FeeVO;
import com.jalmevik.yuelove.data.Image;
import com.jalmevik.yuelove.data.PersonDetail;
import com.jalmevik.yuelove.data.RechargePackage;
import com.jalmevik.yuelove.data.SysInfo;
import com.jalmevik.yuelove.data.UserFilterForm;
import com.jalmevik.yuelove.data.UserInfo;
import com.jalmevik.yuelove.data.UserInfoForm;
import com.jalmevik.yuelove.data.Version;
import com.jalmevik.yuelove.data.WxPay;
import com.jalmevik.yuelove.data.resp.LoginResp;
import com.jalmevik.yuelove.manager.IntentManager;
import com.jalmevik.yuelove.util.UtilNetwork;
import com.jalmevik.yuelove.util.UtilToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton facade over `RetrofitService`. Callers reach it through `getInstence()` and pass a
 * `YueLoveListener` whose `mContext` is used for the network check, toasts, the login redirect and
 * the finishing-activity guard.
 */
public class ApiManager {

    private static final String TAG = "ApiManager";

    /**
     * Filled once by `getInstence()` and reused for the life of the process.
     */
    private static ApiManager mApiManager;
    /**
     * Built on the first `getRetrofitService()` call and reused afterwards, so the OkHttp client
     * and its interceptors are shared by every request.
     */
    private RetrofitService mRetrofitService;
    /**
     * Double-checked creation. The outer null test skips locking once the instance exists, and the
     * inner test inside the class lock stops two threads that both saw null from creating two
     * managers.
     */
    public static ApiManager getInstence(){
        if (mApiManager == null){
            synchronized (ApiManager.class){
                if (mApiManager == null){
                    mApiManager = new ApiManager();
                }
            }
        }

        return mApiManager;
    }

    /**
     * Builds the Retrofit service on first use and returns the cached one after that. Every public
     * request method reaches it through `getInstence()`, so they all share this one client.
     */
    private RetrofitService getRetrofitService() {
        if (mRetrofitService == null) {
            // The application interceptor is called once per call. The network interceptor is
            // called for each request that actually goes over the network, including redirects, as
            // OkHttp orders them.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(new ApplicationOkhttpInterceptor())
                    .addNetworkInterceptor(new NetworkOkhttpInterceptor())
                    .build();

            // The RxJava2 call adapter makes the service methods return `Observable`s, and the
            // Gson converter turns each JSON body into the declared `BaseResponse` type. Every
            // service path is resolved against `API_URL.BASE_URL`.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API_URL.BASE_URL)
                    .client(httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            mRetrofitService = retrofit.create(RetrofitService.class);
        }

        return mRetrofitService;
    }

    /**
     * Builds a fresh observer for one request. It translates the server envelope into listener
     * callbacks: `onComplete` for code 0, and `onException` for a null body, a non-zero code or a
     * transport error. It is raw-typed so the same observer can be subscribed to any
     * `BaseResponse<T>` observable. The payload's runtime type is still the one the service method
     * declares, for example `LoginResp` for login, so the listener has to cast it.
     */
    private Observer buildObserver(final YueLoveListener listener) {
        return new Observer<BaseResponse<Object>>() {

            // The `Disposable` is only logged and never stored. A started request therefore runs
            // to its end, and the finishing checks below are what keep a late result away from a
            // closed screen.
            @Override
            public void onSubscribe(Disposable d) {
                Log.d(TAG, "onSubscribe");
            }

            @Override
            public void onNext(BaseResponse<Object> response) {
                // If the context is an activity that is finishing or destroyed, the result is
                // dropped without calling the listener or showing a toast. Otherwise a listener
                // that touches views could act on a dead screen.
                if (listener.mContext instanceof AppCompatActivity) {
                    AppCompatActivity activity = (AppCompatActivity) listener.mContext;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                }
                Log.d(TAG, "onNext");
                // A null envelope is reported as exception code 9999 with a fixed message, and no
                // toast is shown.
                if (null == response) {
                    listener.onException(new YueLoveException(9999, "返回数据错误！"));
                    return;
                }

                // Code 0 is the only success value. The listener gets the whole envelope, not just
                // its data, and reads the payload itself.
                if (0 == response.getCode()) {
                    listener.onComplete(response);
                } else {
                    // Code 401 first opens the login screen, then falls through to the same toast
                    // and `onException` as any other error. For example, `{code:401, msg:"m"}`
                    // leads to the login screen, a toast of "m", and then
                    // `onException(YueLoveException(401, "m"))`.
                    if (401 == response.getCode()) {// 身份过期
                        IntentManager.goLoginActivity(listener.mContext);
                    }
                    // The server message is shown to the user here, before the listener runs.
                    // Listeners therefore don't need to show it again for error codes.
                    Toast.makeText(listener.mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                    listener.onException(new YueLoveException(response.getCode(), response.getMsg()));
                }
            }

            // Reached for transport failures, and for any exception thrown while parsing the body
            // or inside `onNext`. It applies the same finishing-activity guard, then shows a
            // generic toast and passes the raw throwable on.
            @Override
            public void onError(Throwable e) {
                if (listener.mContext instanceof AppCompatActivity) {
                    AppCompatActivity activity = (AppCompatActivity) listener.mContext;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                }
                Log.d(TAG, "onError");

                UtilToast.toast(listener.mContext, "系统异常！");

                listener.onException(e);
            }

            // Only logs. The listener's own `onComplete` is driven by a code-0 `onNext`, not by
            // the stream finishing.
            @Override
            public void onComplete() {
                Log.d(TAG, "onComplete");
            }
        };
    }

    /**
     * Every public request method follows the same steps. A null context returns null without any
     * callback. No network calls `onNetError` and returns null, without calling `onStart`.
     * Otherwise `onStart` runs on the caller's thread before the request is sent.
     */
    public Observable checkVersion(YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        // Checked before `onStart`. A listener that shows a loading state in `onStart` is not left
        // waiting when there is no network.
        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        // Always goes through the singleton's cached service, even though this code already runs
        // inside that instance.
        Observable<BaseResponse<Version>> observable = ApiManager.getInstence().getRetrofitService()
                .checkVersion();
        // `subscribeOn` sends the HTTP call to an IO thread and `observeOn` moves the callbacks to
        // the main thread. The toasts and the login redirect in the observer need the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        // Returns the bare service observable, without the schedulers. Subscribing to it again
        // would run a second request on the caller's thread, because a Retrofit observable runs
        // the call once per subscription.
        return observable;
    }

    /**
     * Requests a verification code. phoneNum is sent under "mobile", captcha and scene under their
     * own names.
     */
    public Observable getVerifyCode(String phoneNum, String captcha, String scene, YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        // Sent as a form map. Scene, mobile and captcha travel in one request, and a null captcha
        // or scene is put into the map as a null value.
        Map<String, String> form = new HashMap<>();
        form.put("scene", scene);
        form.put("mobile", phoneNum);
        form.put("captcha", captcha);

        Observable<BaseResponse<Object>> observable = ApiManager.getInstence().getRetrofitService()
                .getCode(form);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Phone login. It sends the number under "mobile" and the code under "verifycode", and on
     * success the payload is a `LoginResp`.
     */
    public Observable login(String phoneNum, String code, YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        // The verification code from `getVerifyCode` is the value placed under "verifycode".
        Map<String, String> form = new HashMap<>();
        form.put("mobile", phoneNum);
        form.put("verifycode", code);

        Observable<BaseResponse<LoginResp>> observable = ApiManager.getInstence().getRetrofitService()
                .login(form);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Passes the phone number and code to the service as two separate arguments rather than as a
     * map.
     */
    public Observable bindPhone(String phoneNum, String verifycode, YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<Object>> observable = ApiManager.getInstence().getRetrofitService()
                .bindPhone(phoneNum, verifycode);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Sends the whole form object together with the user's token.
     */
    public Observable updateUserInfo(UserInfoForm userInfoForm, String token, YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        // The token is passed beside the form, not inside it, so the form object itself carries no
        // credentials.
        Observable<BaseResponse<Object>> observable = ApiManager.getInstence().getRetrofitService()
                .updateUserInfo(userInfoForm, token);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Loads the info of the user that the token belongs to.
     */
    public Observable getUserInfo(String token, YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        // On success the payload is a single `UserInfo`.
        Observable<BaseResponse<UserInfo>> observable = ApiManager.getInstence().getRetrofitService()
                .getUserInfo(token);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Uploads image parts with the user's token. Each part in files is sent as given.
     */
    public Observable uploadImgs(String token, List<MultipartBody.Part> files, YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        // A fixed text/plain part with the value "1" is sent with every upload, next to the token
        // and the file parts. On success the payload is a list of `Image`.
        RequestBody dirBody = RequestBody.create(MediaType.parse("text/plain"), "1");
        Observable<BaseResponse<List<Image>>> observable = ApiManager.getInstence().getRetrofitService()
                .uploadImgs(token, dirBody, files);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Lists recharge packages of the given type.
     */
    public Observable rechargePackageList(Integer type, YueLoveListener listener){
        // The type is boxed, so a caller can pass null and it is handed to the service unchanged.
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<List<RechargePackage>>> observable = ApiManager.getInstence().getRetrofitService()
                .rechargePackageList(type);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * WeChat pay sends the chosen id under the key "packageId". The success payload is a `WxPay`
     * object.
     */
    public Observable wxPay(String productId, YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        // The parameter is named productId, but the form key used here is "packageId".
        Map<String, String> form = new HashMap<>();
        form.put("packageId", productId);

        Observable<BaseResponse<WxPay>> observable = ApiManager.getInstence().getRetrofitService()
                .wxPay(form);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Alipay sends the id under "productId", which is a different key from the one in `wxPay`. The
     * success payload is an `AliPay` object.
     */
    public Observable aliPay(String productId, YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Map<String, String> form = new HashMap<>();
        form.put("productId", productId);

        Observable<BaseResponse<AliPay>> observable = ApiManager.getInstence().getRetrofitService()
                .aliPay(form);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Adds one album item by wrapping it in a one-element list for the service's list upload.
     */
    public Observable addAlbum(AlbumItem albumItem, YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        // `Arrays.asList` gives a fixed-size list, so the item goes out as a batch of exactly one.
        Observable<BaseResponse<Object>> observable = ApiManager.getInstence().getRetrofitService()
                .uploadAlbums(Arrays.asList(albumItem));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Sends the single item directly, unlike `addAlbum`, which wraps it in a list.
     */
    public Observable updateAlbum(AlbumItem albumItem, YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<Object>> observable = ApiManager.getInstence().getRetrofitService()
                .updateAlbum(albumItem);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Lists album items of the given type.
     */
    public Observable listAlbum(int type, YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        // On success the payload is a list of `AlbumItem` for that type.
        Observable<BaseResponse<List<AlbumItem>>> observable = ApiManager.getInstence().getRetrofitService()
                .albumList(type);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Sends the feedback text under the form key "content", and the success payload is unused.
     */
    public Observable suggest(String content, YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Map<String, String> form = new HashMap<>();
        form.put("content", content);

        Observable<BaseResponse<Object>> observable = ApiManager.getInstence().getRetrofitService()
                .suggest(form);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Sends the filter form together with the page number and page size. On success the payload is
     * a list of `UserInfo`.
     */
    public Observable indexUserList(UserFilterForm userFilterForm, int page, int count, YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<List<UserInfo>>> observable = ApiManager.getInstence().getRetrofitService()
                .indexUserList(userFilterForm, page, count);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Takes no token argument. It sends no parameters of its own, so any credentials come from
     * whatever the interceptors add.
     */
    public Observable expireToken(YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<Object>> observable = ApiManager.getInstence().getRetrofitService()
                .expireToken();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * The user id is passed straight through. On success the payload is a `PersonDetail`.
     */
    public Observable getPersonDetail(String userId, YueLoveListener listener){
        if (listener.mContext == null){
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)){
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<PersonDetail>> observable = ApiManager.getInstence().getRetrofitService()
                .getPersonDetail(userId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * `like` and `unlike` differ only in the service method they call. Both take a user id and
     * carry no data on success.
     */
    public Observable like(String userId, YueLoveListener listener){
        if (listener.mContext == null){
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)){
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<Object>> observable = ApiManager.getInstence().getRetrofitService()
                .like(userId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * This mirrors `like`, and the same code-0 and error handling applies.
     */
    public Observable unlike(String userId, YueLoveListener listener){
        if (listener.mContext == null){
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)){
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<Object>> observable = ApiManager.getInstence().getRetrofitService()
                .unlike(userId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Fetches a string result for the given type, other user's open id and photo id.
     */
    public Observable getPrivateInfo(int type, String otherOpenId, String photoId, YueLoveListener listener){
        if (listener.mContext == null){
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)){
            listener.onNetError();
            return null;
        }

        listener.onStart();

        // On success the payload is a plain `String`. Any error message is toasted by the
        // observer.
        Observable<BaseResponse<String>> observable = ApiManager.getInstence().getRetrofitService()
                .getPrivateInfo(type, otherOpenId, photoId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Pages through appointments with the given province and city.
     */
    public Observable getAppointments(String province, String city, int page, int count, YueLoveListener listener){
        if (listener.mContext == null){
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)){
            listener.onNetError();
            return null;
        }

        listener.onStart();

        // Province and city are passed in that order, before page and count.
        Observable<BaseResponse<List<AppointItem>>> observable = ApiManager.getInstence().getRetrofitService()
                .getAppoints(province, city, page, count);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * On success the payload is a single `AppointItem`.
     */
    public Observable getAppointDetail(String appointId, YueLoveListener listener){
        if (listener.mContext == null){
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)){
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<AppointItem>> observable = ApiManager.getInstence().getRetrofitService()
                .getAppointDetail(appointId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Sends only the appointment id, and on success the payload carries no data.
     */
    public Observable joinAppointment(String appointId, YueLoveListener listener){
        if (listener.mContext == null){
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)){
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<Object>> observable = ApiManager.getInstence().getRetrofitService()
                .joinAppointment(appointId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * `myJoinAppointments` and `myPublishedAppointments` share a signature and differ only in the
     * service method. Both return pages of `AppointItem`.
     */
    public Observable myJoinAppointments(int page, int count, YueLoveListener listener){
        if (listener.mContext == null){
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)){
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<List<AppointItem>>> observable = ApiManager.getInstence().getRetrofitService()
                .myJoinedAppointments(page, count);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    public Observable myPublishedAppointments(int page, int count, YueLoveListener listener){
        if (listener.mContext == null){
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)){
            listener.onNetError();
            return null;
        }

        listener.onStart();

        // The list is paged by the same page and count pair used by the other list calls in this
        // class.
        Observable<BaseResponse<List<AppointItem>>> observable = ApiManager.getInstence().getRetrofitService()
                .myPublishedAppointments(page, count);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));
        return observable;
    }

    /**
     * Takes no arguments. On success the payload is a list of `FeeVO`.
     */
    public Observable registrationTypes(YueLoveListener listener){
        if (listener.mContext == null){
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)){
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<List<FeeVO>>> observable = ApiManager.getInstence().getRetrofitService()
                .registrationTypes();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Sends the whole appointment form in one request, and the success payload is unused.
     */
    public Observable publishAppointment(AppointmentForm appointmentForm, YueLoveListener listener){
        if (listener.mContext == null){
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)){
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<Object>> observable = ApiManager.getInstence().getRetrofitService()
                .publishAppointment(appointmentForm);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * `getIlikePersons`, `getLikeMePersons`, `myVisitors` and `getContacts` all page through
     * `UserInfo` lists. They differ only in the service method they call.
     */
    public Observable getIlikePersons(int page, int count, YueLoveListener listener){
        if (listener.mContext == null){
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)){
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<List<UserInfo>>> observable = ApiManager.getInstence().getRetrofitService()
                .getIlikePersons(page, count);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    public Observable getLikeMePersons(int page, int count, YueLoveListener listener){
        if (listener.mContext == null){
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)){
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<List<UserInfo>>> observable = ApiManager.getInstence().getRetrofitService()
                .getLikeMePersons(page, count);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Same page and count contract as the other `UserInfo` list calls.
     */
    public Observable myVisitors(int page, int count, YueLoveListener listener){
        if (listener.mContext == null){
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)){
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<List<UserInfo>>> observable = ApiManager.getInstence().getRetrofitService()
                .myVisitors(page, count);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * On success the payload is a list of `SysInfo`.
     */
    public Observable getSystemMsgs(int page, int count, YueLoveListener listener){
        if (listener.mContext == null){
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)){
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<List<SysInfo>>> observable = ApiManager.getInstence().getRetrofitService()
                .getSystemMsgs(page, count);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Logs in with a WeChat code and login type. On success it gives the same LoginResp as the
     * phone login.
     */
    public Observable wxLogin(String code, int type, YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        // The WeChat code and the type are passed as two separate arguments.
        Observable<BaseResponse<LoginResp>> observable = ApiManager.getInstence().getRetrofitService()
                .wxLogin(code, type);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * On success the payload is an `Integer` count, read from the envelope as with every other
     * call.
     */
    public Observable getLikeMeNum(YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<Integer>> observable = ApiManager.getInstence().getRetrofitService()
                .getLikeMeNum();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * On success the payload is a `String`, fetched without arguments.
     */
    public Observable getContactUsPic(YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<String>> observable = ApiManager.getInstence().getRetrofitService()
                .getContactUsPic();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }

    /**
     * Pages through `UserInfo` results like the other list calls. An empty page still arrives
     * through `onComplete` whenever the code is 0.
     */
    public Observable getContacts(int page, int count, YueLoveListener listener){
        if (listener.mContext == null) {
            return null;
        }

        if (!UtilNetwork.isNetAvailable(listener.mContext)) {
            listener.onNetError();
            return null;
        }

        listener.onStart();

        Observable<BaseResponse<List<UserInfo>>> observable = ApiManager.getInstence().getRetrofitService()
                .getContacts(page, count);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buildObserver(listener));

        return observable;
    }
}
