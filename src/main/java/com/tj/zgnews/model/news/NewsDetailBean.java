/*
 * Holds the full detail of one news item parsed by Gson: text, three urls, counts, the user's like
 * and collect flags, and a list of image urls. All values are strings except imgs. ispraise is the
 * only field with a setter, so after a like the flag can change in place while praisecount keeps
 * its parsed value.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻详情. Passed to CommentActivity as the Serializable extra "newsbean". isfavorite and ispraise
 * are "1" when the logged-in user has collected / liked the item.
 */
public class NewsDetailBean implements Serializable {

    @SerializedName("nid")
    private String nid;
    @SerializedName("tid")
    private String tid;
    @SerializedName("title")
    private String title;
    @SerializedName("outline")
    private String outline;
    @SerializedName("content")
    private String content;
    /**
     * newsurl, shareurl and pdfurl are separate keys, and any one is null when the server omits
     * it.
     */
    @SerializedName("newsurl")
    private String newsurl;
    @SerializedName("shareurl")
    private String shareurl;
    @SerializedName("pdfurl")
    private String pdfurl;
    @SerializedName("rtype")
    private String rtype;
    @SerializedName("rvalue")
    private String rvalue;
    @SerializedName("voteflag")
    private String voteflag;
    @SerializedName("comcount")
    private String comcount;
    /**
     * The counts are strings with no setters, so a caller showing a new count after a like must
     * keep it outside this object.
     */
    @SerializedName("praisecount")
    private String praisecount;
    @SerializedName("favoritecount")
    private String favoritecount;
    @SerializedName("isfavorite")
    private String isfavorite;
    @SerializedName("ispraise")
    private String ispraise;
    /**
     * An absent imgs key leaves the list null, not empty.
     */
    @SerializedName("imgs")
    private List<String> imgs;

    public String getNid() {
        return nid;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getOutline() {
        return outline;
    }

    public String getContent() {
        return content;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getPdfurl() {
        return pdfurl;
    }

    public String getRtype() {
        return rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public String getVoteflag() {
        return voteflag;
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

    public String getIsfavorite() {
        return isfavorite;
    }

    public String getIspraise() {
        return ispraise;
    }

    /**
     * The only mutator; Java serialization carries the changed value when the bean is later passed
     * on in an extra.
     */
    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
