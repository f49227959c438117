/*
 * City channel record that is both a LitePal table row, through DataSupport, and an item for a
 * multi-type list adapter. getItemType returns the type passed to the constructor, which selects
 * one of the four TYPE_ layouts: a section label or a channel entry. tid is unique in the table,
 * and ischoice starts as "1" on each new instance.
 */
package com.tj.zgnews.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * 城市头条频道表
 */
public class CityChannelBean extends DataSupport implements Serializable, MultiItemEntity {
    public static final int TYPE_MY = 1;//我的频道 TextView
    public static final int TYPE_OTHER = 2;//其他 TextView
    public static final int TYPE_MY_CHANNEL = 3;//我的频道
    public static final int TYPE_OTHER_CHANNEL = 4;//其他频道

    @Expose
    private String ischoice = "1";//是否是我的频道
    /**
     * The unique column makes the table reject a second row that has an existing tid.
     */
    @SerializedName("tid")
    @Column(unique = true)
    private String tid;
    @SerializedName("style")
    private String style;
    private int sortOrder;//排序号
    @SerializedName("cnname")
    private String cnname;
    private int type;//列表项类型，取值见 TYPE_ 常量

    public CityChannelBean(int type) {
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
        // Prints sortOrder in quotes even though it is an int, and leaves type and ischoice out of
        // the string.
        return "CityChannelBean{" +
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
