/*
 * Binds invited users into rows showing avatar, nickname and invite-code time. Only item type 1
 * has a layout, so every item must report type 1.
 */
package com.tj.zgnews.module.personal.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.usercenter.MyInviteBean;

import java.util.List;

public class MyInviteAdapter extends BaseMultiItemQuickAdapter<MyInviteBean, BaseViewHolder> {
    private Context context;
    public MyInviteAdapter(List<MyInviteBean> list, Context context) {
        super(list);
        this.context=context;
        addItemType(1,R.layout.item_invite_list);
    }
    @Override
    protected void convert(BaseViewHolder helper, MyInviteBean item) {
        // Uses the constructor context for Glide rather than the base adapter's mContext.
        Glide.with(context).load(item.getAvatar_path()).into((ImageView) helper.getView(R.id.user_img));
        helper.setText(R.id.user_name,item.getNickname());
        helper.setText(R.id.invite_time,item.getInvitcode_time());
        }
}
