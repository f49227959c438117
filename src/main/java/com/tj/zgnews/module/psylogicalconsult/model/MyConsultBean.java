package com.tj.zgnews.module.psylogicalconsult.model;

import java.io.Serializable;

/**
 * One of the user's online consultations. createtime is in milliseconds (fed to new Date(long));
 * status "1" means not answered yet.
 */
public class MyConsultBean implements Serializable {
    private String id;
    private String question_title;
    private String question;
    private long createtime;
    private String status;

    public String getId() {
        return id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public String getQuestion() {
        return question;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getStatus() {
        return status;
    }
}
