/*
 * Declares the app's HTTP API as Retrofit methods. Each one is a POST that returns an RxJava
 * Observable of a typed BaseResponse, and no request is sent until that Observable is subscribed.
 * Arguments reach the server as query strings, bodies serialized by the configured converter,
 * URL-encoded fields or multipart parts. List endpoints share pageNum and pageSize paging.
 */
package com.jalmevik.yuelove.manager.network;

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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitService {

    /**
     * The token is sent as an explicit header, and Retrofit leaves out a header whose value is
     * null. The leading slash resolves the path from the base URL's host root.
     */
    @POST("/api/user/update")
    Observable<BaseResponse<Object>> updateUserInfo(@Body UserInfoForm formData, @Header("token") String token);


    /**
     * Filter criteria go in the body and paging goes in the query string, so both travel on one
     * POST.
     */
    @POST("/api/user/list")
    Observable<BaseResponse<List<UserInfo>>> indexUserList(@Body UserFilterForm formData, @Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize);

    /**
     * The header is the only argument sent, so it alone decides whose details come back.
     */
    @POST("/api/user/details")
    Observable<BaseResponse<UserInfo>> getUserInfo(@Header("token") String token);


    @POST("/api/user/myVisitors")
    Observable<BaseResponse<List<UserInfo>>> myVisitors(@Query("pageNum") int pageNum,
                                                        @Query("pageSize") int pageSize);


    @POST("/api/user/contact")
    Observable<BaseResponse<List<UserInfo>>> getContacts(@Query("pageNum") int pageNum,
                                                        @Query("pageSize") int pageSize);

    /**
     * otherOpenId names the other user, and like and unlike below take the same key.
     */
    @POST("/api/user/other/details")
    Observable<BaseResponse<PersonDetail>> getPersonDetail(@Query("otherOpenId") String otherOpenId);

    @POST("/api/like/add")
    Observable<BaseResponse<Object>> like(@Query("otherOpenId") String otherOpenId);

    @POST("/api/like/cancel")
    Observable<BaseResponse<Object>> unlike(@Query("otherOpenId") String otherOpenId);

    @POST("/api/like/iLike")
    Observable<BaseResponse<List<UserInfo>>> getIlikePersons(@Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize);

    @POST("/api/like/likeMe")
    Observable<BaseResponse<List<UserInfo>>> getLikeMePersons(@Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize);


    /**
     * Retrofit omits a String query whose value is null, so photoId or otherOpenId can be left
     * out. The int type is always sent.
     */
    @POST("/api/user/other/private")
    Observable<BaseResponse<String>> getPrivateInfo(@Query("type") int type, @Query("otherOpenId") String otherOpenId, @Query("photoId") String photoId);


    @POST("/api/like/likeMeCount")
    Observable<BaseResponse<Integer>> getLikeMeNum();

    @POST("/api/appointment/add")
    Observable<BaseResponse<Object>> publishAppointment(@Body AppointmentForm formData);

    /**
     * A null province or city is dropped from the query, which makes those filters optional, while
     * the int paging values are always present.
     */
    @POST("/api/appointment/list")
    Observable<BaseResponse<List<AppointItem>>> getAppoints(
            @Query("province") String province,
            @Query("city") String city,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    @POST("/api/appointment/myJoin/list")
    Observable<BaseResponse<List<AppointItem>>> myJoinedAppointments(@Query("pageNum") int pageNum,
                                                        @Query("pageSize") int pageSize);

    @POST("/api/appointment/my/list")
    Observable<BaseResponse<List<AppointItem>>> myPublishedAppointments(@Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize);

    @POST("/api/appointment/personel/add")
    Observable<BaseResponse<Object>> joinAppointment(@Query("id") String id);

    @POST("/api/appointment/details")
    Observable<BaseResponse<AppointItem>> getAppointDetail(@Query("id") String id);

    /**
     * These bodies are plain string maps whose keys callers choose; the converter serializes them
     * as they are.
     */
    @POST("/api/verify/code")
    Observable<BaseResponse<Object>> getCode(@Body Map<String, String> form);

    @POST("/api/sms/login")
    Observable<BaseResponse<LoginResp>> login(@Body Map<String, String> loginParams);

    @POST("/api/app/feedback")
    Observable<BaseResponse<Object>> suggest(@Body Map<String, String> suggestParams);

    @POST("/api/user/bindPhone")
    @FormUrlEncoded
    Observable<BaseResponse<Object>>  bindPhone(@Field("phone") String phone, @Field("verifycode") String verifycode);


    /**
     * Exchanges a third-party authorization code for the same LoginResp that SMS login returns,
     * with type passed through as an int.
     */
    @POST("/api/third/login")
    Observable<BaseResponse<LoginResp>> wxLogin(@Query("code") String code, @Query("type") int type);

    /**
     * Multipart upload: "type" is a named part holding a RequestBody. The unnamed list must hold
     * ready-built MultipartBody.Part items, each carrying its own name and headers.
     */
    @Multipart
    @POST("/api/file/upload")
    Observable<BaseResponse<List<Image>>> uploadImgs(@Header("token") String token, @Part("type") RequestBody imagesType, @Part List<MultipartBody.Part> parts);

    @POST("/api/album/add")
    Observable<BaseResponse<Object>> uploadAlbums(@Body List<AlbumItem> albumItems);

    @FormUrlEncoded
    @POST("/api/album/list")
    Observable<BaseResponse<List<AlbumItem>>> albumList(@Field("type") Integer type);

    @POST("/api/album/edit")
    Observable<BaseResponse<Object>> updateAlbum(@Body AlbumItem albumItem);

    /**
     * This path sits under /business rather than /api like the rest.
     */
    @FormUrlEncoded
    @POST("/business/rechargePackage/list")
    Observable<BaseResponse<List<RechargePackage>>> rechargePackageList(@Field("type") Integer type);

    /**
     * Both payment calls take the same string map and differ only in path and in the payload type
     * returned.
     */
    @POST("/api/wx/pay")
    Observable<BaseResponse<WxPay>> wxPay(@Body Map<String, String> packageParams);

    @POST("/api/ali/pay")
    Observable<BaseResponse<AliPay>> aliPay(@Body Map<String, String> packageParams);

    /**
     * With no parameters, Retrofit sends this POST with an empty body.
     */
    @POST("/api/app/version")
    Observable<BaseResponse<Version>> checkVersion();

    @POST("/api/appointment/registrationTypes")
    Observable<BaseResponse<List<FeeVO>>>registrationTypes();



    @POST("/api/user/sysInfo")
    Observable<BaseResponse<List<SysInfo>>> getSystemMsgs(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("/api/app/qrCode")
    Observable<BaseResponse<String>> getContactUsPic();

    @POST("/api/token/expire")
    Observable<BaseResponse<Object>> expireToken();

}
