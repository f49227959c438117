/*
 * Carries three strings that Gson fills from the login reply keys cookie_key, cookie_value and
 * access_token. With no setters, only parsing sets them, and a missing key leaves its getter
 * returning null.
 */
package com.tj.zgnews.model;

import com.google.gson.annotations.SerializedName;

/**
 * 有赞登录
 */
public class YouzanLoginBean {

    @SerializedName("cookie_key")
    private String cookie_key;
    @SerializedName("cookie_value")
    private String cookie_value;
    @SerializedName("access_token")
    private String access_token;

    public String getCookie_key() {
        return cookie_key;
    }

    public String getCookie_value() {
        return cookie_value;
    }

    public String getAccess_token() {
        return access_token;
    }
}
