package com.tj.zgnews.model.service;

public class CreditBean {

    /**
     * id : extcredits2
     * siteid : 16
     * rulename : 每日分享
     * action : daily_share
     * extcredits1 : 0
     * extcredits2 : DAILY_SHARE_1
     */

    String id ;
    String siteid;
    String rulename;
    String action;
    String extcredits1;
    String extcredits2;

    /**
     * This is the only accessor; the other fields are package-private and not read in this class.
     */
    public String getExtcredits2() {
        return extcredits2;
    }
}
