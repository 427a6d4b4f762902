// Stand-in for Stetho's OkHttp interceptor (com.facebook.stetho:stetho-okhttp3), which no registry
// serves here. Stetho shows requests in Chrome's developer tools on debug builds; this one only
// passes every request on unchanged.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
