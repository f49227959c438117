/*
 * Same common/other JSON shape as AreaChannelDataBean, except that both lists hold
 * AreaChannelBean, so entries under either key share one type. An absent key leaves its list null.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaLocationChannelDataBean {

    @SerializedName("common")
    private List<AreaChannelBean> common;
    @SerializedName("other")
    private List<AreaChannelBean> other;

    public List<AreaChannelBean> getCommon() {
        return common;
    }

    public void setCommon(List<AreaChannelBean> common) {
        this.common = common;
    }

    public List<AreaChannelBean> getOther() {
        return other;
    }

    public void setOther(List<AreaChannelBean> other) {
        this.other = other;
    }

}
