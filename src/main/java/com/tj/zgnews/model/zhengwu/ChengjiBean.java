package com.tj.zgnews.model.zhengwu;

import java.io.Serializable;
import java.util.List;

/**
 * 成绩: a heading and its items, passed to ChengjiActivity as the Serializable extra "bean".
 */
public class ChengjiBean implements Serializable {

    private String title;
    private List<ChengjiItemBean> list;

    public String getTitle() {
        return title;
    }

    public List<ChengjiItemBean> getList() {
        return list;
    }
}
