/*
 * Holds a single uid string, matched by field name when parsed.
 */
package com.tj.zgnews.model.laborunion;

/**
 * 用户
 */
public class UidBean {

    private String uid;

    public String getUid() {
        return uid;
    }
}
