/*
 * Binds a consultation's title and question into each row of a BaseQuickAdapter list; a tap on the
 * title goes to the adapter's child-click listener, which decides what happens next.
 */
package com.tj.zgnews.module.laborunion.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.laborunion.ConsultItemBean;

import java.util.List;

/**
 * 咨询列表适配器
 */
public class ConsultListAdapter extends BaseQuickAdapter<ConsultItemBean, com.chad.library.adapter.base.BaseViewHolder> {
    public ConsultListAdapter(List<ConsultItemBean> mData) {
        super(R.layout.item_consult, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultItemBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getQuestion())
                .addOnClickListener(R.id.tv_title);
    }
}
