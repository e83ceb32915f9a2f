/*
 * Builds a Retrofit instance for a given base URL on a new OkHttp client with 40-second read and
 * connect timeouts, a logging interceptor built at Level.BODY, and an SSL socket factory.
 * getFactory calls getOkHttpClientBuilder, which first runs getSslSocketFactory to fill the two
 * static fields and only then reads sslSocketFactory into the builder, so that order must be kept.
 * The resulting Retrofit converts bodies with Gson and adapts calls through the RxJava call
 * adapter.
 */
package com.talvotec.data.net;

import com.talvotec.data.net.interceptors.HttpLoggingInterceptor;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitTalvotecFactory {
    private static SSLSocketFactory sslSocketFactory;
    private static X509TrustManager trustManager;

    /**
     * OkHttp的builder设置
     */
    private static OkHttpClient.Builder getOkHttpClientBuilder() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(HttpLoggingInterceptor.Level.BODY);
        getSslSocketFactory();
        return  new OkHttpClient.Builder()
                 .readTimeout(40, TimeUnit.SECONDS)
                 .connectTimeout(40, TimeUnit.SECONDS)
                 .addInterceptor(logging)
                 .sslSocketFactory(sslSocketFactory);
    }

    /**
     * @param baseUrl:自定义的baseurl
     * @return: Retrofit实例
     */
    public static Retrofit getFactory(String baseUrl) {
        //okhttp
        OkHttpClient okHttpClient =  getOkHttpClientBuilder().build();
        //retrofit
        Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl).build();
        return retrofit;
    }


    /**
     * Takes the first X509TrustManager from the platform's default TrustManagerFactory,
     * initialised with a null KeyStore so the system trust store is used, and wraps it in an
     * SSLContext. Each client build reruns this and overwrites both static fields. If no
     * X509TrustManager is found, trustManager keeps whatever it held before.
     */
    public static void getSslSocketFactory() {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new X509TrustManager[]{trustManager}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Security exceptions are rethrown unchecked, so they escape from getFactory to
            // whoever builds the client.
            throw new RuntimeException(e);
        }
    }
}
