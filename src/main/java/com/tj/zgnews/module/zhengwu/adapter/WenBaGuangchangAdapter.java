/*
 * Binds WenbaDetailBean posts into recycle_wenba_guangchang_main rows. Each row gets a header
 * image, the author's round avatar and nickname, the title and content, praise and comment counts,
 * and an optional topic label. The rl_id container is registered as a child click target, so the
 * hosting screen gets taps through BaseQuickAdapter's listener.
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

public class WenBaGuangchangAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<WenbaDetailBean, BaseViewHolder>
{
    private List<ActiveListBean > list;
    private String type;
    public WenBaGuangchangAdapter(List<WenbaDetailBean> list, String  type)
    {
        super(R.layout.recycle_wenba_guangchang_main, list);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, WenbaDetailBean item) {

        Glide.with(mContext).load(item.getHeadpic()).crossFade().placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.img_bg_id));
        // getUserinfo() is read here and again for the nickname, so each item needs user info;
        // dontAnimate makes Glide set the avatar directly, without a fade.
        Glide.with(mContext).load(item.getUserinfo().getAvatarPath()).crossFade().placeholder(R.drawable.default_bg).dontAnimate().into((CircleImageView) helper.getView(R.id.circle_avatar_head));


        // The label is visible only for a non-null, non-empty tidname; it is hidden otherwise,
        // though its text is still set below.
        if(item.getTidname()!=null&&item.getTidname().length()>0)
        {
            helper.setVisible(R.id.tv_type,true) ;
        }else {
            helper.setVisible(R.id.tv_type,false) ;
        }


        helper .setText(R.id.title, item.getTitle()).setText(R.id.tv_type_icon, item.getPraisenum())
                .setText(R.id.tv_status, item.getCommentnum()).setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_type, item.getTidname()).setText(R.id.tv_user_name, item.getUserinfo().getNickname()).addOnClickListener(R.id.rl_id);
    }

}
