/*
 * Builds a Retrofit instance with Gson, RxJava call adapters and a client from
 * OKHttpHelper.create, and makes service proxies from it. getIns shares one instance, while direct
 * construction gives each caller its own base URL.
 */
package com.tj.zgnews.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient3 {

    private static HttpClient3 mInstance;
    private Retrofit singleton;

    /**
     * Only the first caller's baseUrl is applied; every later call returns that same object.
     */
    public static HttpClient3 getIns(String baseUrl) {
        if (mInstance == null) {
            synchronized (HttpClient3.class) {
                if (mInstance == null) {
                    mInstance = new HttpClient3(baseUrl);
                }
            }
        }
        return mInstance;
    }

    public HttpClient3(String baseUrl) {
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
