package com.tj.zgnews.model.welcome;

import com.google.gson.annotations.SerializedName;

/**
 * 启动图: the picture and the link opened on a tap. The setters are there for fastjson, which
 * reads the cached ImageEntity back through them.
 */
public class ImageBean {

    @SerializedName("imgurl")
    private String imgurl;
    @SerializedName("link")
    private String link;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
