package com.tj.zgnews.model.news.akszheng;

import com.google.gson.annotations.SerializedName;

/**
 * 问政: title, content and its pictures (comma-joined URLs). A click opens newsurl in the web view.
 */
public class AllZhengWuBean {

    @SerializedName("newsurl")
    private String newsurl;
    private String title;
    private String content;
    private String pic;

    public String getNewsurl() {
        return newsurl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }
}
