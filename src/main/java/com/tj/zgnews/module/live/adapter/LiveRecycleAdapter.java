/*
 * Binds LiveItemBean entries to the recycle_huodong_main row layout through BaseQuickAdapter,
 * which keeps the list passed to the constructor and calls convert once per row it shows. The type
 * string is fixed at construction and decides whether rows also load a background picture.
 */
package com.tj.zgnews.module.live.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.live.LiveItemBean;

import java.util.List;

/**
 * 描  述:直播列表适配器
 */

public class LiveRecycleAdapter extends BaseQuickAdapter<LiveItemBean, BaseViewHolder> {

    private String type;
    private List<LiveItemBean> list;

    public LiveRecycleAdapter(List<LiveItemBean> list, String  type) {
        super(R.layout.recycle_huodong_main, list);
        this.type = type;
    }

    /**
     * 部分数据初始化
     *
     * @param helper
     * @param item
     */
    @Override
    protected void convert(BaseViewHolder helper, LiveItemBean item) {
        // Only type "0" loads the picture; for any other value the img_bg_id view is left
        // untouched. type must not be null, since equals is called on it.
        if (type.equals("0"))
            Glide.with(mContext).load(item.getPic()).crossFade()
                    .placeholder(R.drawable.default_bg).into(((ImageView) helper.getView(R.id.img_bg_id)));
        // The title is set on every row, and clicks on rl_id go to the adapter's child-click
        // listener rather than being handled here.
        helper.setText(R.id.title, item.getTitle())
                .addOnClickListener(R.id.rl_id);
    }
}
