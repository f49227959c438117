package com.tj.zgnews.model.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * 新闻频道表. The channel tabs are read from LitePal where ischoice = "1" (chosen, "0" not chosen)
 * ordered by sortOrder; MyEditColumnActivity rewrites both columns. type selects the page:
 * "2" web (link), "3" home list, "4" sub-columns, "5" government, "6" subscriptions, other a list.
 */
public class NewsChannelBean extends DataSupport implements Serializable {
    @Expose
    private String ischoice = "1";
    @SerializedName("tid")
    @Column(unique = true)
    private String tid;
    @SerializedName("cnname")
    private String cnname;
    @SerializedName("type")
    private String type;
    @SerializedName("link")
    private String link;
    @SerializedName("logo")
    private String logo;
    private int sortOrder;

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

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getLogo() {
        return logo;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
