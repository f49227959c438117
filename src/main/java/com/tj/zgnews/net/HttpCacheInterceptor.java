package com.tj.zgnews.net;

import com.tj.zgnews.app.App;
import com.tj.zgnews.utils.NetWorkHelper;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpCacheInterceptor implements Interceptor {
    //28天
    private static int onlyCacheMaxStale = 60 * 60 * 24 * 28;
    //1小时
    private static int read_cache_max_stale = 60 * 60;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetWorkHelper.isNetConnected(App.getInstance())) {
            // Under FORCE_CACHE, OkHttp answers only from the cache and returns a 504 response
            // when nothing is stored, instead of going to the network.
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed(request);
        if (NetWorkHelper.isNetConnected(App.getInstance())) {
            response = response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + read_cache_max_stale)
                    .build();
        } else {
            response = response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + onlyCacheMaxStale)
                    .build();
        }
        return response;
    }

}
