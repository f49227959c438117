package com.tj.zgnews.module.psylogicalconsult.model;

/**
 * One bookable time slot; the slot is full once num reaches maxnum.
 */
public class SubscribeTimeBean {
    private String id;
    private String period;
    private int num;
    private int maxnum;

    public String getId() {
        return id;
    }

    public String getPeriod() {
        return period;
    }

    public int getNum() {
        return num;
    }

    public int getMaxnum() {
        return maxnum;
    }
}
