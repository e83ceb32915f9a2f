/*
 * Abstract base whose only member is a public, mutable Retrofit field that any subclass or caller
 * may set.
 */
package com.talvotec.data.net.retrofit;

import retrofit2.Retrofit;

public abstract class BaseRetrofit {
    public Retrofit retrofit;
}
