/*
 * Serializable, read-only record of one counselling organisation: its id, name, duty days,
 * introduction, address and phone. The class only holds these raw strings, so callers must split
 * duty_time themselves.
 */
package com.tj.zgnews.module.psylogicalconsult.model;

import java.io.Serializable;

/**
 * One counselling organisation. duty_time is a comma-separated list of weekday numbers, e.g. "1,3,5".
 */
public class OrgBean implements Serializable {
    private String id;
    private String name;
    private String duty_time;
    private String introduction;
    private String adderess;
    private String phone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDuty_time() {
        return duty_time;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getAdderess() {
        return adderess;
    }

    public String getPhone() {
        return phone;
    }
}
