/*
 * Lists subscribable accounts, showing nickname, description and avatar in each row. Each row also
 * switches between a subscribe and an unsubscribe button by the item's focus flag. Taps on the row
 * and on both buttons go to the adapter's item-child click listener, so the hosting screen decides
 * what each one does.
 */
package com.tj.zgnews.module.zhengwu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.subscribe.SubscribeListSecondBean;

import java.util.List;

public class SubscribeLeaderAdapter extends BaseQuickAdapter<SubscribeListSecondBean, BaseViewHolder>
{
    private List<SubscribeListSecondBean > list;
    public SubscribeLeaderAdapter(List<SubscribeListSecondBean > list)
    {
        // Only the layout goes to super, so BaseQuickAdapter starts with an empty list and shows
        // rows only once data is set on it.
        super(R.layout.item_subscribemore_list);
        this.list=list;
    }


    @Override
    protected void convert(BaseViewHolder helper,final  SubscribeListSecondBean item)
    {
        helper.setText(R.id.tv_title_id, item.getNickname())
                .setText(R.id.tv_subscribe_num_id, item.getDesc()).addOnClickListener(R.id.img_subscribe_id).addOnClickListener(R.id.ll_root_id)
                .addOnClickListener(R.id.img_remove_subscribe_id);
        ImageView icon= (ImageView) helper.getView(R.id.img_icon_id) ;
        Glide.with(mContext).load(item.getAvatarPath()).placeholder(R.drawable.default_bg).crossFade().into(icon);

        // 1:关注 0：取消关注
        if("1".equals(item.getIsfocus()))
        {
            helper.setVisible(R.id.img_remove_subscribe_id, true);
            helper.setVisible(R.id.img_subscribe_id, false);
        }else {
            helper.setVisible(R.id.img_subscribe_id, true);
            helper.setVisible(R.id.img_remove_subscribe_id, false);
        }

    }


}
