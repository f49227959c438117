/*
 * Holds praisenum and comcount as strings with no @SerializedName, so Gson reads them from JSON
 * keys equal to the field names.
 */
package com.tj.zgnews.model.news;

public class ComResultBean {
    private String praisenum;

    private String comcount;

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }
}
