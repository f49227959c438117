/*
 * Groups reading history by day. Each HistoryDataEntity row shows a summary line built by GetDate
 * and hosts its own vertical RecyclerView, driven by a fresh HistoryAdapter over that day's
 * newslist.
 */
package com.tj.zgnews.module.personal.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.RecycleViewDivider;
import com.tj.zgnews.model.usercenter.HistoryDataEntity;

import java.util.List;

public class HistoryDayAdapter extends BaseMultiItemQuickAdapter<HistoryDataEntity,BaseViewHolder>{
    private Context context;
    /**
     * Replaced on every bind, so it refers only to the nested adapter of the most recently bound
     * row.
     */
    private HistoryAdapter adapter;

    public HistoryDayAdapter(List<HistoryDataEntity> datas, Context context) {
        super(datas);
        this.context=context;
        addItemType(0,R.layout.item_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryDataEntity item) {
        switch (helper.getItemViewType()){
            case 0:
                helper.setText(R.id.tv_item_history,GetDate(item.getFlag(),item.getCount()));
                RecyclerView recyclerView=helper.getView(R.id.recyclerview_history_item);
                adapter = new HistoryAdapter(item.getNewslist(),context);
                recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
                int lineHeight = (int) mContext.getResources().getDimension(R.dimen.x2);
                //添加自定义分割线
                RecycleViewDivider divider = new RecycleViewDivider(
                        mContext, LinearLayoutManager.HORIZONTAL, lineHeight, mContext.getResources().getColor(R.color.color_e8e8e8));
                // The tag records that a divider is already attached; a reused row would otherwise
                // stack one more divider on every bind.
                if (recyclerView.getTag(R.id.recyclerview_history_item) == null) {
                    recyclerView.addItemDecoration(divider);
                    recyclerView.setTag(R.id.recyclerview_history_item, divider);
                }
                recyclerView.setAdapter(adapter);
                break;
        }
    }

    /**
     * Turns a day offset and a count into the heading: 0 gives the "today" wording, 1 the
     * "yesterday" wording, and any other value, for example 3 with count "5", gives "3天前阅读了 5
     * 篇文章".
     */
    private String GetDate(int i, String count) {
        if (i == 0) {
            return "今天阅读了 " + count + " 篇文章";
        } else if (i == 1) {
            return "昨天阅读了 " + count + " 篇文章";
        } else {
            return i + "天前阅读了 " + count + " 篇文章";
        }


    }
}
