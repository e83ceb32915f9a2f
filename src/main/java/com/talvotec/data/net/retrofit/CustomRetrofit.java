package com.talvotec.data.net.retrofit;

import android.content.Context;
import android.text.TextUtils;

import com.talvotec.data.net.interceptors.HttpLoggingInterceptor;
import com.talvotec.utils.SpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit of a base URL: Gson converter, RxJava call adapter and the logging
 * interceptor over one shared OkHttp client. The session variant also sends the logged-in
 * engineer's token as "Authorization: Bearer &lt;token&gt;", as the calls with an explicit
 * Authorization header do.
 */
public class CustomRetrofit extends BaseRetrofit {
    /** Access key of the quick-pay pages (hcc-ak header): no working value is shipped. */
    public static final String HCC_AK = "";

    private static CustomRetrofit instance;
    private OkHttpClient client;
    private OkHttpClient sessionClient;

    private CustomRetrofit() {
    }

    public static synchronized CustomRetrofit getInstance() {
        if (instance == null) {
            instance = new CustomRetrofit();
        }
        return instance;
    }

    public Retrofit getRetrofit(String url) {
        return build(url, getClient());
    }

    public Retrofit getRetrofitSession(String url, Context context) {
        return build(url, getSessionClient());
    }

    public Retrofit getRetrofitSSL(String url, Context context) {
        // https URLs use the system's default certificate checks of the same client.
        return build(url, getClient());
    }

    private Retrofit build(String url, OkHttpClient okHttpClient) {
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url)
                .build();
        return retrofit;
    }

    private static OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor(HttpLoggingInterceptor.Level.BODY));
    }

    private synchronized OkHttpClient getClient() {
        if (client == null) {
            client = newBuilder().build();
        }
        return client;
    }

    private synchronized OkHttpClient getSessionClient() {
        if (sessionClient == null) {
            sessionClient = newBuilder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = SpUtils.getToken();
                        if (request.header("Authorization") == null && !TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return sessionClient;
    }
}
