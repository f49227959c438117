/*
 * Holds a gallery's title, comment count, time, author and author avatar, plus its list of
 * pictures. Passing it as a Serializable extra also serializes the nested list, which
 * ImageListSubBean supports by implementing Serializable.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 图集详情. Read as the Serializable extra "imgbean".
 */
public class ImgListBean implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("comcount")
    private String comcount;
    @SerializedName("create_time")
    private String create_time;
    @SerializedName("creator")
    private String creator;
    @SerializedName("creator_headimg")
    private String creator_headimg;
    /**
     * Here the key subphoto holds the whole array, while inside each element subphoto is a single
     * url. The list is null if the key is absent.
     */
    @SerializedName("subphoto")
    private List<ImageListSubBean> subphoto;

    public String getTitle() {
        return title;
    }

    public String getComcount() {
        return comcount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreator_headimg() {
        return creator_headimg;
    }

    public List<ImageListSubBean> getSubphoto() {
        return subphoto;
    }
}
