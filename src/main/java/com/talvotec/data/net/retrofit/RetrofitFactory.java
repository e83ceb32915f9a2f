/*
 * Lazily created singleton that turns a base URL into a TalvotecApi proxy. It picks one of three
 * Retrofit variants from the CustomRetrofit singleton: plain, session (which also takes a Context)
 * or SSL (which also takes a Context). Every getter calls Retrofit.create again, so each call
 * returns a new proxy.
 */
package com.talvotec.data.net.retrofit;

import android.content.Context;

import com.talvotec.data.net.TalvotecApi;

/**
 * Hands out TalvotecApi proxies; each getter asks CustomRetrofit for a Retrofit built for the given
 * URL.
 */
public class RetrofitFactory {

    private static RetrofitFactory ourInstance;

    private RetrofitFactory() {
        CustomRetrofit.getInstance();
    }

    /**
     * The instance is created on the first call; because the method is synchronized, concurrent
     * first calls still end up sharing one instance.
     */
    public static synchronized RetrofitFactory getInstance() {
        if (ourInstance == null) {
            synchronized (RetrofitFactory.class) {
                if (ourInstance == null) {
                    ourInstance = new RetrofitFactory();
                }
            }
        }
        return ourInstance;
    }

    public TalvotecApi getCustomHaierAPi(String url) {
        return CustomRetrofit.getInstance().getRetrofit(url).create(TalvotecApi.class);
    }

    public TalvotecApi getCustomHaierAPiSession(String url, Context context) {
        return CustomRetrofit.getInstance().getRetrofitSession(url,context).create(TalvotecApi.class);
    }

    public TalvotecApi getCustomHaierSSLAPi(String url, Context context) {
        return  CustomRetrofit.getInstance().getRetrofitSSL(url, context).create(TalvotecApi.class);
    }
}
