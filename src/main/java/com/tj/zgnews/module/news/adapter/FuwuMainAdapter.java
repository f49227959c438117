/*
 * Binds service rows for FuWuMainActivity: each picture loads through Glide tied to that activity,
 * and a tap opens the service link in its detail page.
 */
package com.tj.zgnews.module.news.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.news.FuWuMainBean;
import com.tj.zgnews.module.news.activity.FuWuMainActivity;
import com.tj.zgnews.utils.PageCtrl;

import java.util.List;

/**
 * Service list: each row shows the service's picture and name, and a tap opens its link.
 */
public class FuwuMainAdapter extends BaseQuickAdapter<FuWuMainBean, BaseViewHolder> {

    private FuWuMainActivity activity;

    public FuwuMainAdapter(List<FuWuMainBean> data, FuWuMainActivity activity) {
        super(R.layout.item_fuwu_main, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FuWuMainBean item) {
        // dontAnimate skips Glide's fade, so recycled rows switch pictures at once.
        Glide.with(activity).load(item.getPic()).placeholder(R.drawable.default_bg).dontAnimate().into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.getName());
        // The listener is set on every bind and replaces the old one, so a recycled row opens the
        // link of the item it now shows.
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.start2FuWuDetialActivity(activity, item.getLink());
            }
        });
    }
}
