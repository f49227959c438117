/*
 * Shows the user's submitted suggestions in a single row layout, with the content, formatted
 * creation time and either the reply text or a no-reply marker.
 */
package com.tj.zgnews.module.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.usercenter.SuggestItemBean;
import com.tj.zgnews.utils.StringUtils;

import java.util.List;

public class MySuggestListAdapter extends BaseQuickAdapter<SuggestItemBean, BaseViewHolder> {
    public MySuggestListAdapter(List<SuggestItemBean> data) {
        super(R.layout.item_my_suggest, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestItemBean item) {
        //加载内容
        helper.setText(R.id.my_suggest_content, item.getContent());
        //加载时间
        helper.setText(R.id.content_time, item.getCreate_time_format());
        //有回复时显示回复，否则显示未回复状态
        if (!StringUtils.isEmpty(item.getReply())) {
            // Setting both visibilities in each branch keeps a reused row from showing the
            // previous item's reply state.
            helper.setText(R.id.my_suggest_reply_tv, item.getReply())
                    .setVisible(R.id.my_suggest_reply_root,true)
                    .setVisible(R.id.no_replay_status,false);
        } else {
            helper.setVisible(R.id.my_suggest_reply_root,false)
                    .setVisible(R.id.no_replay_status,true);
        }


    }
}
