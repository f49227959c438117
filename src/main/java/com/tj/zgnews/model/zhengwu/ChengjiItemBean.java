/*
 * One title and content pair of a result, Serializable so it can travel inside ChengjiBean's list.
 */
package com.tj.zgnews.model.zhengwu;

import java.io.Serializable;

/**
 * 成绩的一项
 */
public class ChengjiItemBean implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
