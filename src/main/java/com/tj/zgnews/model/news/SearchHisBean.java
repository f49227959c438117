/*
 * Stores one search-history entry in LitePal, and save skips any entry whose content text is
 * already stored.
 */
package com.tj.zgnews.model.news;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 搜索历史信息
 */
public class SearchHisBean extends DataSupport {
    private String content;

    public SearchHisBean(String content) {
        this.content = content;
    }

    @Override
    public synchronized boolean save() {

        // Returns false without inserting when a row with equal content exists. Otherwise it
        // defers to LitePal's own save.
        List<SearchHisBean> data = DataSupport.where("content = ?", content).find(SearchHisBean.class);
        if (data.size()>0)
            return false;
        else
            return super.save();

    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
