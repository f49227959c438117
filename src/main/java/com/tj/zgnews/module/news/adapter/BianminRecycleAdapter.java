package com.tj.zgnews.module.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.nanning.FuWuBean;

import java.util.List;

/**
 * Service grid of the home page: each entry shows its local icon and name; a tap on the entry is
 * reported as an item child click.
 */
public class BianminRecycleAdapter extends BaseQuickAdapter<FuWuBean, BaseViewHolder> {

    public BianminRecycleAdapter(List<FuWuBean> data) {
        super(R.layout.item_bianmin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FuWuBean item) {
        helper.setImageResource(R.id.iv_icon, item.getIcon());
        helper.setText(R.id.tv_name, item.getName());
        helper.addOnClickListener(R.id.item);
    }
}
