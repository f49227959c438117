package com.tj.zgnews.model.newspager;

import com.google.gson.annotations.SerializedName;

/**
 * 数字报: name, cover image and the url opened on a click.
 */
public class NewspagerBean {

    @SerializedName("name")
    private String name;
    @SerializedName("imgurl")
    private String imgurl;
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }
}
