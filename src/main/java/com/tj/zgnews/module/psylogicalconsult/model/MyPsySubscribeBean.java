/*
 * Serializable record for one of the user's bookings, so it can be written with standard Java
 * serialization. It has getters only and no setters, so the class itself never changes a value
 * after it is filled. order_time and starttime are kept as raw strings, while createtime is a
 * numeric long.
 */
package com.tj.zgnews.module.psylogicalconsult.model;

import java.io.Serializable;

/**
 * One of the user's bookings. status is "1" to "7"; createtime is in milliseconds (fed to new Date(long)).
 */
public class MyPsySubscribeBean implements Serializable {
    private String id;
    private String status;
    private String order_time;
    private String starttime;
    private String company;
    private String name;
    private String question_easy;
    private long createtime;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getCompany() {
        return company;
    }

    public String getName() {
        return name;
    }

    public String getQuestion_easy() {
        return question_easy;
    }

    public long getCreatetime() {
        return createtime;
    }
}
