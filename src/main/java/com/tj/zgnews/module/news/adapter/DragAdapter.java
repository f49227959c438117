/*
 * Backs one channel grid of the column editor and keeps its list by reference, so moves between
 * the chosen and other grids edit the caller's lists directly. getAdapterData hands out that same
 * list, and the add and delete methods refresh the grid after each change.
 */
package com.tj.zgnews.module.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.model.news.NewsChannelBean;

import java.util.List;

/**
 * Channel grid of the column editor. kind 0 holds the chosen channels (the first one stays and is
 * shown greyed), kind 1 the others, shown with a "+" to add them. Position -1 appends.
 */
public class DragAdapter extends BaseAdapter {

    private Context context;
    private List<NewsChannelBean> list;
    private int kind;

    public DragAdapter(Context context, List<NewsChannelBean> list, int kind) {
        this.context = context;
        this.list = list;
        this.kind = kind;
    }

    public List<NewsChannelBean> getAdapterData() {
        return list;
    }

    /**
     * position must be in range, or List.remove throws.
     */
    public void deleteDataAtPosition(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Example: with [A, B], adding C at 1 gives [A, C, B], and at -1 gives [A, B, C].
     */
    public void addDataAtPosition(NewsChannelBean channel, int position) {
        if (position == -1) {
            list.add(channel);
        } else {
            list.add(position, channel);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NewsChannelBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are reused when possible; text and colour are set on every call so a reused
        // view never keeps another channel's look.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drag_channel, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        if (kind == 1) {
            name.setText("+ " + list.get(position).getCnname());
        } else {
            name.setText(list.get(position).getCnname());
        }
        name.setTextColor(context.getResources().getColor(kind == 0 && position == 0 ? R.color.color_999999 : R.color.color_333333));
        return convertView;
    }
}
