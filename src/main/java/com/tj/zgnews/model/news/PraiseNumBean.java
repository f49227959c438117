/*
 * Gson model for the "praisecount" key, kept as the String the reply carries.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * 点赞数
 */
public class PraiseNumBean {

    @SerializedName("praisecount")
    private String praisecount;

    public String getPraisecount() {
        return praisecount;
    }
}
