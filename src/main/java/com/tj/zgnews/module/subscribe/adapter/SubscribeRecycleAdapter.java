/*
 * Binds video rows: main picture as background, title, and two clickable areas reported through
 * the item-child click listener.
 */
package com.tj.zgnews.module.subscribe.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.video.VideoItemBean;

import java.util.List;

public class SubscribeRecycleAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {
    private List<VideoItemBean> list;

    public SubscribeRecycleAdapter(List<VideoItemBean> list) {
        // The list goes to the base adapter, which holds the rows shown.
        super(R.layout.recycle_daren_main,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoItemBean item) {

        // default_bg shows until the main picture arrives.
        Glide.with(mContext)
                .load(item.getMainpic())
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .into((ImageView) holder.getView(R.id.img_bg_id));
        // rl_id and video_info_rl are registered separately, so a listener can tell the two areas
        // apart by view id.
        holder.setText(R.id.title, item.getTitle())
                .addOnClickListener(R.id.rl_id)
                .addOnClickListener(R.id.video_info_rl);

    }
}
