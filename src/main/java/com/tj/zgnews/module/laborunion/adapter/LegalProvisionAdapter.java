/*
 * Binds each law NewsBean's title into a row of a BaseQuickAdapter list and registers the title
 * for the adapter's child-click listener, which decides what a tap opens.
 */
package com.tj.zgnews.module.laborunion.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.news.NewsBean;

import java.util.List;

public class LegalProvisionAdapter extends BaseQuickAdapter<NewsBean, com.chad.library.adapter.base.BaseViewHolder> {
    public LegalProvisionAdapter(List<NewsBean> mData) {
        super(R.layout.item_law, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .addOnClickListener(R.id.tv_title);
    }
}
