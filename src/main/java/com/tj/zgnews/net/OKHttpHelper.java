package com.tj.zgnews.net;

import android.content.pm.ApplicationInfo;

import com.tj.zgnews.app.App;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the OkHttpClient behind every HttpClient variant, with logging, disk caching and header
 * interceptors.
 */
public class OKHttpHelper {

    /**
     * Connection setup may take up to 30,000 ms, and each read may wait up to 10,000 ms.
     */
    private static final int CONNECT_TIMEOUT = 30 * 1000;
    private static final int READ_TIMEOUT = 10 * 1000;

    private static Cache sCache;

    public static OkHttpClient create() {
        //构建OKHttpClient
        //Log 拦劫器，调试版打印所有的log
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Request and response bodies are logged only when the app is debuggable. Other builds log
        // nothing.
        boolean debuggable = (App.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        httpLoggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        File cacheDir = new File(App.getInstance().getCacheDir(), "OkHttpCache");
        // 10 × 1024 × 1024 = 10,485,760 bytes on disk under the app cache directory.
        int cacheMaxSize = 10 * 1024 * 1024;
        synchronized (OKHttpHelper.class) {
            if (sCache == null) {
                sCache = new Cache(cacheDir, cacheMaxSize);
            }
        }
        // Logging is an application interceptor and sees each call once. The cache interceptor is
        // also an application interceptor so offline requests can be served from the cache. As
        // network interceptors, the cache and header interceptors run in the order added and
        // apply only to requests that reach the network.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new HttpCacheInterceptor())
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .addNetworkInterceptor(new HeaderParamsInterceptor())
                .cache(sCache)
                .build();
        return client;
    }
}
