/*
 * Renders the replied-to comment inside the nested list of MessageAdapter's action "3" rows:
 * nickname cut by getLengthText to 8, time and comment text. All three come from getReplyto, which
 * must be non-null.
 */
package com.tj.zgnews.module.personal.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.usercenter.MessageBean;
import com.tj.zgnews.utils.TextUtils;

import java.util.List;

public class ReplyAdapter extends BaseMultiItemQuickAdapter<MessageBean,BaseViewHolder> {

    public ReplyAdapter(List<MessageBean> data) {
        super(data);
        addItemType(0,R.layout.item_message_recyclerview);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        switch (helper.getItemViewType()){
            case 0:
                helper.setText(R.id.tv_reply_name,TextUtils.getLengthText(item.getReplyto().getNickname(),8));
                helper.setText(R.id.tv_reply_time,item.getReplyto().getCreate_time());
                helper.setText(R.id.tv_reply_content,item.getReplyto().getComment());

                break;
        }

    }
}
