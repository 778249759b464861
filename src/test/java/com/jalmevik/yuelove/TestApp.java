package com.jalmevik.yuelove;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmevik.yuelove.data.UserInfo;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.server.StubServer;

/**
 * Test helper: one stand-in server for the whole run, with the app's base-URL setting pointed at it before the app's
 * API_URL class loads; waits that let the main looper deliver the answers of requests running on io threads; and other
 * users made over HTTP the way the app makes them (captcha, SMS code, login, profile), for the app's screens to meet.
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
        UserInfo userInfo = new Gson().fromJson(post("/api/user/details", token, (RequestBody) null), UserInfo.class);
        YueLoveApplication.mYueLovePreferences.setToken(token);
        YueLoveApplication.mYueLovePreferences.setUserInfo(userInfo);
        YueLoveApplication.token = token;
        YueLoveApplication.mUserInfo = userInfo;
        return userInfo;
    }

    private TestApp() {
    }
}
