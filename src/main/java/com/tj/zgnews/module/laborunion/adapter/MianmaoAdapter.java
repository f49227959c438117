/*
 * RecyclerView adapter that shows each MiaomaoBean's item name in a row and reports taps on it to
 * the listener set through setonItemClickListener. It holds one list that can be passed in,
 * appended to, refilled in place or swapped for another.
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

public class MianmaoAdapter extends RecyclerView.Adapter<MianmaoAdapter.MyHolder> {
    private Context context;
    private List<MiaomaoBean> list;

    private onItemClick listener;

    public void setonItemClickListener(onItemClick listener) {
        this.listener = listener;
    }

    /**
     * A null list becomes an empty one so getItemCount has a list to count; a given list is used
     * directly and shared with the caller.
     */
    public MianmaoAdapter(Context context, List<MiaomaoBean> list) {
        if (null == list) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.context = context;
    }

    public void appendData(List<MiaomaoBean> list) {
        this.list.addAll(list);
    }

    /**
     * Refills the current list in place; data must not be null, since addAll would throw.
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
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.mianmao_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.title.setText(list.get(position).getItemname());
        // A new listener is set on each bind, replacing the one left by the row's earlier item;
        // the listener field must already be set when a tap comes.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        public MyHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_reason_tv);
        }
    }


    public interface onItemClick {
        void doitemclick(View view, MiaomaoBean data);
    }
}
