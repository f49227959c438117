/*
 * Model of one day in the reading history: the day offset, a count kept as text, and that day's
 * HistoryBean entries.
 */
package com.tj.zgnews.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * @Des 一天的浏览历史
 */
public class HistoryDataEntity implements MultiItemEntity {

    private int flag;      //几天前,0为今天
    private String count;  //当天阅读篇数
    private List<HistoryBean> newslist;

    public int getFlag() {
        return flag;
    }

    public String getCount() {
        return count;
    }

    public List<HistoryBean> getNewslist() {
        return newslist;
    }

    @Override
    public int getItemType() {
        // Every day row reports type 0, so all of them share one item layout.
        return 0;
    }
}
