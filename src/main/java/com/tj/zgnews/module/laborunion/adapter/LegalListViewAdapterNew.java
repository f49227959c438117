/*
 * RecyclerView adapter listing NewsBean titles without pictures; tapping a row opens
 * LegalDetailActivity with the bean, its nid and a fixed tid of 1001. The list starts empty, can
 * be replaced with setNewData or extended with appendData, and the caller must notify the adapter
 * after either call.
 */
package com.tj.zgnews.module.laborunion.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.module.laborunion.activity.LegalDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class LegalListViewAdapterNew extends RecyclerView.Adapter<LegalListViewAdapterNew.VH> {
    private List<NewsBean> mDatas = new ArrayList<>();
    private Context context;
    public LegalListViewAdapterNew(Context context) {
        this.context = context;
    }
    public void setNewData(List<NewsBean> mDatas) {
        // Keeps the given list itself, so later appendData calls add to the caller's list.
        this.mDatas = mDatas;
    }

    public void appendData(List<NewsBean> list){
        mDatas.addAll(list);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        holder.title.setText(mDatas.get(position).getTitle());
        // The click reads the item at tap time through the position captured at bind time.
        holder.legalItem_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsBean item = mDatas.get(position);
                Intent intent = new Intent(context, LegalDetailActivity.class);
                // Passing the bean as an extra needs NewsBean to be Serializable or Parcelable;
                // the detail screen gets it under newbean, along with its nid.
                intent.putExtra("newbean",item);
                intent.putExtra("nid", item.getNid());
                intent.putExtra("tid", "1001");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.legal_list_item_nopic_layout,parent,false);
        VH holder = new VH(inflate);
        return holder;
    }

    /**
     * Static holder that caches the title view and the root layout that takes the row's clicks.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public final TextView title;
        public final LinearLayout legalItem_root;
        public VH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.legalitem_title);
            legalItem_root = (LinearLayout) itemView.findViewById(R.id.legalItem_root);
        }
    }
}
