/*
 * Binds each VideoItemBean to a row of the recycle_daren_main layout: Glide loads its main picture
 * into img_bg_id, showing default_bg until the image arrives, and its title is set on the title
 * view.
 */
package com.tj.zgnews.module.video.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.video.VideoItemBean;

import java.util.List;

public class VideoRecycleAdapter extends BaseQuickAdapter<VideoItemBean , BaseViewHolder> {

    private List<VideoItemBean> list;

    public VideoRecycleAdapter(List<VideoItemBean> list) {
        super(R.layout.recycle_daren_main, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,  VideoItemBean videoItemBean) {
        Glide.with(mContext).load(videoItemBean.getMainpic())
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .into((ImageView) baseViewHolder.getView(R.id.img_bg_id));
        // Clicks on rl_id and video_info_rl are not handled here; they go to whatever item-child
        // click listener is set on the base adapter.
        baseViewHolder.setText(R.id.title, videoItemBean.getTitle())
                      .addOnClickListener(R.id.rl_id)
                      .addOnClickListener(R.id.video_info_rl);
    }
}
