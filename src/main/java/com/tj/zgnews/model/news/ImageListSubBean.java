/*
 * Holds one picture of a gallery. Unlike most beans here it has a constructor, so code can build
 * entries directly as well as by Gson parsing.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 图集中的一张图: its caption and its picture url.
 */
public class ImageListSubBean implements Serializable {

    @SerializedName("subdesc")
    private String subdesc;
    @SerializedName("subphoto")
    private String subphoto;

    /**
     * Both values are stored exactly as given, null included.
     */
    public ImageListSubBean(String subdesc, String subphoto) {
        this.subdesc = subdesc;
        this.subphoto = subphoto;
    }

    public String getSubdesc() {
        return subdesc;
    }

    public String getSubphoto() {
        return subphoto;
    }
}
