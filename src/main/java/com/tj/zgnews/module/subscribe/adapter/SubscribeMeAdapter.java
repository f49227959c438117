/*
 * Binds each row of the user's own subscriptions: avatar, nickname and description, with the row
 * root registered for child-click callbacks.
 */
package com.tj.zgnews.module.subscribe.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.subscribe.MySubListBean;

import java.util.List;

/**
 * 我的订阅号列表的adapter
 */
public class SubscribeMeAdapter extends BaseQuickAdapter<MySubListBean, BaseViewHolder> {
    private List<MySubListBean> list;

    public SubscribeMeAdapter(List<MySubListBean> list) {
        super(R.layout.item_subscribe_me_list, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MySubListBean item) {

        // The avatar loads through Glide and cross-fades in; default_bg shows until it arrives.
        Glide.with(mContext)
                .load(item.getAvatarPath())
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .into((ImageView) holder.getView(R.id.image_icon));
        holder.setText(R.id.tv_title, item.getNickname());
        // rl_root clicks reach whatever listener was set with setOnItemChildClickListener.
        holder.setText(R.id.tv_content, item.getDesc())
                .addOnClickListener(R.id.rl_root);

    }
}
