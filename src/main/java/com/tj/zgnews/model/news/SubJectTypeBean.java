/*
 * Gson model of a topic page reply, mapping three keys straight to fields and parsing each element
 * of the columns array into a SubjectItemColumnsBean.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 专题: its title, header picture and columns.
 */
public class SubJectTypeBean {

    @SerializedName("title")
    private String title;
    @SerializedName("photo")
    private String photo;
    /**
     * Stays null, not empty, when the reply has no "columns" key, since Gson only sets keys it
     * finds.
     */
    @SerializedName("columns")
    private List<SubjectItemColumnsBean> columns;

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public List<SubjectItemColumnsBean> getColumns() {
        return columns;
    }
}
