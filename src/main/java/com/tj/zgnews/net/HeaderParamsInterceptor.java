package com.tj.zgnews.net;

import com.tj.zgnews.api.InterfaceJsonfile;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the parameters that every request carries as headers: the site id.
 */
public class HeaderParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("siteid", InterfaceJsonfile.SITEID)
                .build();
        return chain.proceed(request);
    }
}
