/*
 * Reads the JSON key switch into openswitch, because switch is a Java keyword and cannot name a
 * field.
 */
package com.tj.zgnews.model.service;

import com.google.gson.annotations.SerializedName;

/**
 * @des 回答一个问题是否加积分
 * */
public class UserCreditHgTipBean {


    /**
     * 1:弹出 0：不弹
     */

    @SerializedName("switch")
    public int openswitch;

    public int getOpenswitch() {
        return openswitch;
    }

    public void setOpenswitch(int openswitch) {
        this.openswitch = openswitch;
    }
}
