/*
 * Lists pushed items in the no-picture news row layout, showing title and push time. The
 * lose-interest control is made visible and registered as a child click, so the host handles it
 * through the adapter's child-click callback.
 */
package com.tj.zgnews.module.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.jpush.Founderbean;

import java.util.List;

public class PushListAdapter extends BaseQuickAdapter<Founderbean, BaseViewHolder> {
    public PushListAdapter(List<Founderbean> data) {
        super(R.layout.news_list_item_nopic_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Founderbean item) {
        helper.setText(R.id.newsitem_title, item.getTitle())
                .setText(R.id.tv_time_id, item.getPushtime())
                .setVisible(R.id.lose_interest_id, true)
                .addOnClickListener(R.id.lose_interest_id);
    }


}
