/*
 * Renders the accounts of one category with name, subscriber count, round avatar and a follow or
 * unfollow button. Three child views are registered for clicks so the activity's listener can tell
 * them apart by id.
 */
package com.tj.zgnews.module.subscribe.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.model.subscribe.SubscribeListSecondBean;

import java.util.List;

/**
 * 订阅号列表的adapter
 */
public class SubscribeMoreListAdapter extends BaseQuickAdapter<SubscribeListSecondBean, BaseViewHolder> {
    private List<SubscribeListSecondBean> list;

    public SubscribeMoreListAdapter(List<SubscribeListSecondBean> list) {
        super(R.layout.item_zhuzhouv_more_list);
        this.list = list;

    }

    @Override
    protected void convert(BaseViewHolder holder, SubscribeListSecondBean item) {
        // The subscriber count is the fans value followed by a fixed suffix.
        holder.setText(R.id.tv_title_id, item.getNickname())
                .setText(R.id.tv_subscribe_num_id, item.getFans() + "人已订阅")
                .addOnClickListener(R.id.img_subscribe_id)
                .addOnClickListener(R.id.ll_root_id)
                .addOnClickListener(R.id.img_remove_subscribe_id)
        ;


        Glide.with(mContext)
                .load(item.getAvatarPath())
                .placeholder(R.drawable.default_bg)
                .crossFade()
                .dontAnimate()
                .into((CircleImageView) holder.getView(R.id.img_icon_id));
        // Exactly one of the two buttons is visible: isfocus "1" shows unfollow, and any other
        // value, null included, shows follow. Both branches set both views, so a recycled row
        // never keeps the previous item's state.
        if ("1".equals(item.getIsfocus())) {
            holder.setVisible(R.id.img_remove_subscribe_id, true);
            holder.setVisible(R.id.img_subscribe_id, false);
        } else {
            holder.setVisible(R.id.img_subscribe_id, true);
            holder.setVisible(R.id.img_remove_subscribe_id, false);
        }

    }

}
