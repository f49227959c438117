/*
 * Gson model for a body with two lists: common holds AreaChannelBean and other holds
 * AreaOtherChannelBean. Either list is null when its key is absent from the JSON.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaChannelDataBean {

    @SerializedName("common")
    private List<AreaChannelBean> common;
    @SerializedName("other")
    private List<AreaOtherChannelBean> other;

    public List<AreaChannelBean> getCommon() {
        return common;
    }

    public void setCommon(List<AreaChannelBean> common) {
        this.common = common;
    }

    public List<AreaOtherChannelBean> getOther() {
        return other;
    }

    public void setOther(List<AreaOtherChannelBean> other) {
        this.other = other;
    }
}
