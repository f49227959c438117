/*
 * Event payload that carries a list of NewsChannelBean channel items, with a helper that gives its
 * size.
 */
package com.tj.zgnews.model.event;

import com.tj.zgnews.model.news.NewsChannelBean;

import java.util.List;

/**
 * 排序后的频道Item实体
 */

public class ChannelSortedList {

    /**
     * 频道列表
     */

    private List<NewsChannelBean> saveTitleList;

    public List<NewsChannelBean> getSaveTitleList() {
        return saveTitleList;
    }

    public void setSaveTitleList(List<NewsChannelBean> saveTitleList) {
        this.saveTitleList = saveTitleList;
    }

    /**
     * Returns 0 when no list was set instead of throwing, so callers need no null test. For
     * example, a null list gives 0 and a three-item list gives 3.
     */
    public int getsize() {
        if (this.saveTitleList != null) {
            return saveTitleList.size();
        } else {
            return 0;
        }
    }
}
