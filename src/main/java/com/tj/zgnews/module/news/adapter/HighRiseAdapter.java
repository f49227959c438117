/*
 * Binds leader rows: the avatar loads through Glide over default_bg, then the name and post are
 * set.
 */
package com.tj.zgnews.module.news.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.news.HighRiseBean;

import java.util.List;

/**
 * Leaders list: photo, name and post; a tap on the row is reported as an item child click.
 */
public class HighRiseAdapter extends BaseQuickAdapter<HighRiseBean, BaseViewHolder> {

    public HighRiseAdapter(List<HighRiseBean> data) {
        super(R.layout.item_highrise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HighRiseBean item) {
        Glide.with(mContext).load(item.getAvatarPath()).placeholder(R.drawable.default_bg).dontAnimate().into((ImageView) helper.getView(R.id.img_head_id));
        helper.setText(R.id.tv_name, item.getCname());
        helper.setText(R.id.tv_position, item.getPosition());
        // Without this registration, the child-click listener set on the adapter would not hear
        // row taps.
        helper.addOnClickListener(R.id.rl_root_id);
    }
}
