/*
 * Holds one live-stream item parsed by Gson, with every value, counts and flags included, kept as
 * a string. Only id has a setter, so apart from parsing or Java deserialization, id is the one
 * field a caller can change.
 */
package com.tj.zgnews.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 直播. Passed to LiveDetailActivity as the Serializable extra "bean"; ispraise "1" means liked,
 * isfavorite "1" collected.
 */
public class LiveItemBean implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("pic")
    private String pic;
    @SerializedName("newsurl")
    private String newsurl;
    @SerializedName("ispraise")
    private String ispraise;
    @SerializedName("isfavorite")
    private String isfavorite;
    /**
     * The counts comcount, praisecount and favoritecount are strings. A caller must parse them
     * before arithmetic, and a non-numeric value makes Integer.parseInt throw.
     */
    @SerializedName("comcount")
    private String comcount;
    @SerializedName("praisecount")
    private String praisecount;
    @SerializedName("favoritecount")
    private String favoritecount;

    public String getId() {
        return id;
    }

    /**
     * The only mutator; every other field is set only when the object is parsed or deserialized.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public String getIspraise() {
        return ispraise;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public String getComcount() {
        return comcount;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public String getFavoritecount() {
        return favoritecount;
    }
}
