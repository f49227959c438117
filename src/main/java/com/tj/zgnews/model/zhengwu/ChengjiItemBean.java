package com.tj.zgnews.model.zhengwu;

/**
 * 成绩的一项
 */
public class ChengjiItemBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
