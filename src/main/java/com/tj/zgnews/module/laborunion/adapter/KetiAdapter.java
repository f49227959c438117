/*
 * RecyclerView adapter that shows each MiaomaoBean's item name as a row, with a divider line above
 * every row except the first, and reports a tap on the name to the listener set through
 * setonItemClickListener. It keeps one list that the caller may pass in, append to, refill in
 * place or swap for another.
 */
package com.tj.zgnews.module.laborunion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.model.laborunion.MiaomaoBean;

import java.util.ArrayList;
import java.util.List;

public class KetiAdapter extends RecyclerView.Adapter<KetiAdapter.MyHolder> {
    private Context context;
    private List<MiaomaoBean> list;

    private onItemClick listener;

    public void setonItemClickListener(onItemClick listener) {
        this.listener = listener;
    }

    /**
     * A null list is replaced by an empty one so getItemCount and the append methods have a list
     * to work on; a given list is used directly, so the caller's later changes to it show up here.
     */
    public KetiAdapter(Context context, List<MiaomaoBean> list) {
        if (null == list) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.context = context;
    }

    /**
     * Only changes the data; the caller has to notify the adapter for the rows to refresh.
     */
    public void appendData(List<MiaomaoBean> list) {
        this.list.addAll(list);
    }

    /**
     * Clears and refills the current list in place, so a list passed to the constructor is emptied
     * and refilled as well.
     */
    public void setNewData(List<MiaomaoBean> data) {
        if (null != this.list) {
            this.list.clear();
            this.list.addAll(data);
        }
    }

    public List<MiaomaoBean> getList() {
        return list;
    }

    public void setList(List<MiaomaoBean> list) {
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.keti_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Only position 0 hides the divider, e.g. for rows 0, 1 and 2 the line shows above rows 1
        // and 2.
        holder.line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.title.setText(list.get(position).getItemname());
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener has to be set before the first tap, since it is called without a
                // check.
                listener.doitemclick(holder.title,list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        View line;

        public MyHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_reason_tv);
            line = itemView.findViewById(R.id.line);
        }
    }


    public interface onItemClick {
        void doitemclick(View view, MiaomaoBean data);
    }
}
