/*
 * Attaches the stored login token as a "token" header to each outgoing request while a token
 * exists, and otherwise forwards the request as it is.
 */
package com.jalmevik.yuelove.manager.network;

import com.jalmevik.yuelove.YueLoveApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

//处理网络请求拦截
public class NetworkOkhttpInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request;
        // The static field is read on every request, so a token set after login applies from the
        // next call onward.
        if(YueLoveApplication.token != null) {
            request = chain.request().newBuilder()
                    .addHeader("token", YueLoveApplication.token)
                    .build();
        }else{
            request = chain.request();
        }
        return chain.proceed(request);
    }


}
