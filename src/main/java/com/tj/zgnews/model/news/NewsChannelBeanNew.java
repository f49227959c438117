/*
 * Describes one news channel tab. Gson fills tid, style, sort_order and cnname from the server,
 * and LitePal stores rows with tid as a unique column. The int type field is returned as the view
 * type for a multi-item adapter, and it is set through the int constructor or setType. ischoice is
 * a separate string flag that defaults to "1".
 */
package com.tj.zgnews.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * 新闻标签数据库
 */
public class NewsChannelBeanNew extends DataSupport implements Serializable, MultiItemEntity {
    /**
     * Intended values for type, which getItemType returns unchanged. None of them is derived from
     * ischoice or any parsed field.
     */
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER = 2;
    public static final int TYPE_MY_CHANNEL = 3;
    public static final int TYPE_OTHER_CHANNEL = 4;
    /**
     * tid : 6
     * style : 0
     * sort_order : 0
     * cnname : 版块
     * ischoice: 1:我的已选  0：其他未选
     */
    @Expose
    private String ischoice = "1";
    /**
     * The unique column means the database will not keep two channel rows with the same tid.
     */
    @SerializedName("tid")
    @Column(unique = true)
    private String tid;
    @SerializedName("style")
    private String style;

    /**
     * Gson fills this from the sort_order key.
     */
    @SerializedName("sort_order")
    private int sortOrder;
    @SerializedName("cnname")
    private String cnname;
    /**
     * Not annotated, so it stays 0 unless it is set through the constructor or setType, or unless
     * the JSON has a "type" key. getItemType returns it as it is.
     */
    private int type;

    public NewsChannelBeanNew() {

    }

    public NewsChannelBeanNew(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIschoice() {
        return ischoice;
    }

    public void setIschoice(String ischoice) {
        this.ischoice = ischoice;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    @Override
    public String toString() {
        return "NewsChannelBean{" +
                "tid='" + tid + '\'' +
                ", style='" + style + '\'' +
                ", sortOrder='" + sortOrder + '\'' +
                ", cnname='" + cnname + '\'' +
                '}';
    }

    @Override
    public int getItemType() {
        return type;
    }
}
