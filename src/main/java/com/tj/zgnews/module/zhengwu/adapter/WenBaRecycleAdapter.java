/*
 * Binds WenbaDetailBean posts into recycle_wenba_item_main rows. Each row gets a header image, the
 * author's round avatar and nickname, the title, the comment count, an optional topic label and a
 * status text built from the item's status. Each row's rl_id container is registered for child
 * clicks, so the host handles taps.
 */
package com.tj.zgnews.module.zhengwu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.model.active.ActiveListBean;
import com.tj.zgnews.model.zhengwu.WenbaDetailBean;

import java.util.List;

public class WenBaRecycleAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<WenbaDetailBean, BaseViewHolder>
{
    private List<ActiveListBean > list;
    private String type;
    public WenBaRecycleAdapter(List<WenbaDetailBean> list, String  type)
    {
        super(R.layout.recycle_wenba_item_main, list);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, WenbaDetailBean item)
    {

        Glide.with(mContext).load(item.getHeadpic()).crossFade().placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.img_bg_id));
        // User info is read here and for the nickname below, so an item without it cannot be
        // bound.
        Glide.with(mContext).load(item.getUserinfo().getAvatarPath()).crossFade().placeholder(R.drawable.default_bg).dontAnimate().into((CircleImageView) helper.getView(R.id.circle_avatar_head));

        //0=> 关闭； 1=>进行中
        if("1".equals(item.getStatus()))
        {

            helper.setText(R.id.tv_type_icon, "进行中...");

        }else {
            helper.setText(R.id.tv_type_icon, "已关闭");
        }

        // Same rule as for status: a null or empty tidname hides the topic label.
        if(item.getTidname()!=null&&item.getTidname().length()>0)
        {
            helper.setVisible(R.id.tv_type,true) ;
        }else {
            helper.setVisible(R.id.tv_type,false) ;
        }

        helper.setText(R.id.title, item.getTitle()).setText(R.id.tv_praise_count,item.getCommentnum() )
                .setText(R.id.tv_type, item.getTidname())
                .setText(R.id.tv_user_name, item.getUserinfo().getNickname()).addOnClickListener(R.id.rl_id);
    }

}
