/*
 * Holds one string that Gson reads from the reply's "value" key.
 */
package com.tj.zgnews.model;

import com.google.gson.annotations.SerializedName;

/**
 * 第三方地址
 */
public class ThirdUrlBean {

    @SerializedName("value")
    private String value;//地址

    public String getValue() {
        return value;
    }
}
