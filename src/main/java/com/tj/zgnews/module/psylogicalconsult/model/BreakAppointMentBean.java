package com.tj.zgnews.module.psylogicalconsult.model;

/**
 * forbidden "1" means the user is barred from booking (too many missed appointments).
 */
public class BreakAppointMentBean {
    private String forbidden;

    public String getForbidden() {
        return forbidden;
    }
}
