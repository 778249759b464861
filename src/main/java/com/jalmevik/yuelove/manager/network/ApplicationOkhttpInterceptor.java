/*
 * Passes each request through the OkHttp chain unchanged, leaving a hook for application-level
 * interception before any network handling.
 */
package com.jalmevik.yuelove.manager.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

//处理应用级别的拦截请求，这里可以拿到最初，最全的请求参数
public class ApplicationOkhttpInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
