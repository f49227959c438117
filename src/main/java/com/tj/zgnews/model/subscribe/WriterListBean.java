/*
 * Wraps a list of NewsBean entries, exposed through a single getter.
 */
package com.tj.zgnews.model.subscribe;

import com.tj.zgnews.model.news.NewsBean;

import java.util.List;

/**
 * @des 我的作者列表(部门) data
 */
public class WriterListBean {

    private List<NewsBean> list;

    public List<NewsBean> getList() {
        return list;
    }
}
