/*
 * Maps the allow key of the response's data object to an int; the sample shows 1, and an absent
 * key leaves it 0.
 */
package com.tj.zgnews.model.service;

import com.google.gson.annotations.SerializedName;

/**
 * @Des  验证码或者回答一次是否能领取积分奖励
 */
public class UserCreditBean {


     /**
     *  {
    "code": 0,
    "msg": "",
    "data": {
        "allow": 1
    }
    }*/


    @SerializedName("allow")
    public int allow;

    public int getAllow() {
        return allow;
    }

    public void setAllow(int allow) {
        this.allow = allow;
    }
}
