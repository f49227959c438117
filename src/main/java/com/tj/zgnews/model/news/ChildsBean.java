package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * 子栏目. type "1" opens the sub-column tidX in place; any other type opens link.
 */
public class ChildsBean {

    @SerializedName("tid")
    private String tidX;
    @SerializedName("type")
    private String type;
    @SerializedName("link")
    private String link;
    private String cnname;
    private String logo;

    public String getTidX() {
        return tidX;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getCnname() {
        return cnname;
    }

    public String getLogo() {
        return logo;
    }
}
