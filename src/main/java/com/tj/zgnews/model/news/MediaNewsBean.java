/*
 * Holds one news item as Gson parses it, from 24 keys that are all strings except imgs, a list of
 * image urls. It has only getters, so values come only from parsing or Java deserialization. It is
 * Serializable so it can be carried inside a serializable parent object.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 滚动新闻 (NewsBean.medianews). Same keys as NewsBean, which copies it in NewsBean(MediaNewsBean).
 */
public class MediaNewsBean implements Serializable {

    @SerializedName("rtype")
    private String rtype;
    @SerializedName("rvalue")
    private String rvalue;
    @SerializedName("nid")
    private String nid;
    @SerializedName("tid")
    private String tid;
    @SerializedName("title")
    private String title;
    @SerializedName("copyfrom")
    private String copyfrom;
    /**
     * viewnum, like the other counts, is a string, so numeric use needs parsing, for example
     * Integer.parseInt("120") gives 120.
     */
    @SerializedName("viewnum")
    private String viewnum;
    /**
     * sort_order, create_time and update_time map to camel-case fields; every other field keeps
     * its key's spelling, so only these three need their annotation to parse.
     */
    @SerializedName("sort_order")
    private String sortOrder;
    @SerializedName("status")
    private String status;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("type")
    private String type;
    @SerializedName("sid")
    private String sid;
    @SerializedName("comflag")
    private String comflag;
    @SerializedName("columnid")
    private String columnid;
    @SerializedName("outline")
    private String outline;
    @SerializedName("voteflag")
    private String voteflag;
    @SerializedName("newsurl")
    private String newsurl;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("istop")
    private String istop;
    /**
     * The only list field: Gson builds a List<String>, and an absent key leaves it null rather
     * than empty.
     */
    @SerializedName("imgs")
    private List<String> imgs;
    @SerializedName("newsflag")
    private String newsflag;
    @SerializedName("comcount")
    private String comcount;
    @SerializedName("praisecount")
    private String praisecount;
    /**
     * comcount, praisecount and favoritecount have no setters, so a changed count cannot be
     * written back into this object.
     */
    @SerializedName("favoritecount")
    private String favoritecount;

    public String getRtype() {
        return rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public String getNid() {
        return nid;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public String getViewnum() {
        return viewnum;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public String getSid() {
        return sid;
    }

    public String getComflag() {
        return comflag;
    }

    public String getColumnid() {
        return columnid;
    }

    public String getOutline() {
        return outline;
    }

    public String getVoteflag() {
        return voteflag;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getIstop() {
        return istop;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getNewsflag() {
        return newsflag;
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
