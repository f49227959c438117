/*
 * Binds each question-and-answer entry to an item_wenba row that shows its head picture and title,
 * and registers the row root as a clickable child.
 */
package com.tj.zgnews.module.news.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CustomImageView;
import com.tj.zgnews.model.zhengwu.WenbaDetailBean;

import java.util.List;

public class WenBaItemRecycleAdapter extends BaseQuickAdapter<WenbaDetailBean, BaseViewHolder> {

    public WenBaItemRecycleAdapter(List<WenbaDetailBean> list) {
        super(R.layout.item_wenba, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WenbaDetailBean item) {
        // The layout must hold a CustomImageView at img_bg_id, otherwise this cast throws
        // ClassCastException.
        Glide.with(mContext).load(item.getHeadpic()).crossFade().placeholder(R.drawable.default_bg).into((CustomImageView)helper.getView(R.id.img_bg_id));
        // Clicks on rl_root_id go to the adapter's child-click listener rather than the item-click
        // listener, so the host must register one to react.
        helper.addOnClickListener(R.id.rl_root_id)
                .setText(R.id.tv_title_id,item.getTitle());
    }
}
