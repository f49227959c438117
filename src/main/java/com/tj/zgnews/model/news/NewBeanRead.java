package com.tj.zgnews.model.news;

import org.litepal.crud.DataSupport;

/**
 * 已读新闻表: one row per opened news nid, queried with "nid=?" to grey out read items.
 */
public class NewBeanRead extends DataSupport {
    private String nid;

    public void setNid(String nid) {
        this.nid = nid;
    }
}
