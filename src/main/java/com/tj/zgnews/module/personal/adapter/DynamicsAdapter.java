package com.tj.zgnews.module.personal.adapter;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.model.news.CommBean;
import com.tj.zgnews.utils.TextUtils;

import java.util.List;

/**
 * A user's posts (comments) on the personal page: avatar, name, text and time. A tap on "回复" is
 * reported as an item child click, so the page can open its reply box.
 */
public class DynamicsAdapter extends BaseQuickAdapter<CommBean, BaseViewHolder> {

    private Activity activity;

    public DynamicsAdapter(List<CommBean> data, Activity activity) {
        super(R.layout.item_dynamics, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommBean item) {
        Glide.with(activity).load(item.getAvatar_path()).placeholder(R.drawable.default_bg_quan).dontAnimate().into((CircleImageView) helper.getView(R.id.iv_user_comm));
        helper.setText(R.id.tv_name_comm, TextUtils.getLengthText(item.getNickname(), 8));
        helper.setText(R.id.tv_content_comm, item.getContent());
        helper.setText(R.id.tv_time_comm, item.getDateline());
        helper.addOnClickListener(R.id.tv_reply);
    }
}
