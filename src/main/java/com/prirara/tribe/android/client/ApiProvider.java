/*
 * Supplies a shared Retrofit API and a shared OkHttp client, each built lazily in a nested holder
 * class whose static initializer runs on first access, once and thread-safely under JVM class
 * initialization. The API uses the client from MockHttpClientHolder, which adds session and
 * version headers to every request and checks each response for a forced-update signal. The client
 * from HttpClientHolder is handed out only through getHttpClient. Feature-enabled builds also get
 * header logging, an extra interceptor rooted at the apimock folder on external storage, and
 * Stetho.
 */
package com.prirara.tribe.android.client;

import android.os.Environment;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.event.DownloadUrlEvent;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.AppUtil;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.TribeLog;
import com.prirara.tribe.android.util.UserManager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiProvider {

    public static MagicTribeApi getApi() {
        return ApiHolder.api;
    }

    public static OkHttpClient getHttpClient() {
        return HttpClientHolder.client;
    }

    private static final class ApiHolder {
        /**
         * Calls are converted with Gson and returned as RxJava 2 types subscribed on the io
         * scheduler, so callers need not pick a thread for the request itself.
         */
        private static final MagicTribeApi api = new Retrofit.Builder().baseUrl(ApiConfig.baseUrl)
                .client(MockHttpClientHolder.client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .build().create(MagicTribeApi.class);
    }

    private static final class HttpClientHolder {
        private static final OkHttpClient client;

        static {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (AppHelper.isFeatureEnabled()) {
                builder.addNetworkInterceptor(new StethoInterceptor());
            }
            builder.connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            client = builder.build();
            // Up to 10 requests to one host may run at once on this client.
            client.dispatcher().setMaxRequestsPerHost(10);
        }
    }

    private static final class MockHttpClientHolder {
        private static final OkHttpClient client;

        static {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (AppHelper.isFeatureEnabled()) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                builder.addInterceptor(interceptor);
                builder.addInterceptor(new me.brucezz.apimock.b_2(
                        Environment.getExternalStorageDirectory().getAbsolutePath()
                                + File.separator + "apimock"));
                builder.addNetworkInterceptor(new StethoInterceptor());
            }
            // Added after the feature-enabled interceptors; application interceptors run in the
            // order added, so this one is the last before the network stage.
            builder.addInterceptor(chain -> {
                        Request.Builder requestBuilder = chain.request().newBuilder();
                        String sessionToken = UserManager.getCurrentUser().sessionToken;
                        TribeLog.d("sessionToken present = " + !TextUtils.isEmpty(sessionToken));
                        TribeLog.d("flavor = sampleflavor");
                        // An empty or null token sends no SessionToken header rather than an empty
                        // one.
                        if (!TextUtils.isEmpty(sessionToken)) {
                            requestBuilder.addHeader("SessionToken", sessionToken);
                        }
                        String versionName = MagicTribeApplication.getVersionName();
                        // In feature-enabled builds the name is cut at "-debug", e.g.
                        // "1.4.0-debug" becomes "1.4.0".
                        requestBuilder.addHeader("versionName", AppHelper.isFeatureEnabled() ? versionName.substring(0, versionName.indexOf("-debug")) : versionName);
                        requestBuilder.addHeader("versionCode", String.valueOf(MagicTribeApplication.getVersionCode()));
                        requestBuilder.addHeader("communityId", UserManager.getCommunityId());
                        requestBuilder.addHeader(AppUtil.DeviceHeader.KEY, AppUtil.DeviceHeader.VALUE);
                        Response response = chain.proceed(requestBuilder.build());
                        // A missing header defaults to "false", and Boolean.valueOf is true only
                        // for "true" in any letter case, so values such as "1" or "yes" do not
                        // trigger an update.
                        Boolean forceUpdate = Boolean.valueOf(response.header("Force-Update", "false"));
                        if (forceUpdate) {
                            String downloadUrl = response.header("Download-Url");
                            if (!TextUtils.isEmpty(downloadUrl)) {
                                // Subscribers to DownloadUrlEvent receive the URL; the response
                                // itself is returned unchanged in either case.
                                BusProvider.getBus().post(new DownloadUrlEvent(downloadUrl));
                            }
                        }
                        return response;
                    }
            );
            // This client allows 60 seconds per phase, twice the limit of the plain client.
            builder.connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);
            client = builder.build();
        }
    }

}
