/*
 * Shows each saved search keyword as one text row; the same text view shows the entry's content
 * and is registered for item-child clicks, so the owning screen receives the tap.
 */
package com.tj.zgnews.module.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.news.SearchHisBean;

import java.util.List;

/**
 * 搜索关键字历史
 */

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHisBean, BaseViewHolder> {
    public SearchHistoryAdapter(List<SearchHisBean> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHisBean item) {
        helper.setText(R.id.tv_content_id, item.getContent()).addOnClickListener(R.id.tv_content_id);
    }
}
