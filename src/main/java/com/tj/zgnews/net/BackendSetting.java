package com.tj.zgnews.net;

import okhttp3.HttpUrl;

/**
 * Points the app's HTTP clients at another server. When the system property zgnews.backend holds
 * a base URL (e.g. http://127.0.0.1:8080/), every URL handed to url() is moved under it, with the
 * original host as the first path segment; unset, URLs stay as they are, and so does a URL that
 * the server itself handed out (already under it).
 */
public class BackendSetting {
    public static final String PROPERTY = "zgnews.backend";

    public static String url(String url) {
        String backend = System.getProperty(PROPERTY);
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (backend == null || backend.isEmpty() || parsed == null || url.startsWith(backend)) {
            return url;
        }
        String query = parsed.encodedQuery() == null ? "" : "?" + parsed.encodedQuery();
        return backend.replaceAll("/+$", "") + "/" + parsed.host() + parsed.encodedPath() + query;
    }
}
