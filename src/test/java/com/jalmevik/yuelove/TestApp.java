package com.jalmevik.yuelove;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmevik.yuelove.data.UserInfo;
import com.jalmevik.yuelove.ui.activity.MainActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: one stand-in server for the whole run, with the app's base-URL setting pointed at it before the app's
 * API_URL class loads; waits that let the main looper deliver the answers of requests running on io threads; other
 * users made over HTTP the way the app makes them (captcha, SMS code, login, profile), for the app's screens to meet;
 * and the taps, pickers and lists that the screen tests share.
 */
public final class TestApp {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private static final AtomicInteger sMobiles = new AtomicInteger();
    private static final OkHttpClient sHttp = new OkHttpClient();
    private static StubServer sServer;

    /**
     * Starts the server once; called before each test. Also lets ButterKnife take taps again: its debouncer re-enables
     * them from a main-looper post that Robolectric drops when a test ends first.
     */
    public static synchronized StubServer server() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        if (sServer == null) {
            sServer = StubServer.start();
            System.setProperty("yuelove.baseUrl", sServer.baseUrl());
        }
        return sServer;
    }

    /** A phone number no other test has used in this run. */
    public static String mobile() {
        return String.format("139%08d", sMobiles.incrementAndGet() + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(20);
            ShadowLooper.shadowMainLooper().idle();
        }
    }

    /** Lets requests in flight answer and the main looper run what they posted. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            ShadowLooper.shadowMainLooper().idle();
        }
    }

    /** POSTs to the server as the app does and returns the answer's data; fails unless code is 0. */
    public static JsonElement post(String path, String token, RequestBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(server().baseUrl() + path)
                .post(body == null ? RequestBody.create(null, new byte[0]) : body);
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = sHttp.newCall(request.build()).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            if (answer.get("code").getAsInt() != 0) {
                throw new AssertionError(path + ": " + answer);
            }
            return answer.get("data");
        }
    }

    public static JsonElement post(String path, String token, String json) throws Exception {
        return post(path, token, RequestBody.create(JSON, json));
    }

    /** Signs a phone in (captcha, SMS code, login) and returns the token. */
    public static String login(String mobile) throws Exception {
        try (Response image = sHttp.newCall(new Request.Builder()
                .url(server().baseUrl() + "/api/captcha/img?mobile=" + mobile).build()).execute()) {
            image.body().bytes();
        }
        post("/api/verify/code", null, "{\"scene\":\"USER_TOKEN\",\"mobile\":\"" + mobile + "\",\"captcha\":\""
                + server().captchaText(mobile) + "\"}");
        return post("/api/sms/login", null, "{\"mobile\":\"" + mobile + "\",\"verifycode\":\""
                + server().smsCode(mobile) + "\"}").getAsJsonObject().get("token").getAsString();
    }

    /** A user with a complete profile (step 1 and an uploaded avatar), as the onboarding screens leave it. */
    public static String user(String nickname, String gender, String age, String province, String city) throws Exception {
        String token = login(mobile());
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "1")
                .addFormDataPart("file", "a.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2}))
                .build();
        String avatar = post("/api/file/upload", token, upload).getAsJsonArray().get(0).getAsJsonObject()
                .get("urlThumbnail").getAsString();
        JsonObject form = new JsonObject();
        form.addProperty("nickname", nickname);
        form.addProperty("gender", gender);
        form.addProperty("age", age);
        form.addProperty("province", province);
        form.addProperty("city", city);
        form.addProperty("avatar", avatar);
        post("/api/user/update", token, form.toString());
        return token;
    }

    /** Stores the session as LoginActivity does, so that the app starts signed in. */
    public static UserInfo signIn(String token) throws Exception {
        UserInfo userInfo = new Gson().fromJson(details(token), UserInfo.class);
        YueLoveApplication.mYueLovePreferences.setToken(token);
        YueLoveApplication.mYueLovePreferences.setUserInfo(userInfo);
        YueLoveApplication.token = token;
        YueLoveApplication.mUserInfo = userInfo;
        return userInfo;
    }

    /** The user's profile as the server answers /api/user/details. */
    public static JsonObject details(String token) throws Exception {
        return post("/api/user/details", token, (RequestBody) null).getAsJsonObject();
    }

    /** Publishes an appointment over HTTP as the publish screen does; returns its id. */
    public static String publish(String token, String description, String quota) throws Exception {
        post("/api/appointment/add", token, "{\"description\":\"" + description
                + "\",\"photos\":[\"p.png\"],\"expenseDescription\":\"AA\",\"quota\":\"" + quota
                + "\",\"minAge\":\"20\",\"maxAge\":\"30\",\"province\":\"四川省\",\"city\":\"成都市\"}");
        return post("/api/appointment/my/list?pageNum=1&pageSize=10", token, (RequestBody) null)
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("appointment").get("id").getAsString();
    }

    /** Signs the token in, starts MainActivity and selects the tab at the position. */
    public static MainActivity main(String token, int tab) throws Exception {
        signIn(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTlTab.getTabAt(tab).select();
        return main;
    }

    /** The activity's fragment of the type. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Taps a view. The main looper runs before (ButterKnife takes a tap only once it has run since the last one)
     * and after (what the tap posted).
     */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the activity has started another and returns that intent. */
    public static Intent started(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the view with the id and opens the screen of the type that the tap started. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> type) throws InterruptedException {
        tap(from.findViewById(id));
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view and all views below it. */
    public static List<View> views(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    /** The shown wheels of the latest dialog: the PickerView stand-in's. */
    public static List<NumberPicker> wheels() {
        List<NumberPicker> wheels = new ArrayList<>();
        for (View view : views(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
                wheels.add((NumberPicker) view);
            }
        }
        return wheels;
    }

    /** Turns the picker's wheels to the rows given and presses its "确定". */
    public static void pick(int... rows) {
        List<NumberPicker> wheels = wheels();
        for (int i = 0; i < rows.length; i++) {
            wheels.get(i).setValue(rows[i]);
        }
        for (View view : views(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            if (view instanceof Button && "确定".contentEquals(((Button) view).getText())) {
                tap(view);
            }
        }
    }

    /** The row at the position as the list's adapter binds it. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text of the view with the id in every row of the list. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Lets the rows lay out, scrolls to the end of the list once and waits for the page it loads (more rows or the
     * end toast).
     */
    public static void scrollToEnd(RecyclerView list) throws InterruptedException {
        idle();
        int before = list.getAdapter().getItemCount();
        ShadowToast.reset();
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() > before
                || "数据全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A pull to refresh: the layout calls its refresh listener (a drawn spinner animation ends it on a device). */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private TestApp() {
    }
}
