/*
 * Binds the user's comment list: avatar, nickname cut by getLengthText to 8, content and dateline.
 * Every row gets the same binding regardless of view type, and only type 0 is registered with a
 * layout.
 */
package com.tj.zgnews.module.personal.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.model.news.CommBean;
import com.tj.zgnews.model.usercenter.ComBean;
import com.tj.zgnews.utils.TextUtils;

import java.util.List;

public class MyCommAdapter  extends BaseMultiItemQuickAdapter<ComBean, BaseViewHolder> {

    private List<CommBean.ChildrenEntity> list;

    public MyCommAdapter(List<ComBean> list) {
        super(list);
        addItemType(0,R.layout.item_comm_my);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComBean item) {
        // dontAnimate loads the avatar without Glide's transition animation.
        Glide.with(mContext).load(item.getAvatarPath()).dontAnimate().into((CircleImageView) helper.getView(R.id.iv_com_my));
        helper.setText(R.id.name_com_my,TextUtils.getLengthText(item.getNickname(),8));
        helper.setText(R.id.content_comm_my,item.getContent());
        helper.setText(R.id.mycom_time,item.getDateline());

    }
}
