/*
 * Maps a JSON object with favcount and status keys onto two string fields, each with a plain
 * getter and setter.
 */
package com.tj.zgnews.model.base;

import com.google.gson.annotations.SerializedName;

public class StatusBean {

    /**
     * Gson reads the key named in the annotation, not the Java field name.
     */
    @SerializedName("favcount")
    private String favcount;
    @SerializedName("status")
    private String status;

    public String getFavcount() {
        return this.favcount;
    }

    public void setFavcount(String favcount) {
        this.favcount = favcount;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
