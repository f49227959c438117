/*
 * Holds one content string; with no annotation, Gson matches the field name.
 */
package com.tj.zgnews.model.laborunion;

/**
 * 通知(跑马灯文字)
 */
public class NoticeBean {

    private String content;

    public String getContent() {
        return content;
    }
}
