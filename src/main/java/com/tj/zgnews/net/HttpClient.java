/*
 * Wraps a Retrofit instance with Gson conversion, RxJava call adapters and an OkHttpClient from
 * OKHttpHelper.create. createService turns interfaces into proxies. getIns shares one instance,
 * and the public constructor allows extra instances with other base URLs.
 */
package com.tj.zgnews.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {

    private static volatile HttpClient mInstance;
    private Retrofit singleton;

    /**
     * baseUrl is used only on the first call; later calls get that instance whatever URL they
     * pass.
     */
    public static HttpClient getIns(String baseUrl) {
        if (mInstance == null) {
            synchronized (HttpClient.class) {
                if (mInstance == null) {
                    mInstance = new HttpClient(baseUrl);
                }
            }
        }
        return mInstance;
    }

    public HttpClient(String baseUrl) {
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
