package com.talvotec.data.net;

import com.talvotec.data.net.retrofit.CustomRetrofit;
import com.talvotec.data.net.retrofit.RetrofitFactory;

/**
 * @名称：自定义的RetrofitHelper类 ~_~
 * @描述：Retrofit静态类 ~_~
 */
public class RetrofitHelper {
    private static RetrofitHelper ourInstance;

    /**
     * @方法名：RetrofitHelper
     * @参数：空
     * @返回值：构造函数 ~_~
     */
    private RetrofitHelper() {
        CustomRetrofit.getInstance();
    }

    /**
     * @方法名：getInstance
     * @参数：空
     * @返回值：返回RetrofitHelper实例 ~_~
     */
    public static synchronized RetrofitHelper getInstance() {
        // Created on the first call only; every later call returns the same helper.
        if (ourInstance == null) {
            synchronized (RetrofitFactory.class) {
                if (ourInstance == null) {
                    ourInstance = new RetrofitHelper();
                }
            }
        }
        return ourInstance;
    }


    /**
     * @方法名：getCustomHaierAPi
     * @参数：接口基地址
     * @返回值：TalvotecApi ~_~
     */
    public TalvotecApi getCustomHaierAPi(String baseUrl) {
        // Each call builds a new client and Retrofit for baseUrl and nothing is cached, so keep
        // the returned TalvotecApi.
        return RetrofitTalvotecFactory.getFactory(baseUrl).create(TalvotecApi.class);
    }


}
