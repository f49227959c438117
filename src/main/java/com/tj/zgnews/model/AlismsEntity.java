package com.tj.zgnews.model;

import com.google.gson.annotations.SerializedName;

/**
 * 短信接口返回. Parsed with Gson from the raw reply; code "200" means the SMS step succeeded.
 */
public class AlismsEntity {

    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
