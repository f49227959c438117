/*
 * Holds a Retrofit instance built with Gson conversion, RxJava call adapters and an OKHttpHelper
 * client, and creates interface proxies from it. Callers normally share the instance from getIns.
 */
package com.tj.zgnews.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient2 {

    private static HttpClient2 mInstance;
    private Retrofit singleton;

    /**
     * The first call fixes the base URL; later arguments are ignored.
     */
    public static HttpClient2 getIns(String baseUrl) {
        if (mInstance == null) {
            synchronized (HttpClient2.class) {
                if (mInstance == null) {
                    mInstance = new HttpClient2(baseUrl);
                }
            }
        }
        return mInstance;
    }

    public HttpClient2(String baseUrl) {
        singleton = new Retrofit.Builder()
                .baseUrl(BackendSetting.url(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(OKHttpHelper.create())
                .build();
    }

    public <T> T createService(Class<T> clazz) {
        return singleton.create(clazz);
    }
}
