/*
 * One feedback entry with its text, preformatted creation time and reply, all three read-only
 * Strings.
 */
package com.tj.zgnews.model.usercenter;

/**
 * @Des 我的意见反馈
 */
public class SuggestItemBean {

    private String content;
    private String create_time_format;
    private String reply; //为空表示未回复

    public String getContent() {
        return content;
    }

    public String getCreate_time_format() {
        return create_time_format;
    }

    public String getReply() {
        return reply;
    }
}
