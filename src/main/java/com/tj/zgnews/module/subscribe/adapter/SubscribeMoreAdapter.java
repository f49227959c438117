/*
 * Renders the category list with one highlighted row. The row at selectedPosition shows its line
 * view and has its label selected, while every other row hides the line. setPosition moves the
 * highlight.
 */
package com.tj.zgnews.module.subscribe.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.subscribe.SubscribeListBean;

import java.util.List;

/**
 * 订阅号分类列表的adapter
 */
public class SubscribeMoreAdapter extends BaseQuickAdapter<SubscribeListBean, BaseViewHolder> {
    private List<SubscribeListBean> list;
    /**
     * Starts at 0, matching the activity's automatic selection of the first category.
     */
    private int selectedPosition = 0;

    public SubscribeMoreAdapter(List<SubscribeListBean> list) {
        super(R.layout.item_subscribemore_classify);
        this.list = list;
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, SubscribeListBean item) {
        if (holder.getLayoutPosition() == selectedPosition) {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.line).setVisibility(View.GONE);
        }
        holder.getView(R.id.tv_classify_item).setSelected(selectedPosition == holder.getAdapterPosition() ? true : false);
        // rl_root_id clicks go to the activity's onItemChildClick.
        holder.setText(R.id.tv_classify_item, item.getName())
                .addOnClickListener(R.id.rl_root_id);
    }


    public void setPosition(int position) {
        this.selectedPosition = position;
        // Rebinding every row clears the old highlight as well as drawing the new one.
        notifyDataSetChanged();
    }
}
