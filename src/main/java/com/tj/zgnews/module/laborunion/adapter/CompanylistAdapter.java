/*
 * Binds each CompanyBean's name into a company search row and registers the title as a child-click
 * target, so taps reach the adapter's child-click listener.
 */
package com.tj.zgnews.module.laborunion.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.laborunion.CompanyBean;

import java.util.List;

public class CompanylistAdapter extends BaseQuickAdapter<CompanyBean, com.chad.library.adapter.base.BaseViewHolder> {
    public CompanylistAdapter(List<CompanyBean> mData) {
        super(R.layout.item_companysearch, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean item) {
        helper.setText(R.id.tv_title, item.getName())
                .addOnClickListener(R.id.tv_title);
    }
}
