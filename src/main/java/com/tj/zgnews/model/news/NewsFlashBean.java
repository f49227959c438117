package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * 轮播新闻 (NewsFlashDataEntity.flash). A click turns it into a NewsBean with the same nid, tid,
 * title, update time, image and newsurl.
 */
public class NewsFlashBean {

    @SerializedName("nid")
    private String nid;
    @SerializedName("tid")
    private String tid;
    @SerializedName("title")
    private String title;
    @SerializedName("imgurl")
    private String imgurl;
    @SerializedName("newsurl")
    private String newsurl;
    @SerializedName("update_time")
    private String updateTime;

    public String getNid() {
        return nid;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
