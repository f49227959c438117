/*
 * Binds comment messages into item_message rows. Each row shows the stored user's nickname (cut by
 * getLengthText to 8), the reply text and its time, and opens PersonPageActivity with the item's
 * uid when tapped. For action "3" the original-title line is hidden and a nested list shows the
 * replied-to comment through a one-item ReplyAdapter; for other actions the replied-to title is
 * shown instead. The adapter and list fields are overwritten on each such bind, and setListData
 * feeds the latest ReplyAdapter.
 */
package com.tj.zgnews.module.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.usercenter.MessageBean;
import com.tj.zgnews.module.personal.acticity.PersonPageActivity;
import com.tj.zgnews.utils.SPUtil;
import com.tj.zgnews.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {

    Context context;
    SPUtil spu;
    /**
     * Points to the ReplyAdapter created by the most recent action "3" bind.
     */
    ReplyAdapter adapter;
    List<MessageBean> list;
    public MessageAdapter(List<MessageBean> list, Context context) {
        super(list);
        this.context = context;
        spu = SPUtil.getInstance();
        this.list=new ArrayList<>();
        // convert fills rows only in case 0.
        addItemType(MessageBean.TEXT_TYPE,R.layout.item_message);
    }
    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        switch (helper.getItemViewType()){
            case 0:
                // Both this load and the one below target the same image view; the later request,
                // with the item's own avatar, decides the image shown.
                Glide.with(mContext).load(spu.getUser().getAvatar_path()).into((ImageView) helper.getView(R.id.iv_user_message));
                // The name comes from the stored user, not from the message item.
                helper.setText(R.id.tv_name_message,TextUtils.getLengthText(spu.getUser().getNickname(),8));
                helper.setText(R.id.tv_content_message,item.getReply());
                helper.setText(R.id.time_message,item.getCreate_time());
                helper.addOnClickListener(R.id.reply_message);
                helper.addOnClickListener(R.id.tv_title);
            Glide.with(mContext).load(item.getAvatar_path()).into((ImageView) helper.getView(R.id.iv_user_message));

                helper.getView(R.id.ll_item_message).setOnClickListener(new View.OnClickListener() {//跳转到个人主页
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        // Mediatype "0" and "1" both lead to PersonPageActivity; the item's uid
                        // identifies whose page opens.
                        if ("0".equals(item.getMediatype())) {
                            intent.setClass(mContext, PersonPageActivity.class);

                        } else if ("1".equals(item.getMediatype())) {
                            intent.setClass(mContext, PersonPageActivity.class);
                        }


                        intent.putExtra("uid",item.getUid());
                        mContext.startActivity(intent);
                    }
                });
            // Action must be non-null here, since equals is called on it.
            if(item.getAction().equals("3")){
                helper.getView(R.id.tv_title).setVisibility(View.GONE);
                helper.setNestView(R.id.item_message);
                RecyclerView recyclerView=helper.getView(R.id.recycler_item_message);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
                // A fresh one-element list holding this message lets the nested ReplyAdapter
                // render its replyto fields.
                list = new ArrayList<>();
                adapter = new ReplyAdapter(list);
                list.clear();
                list.add(item);
                setListData(list);
                recyclerView.setAdapter(adapter);

            }else{
                helper.getView(R.id.recycler_item_message).setVisibility(View.GONE);
                helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                // On this branch replyto must be non-null for its title to be read.
                helper.setText(R.id.tv_title,"原文："+item.getReplyto().getTitle());
            }


                break;
        }

    }
    /**
     * Acts on the adapter field, so it must run after convert has created a ReplyAdapter.
     */
    public void setListData(List<MessageBean> data) {
        adapter.setNewData(data);
        adapter.notifyDataSetChanged();
    }
}
