/*
 * Carries one flag, issign, as a string, so compare it with "1" rather than as a number.
 */
package com.tj.zgnews.model.usercenter;

/**
 * @des 金币签到
 */

public class IsSignBean {

    /**
     * issign : 1
     */

    private String issign; //0:未签到 1：已签到

    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }
}
