package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 订阅号的分类. Passed to SubscribeItemFragment as the Serializable argument "bean"; id "0" is the
 * page built locally for a subscription account without categories.
 */
public class SubscribeChannelCommonBean implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("celebrityid")
    private String celebrityid;//名人ID
    @SerializedName("categoryName")
    private String categoryName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCelebrityid() {
        return celebrityid;
    }

    public void setCelebrityid(String celebrityid) {
        this.celebrityid = celebrityid;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
