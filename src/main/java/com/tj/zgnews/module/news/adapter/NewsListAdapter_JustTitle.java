/*
 * Shows each NewsBean as a single title row: only the title is bound, and taps on the row root go
 * to the adapter's item-child click listener, so the owning screen decides what opening an item
 * does.
 */
package com.tj.zgnews.module.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.news.NewsBean;

import java.util.List;

/**
 * 新闻列表只显示title
 */

public class NewsListAdapter_JustTitle extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public NewsListAdapter_JustTitle(List<NewsBean> data) {
        super(R.layout.layout_newsitem_justtitle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.addOnClickListener(R.id.justtitle_item_root);
        helper.setText(R.id.justtitle_item_title, item.getTitle());
    }
}
