/*
 * Feeds a list of hot-search entries to an AdapterView, one item_search_history row per entry,
 * with the entry's content as the row text. The data starts empty and is replaced as a whole by
 * addData, which also asks the view to redraw.
 */
package com.tj.zgnews.module.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.model.news.HotSearchBean;

import java.util.ArrayList;
import java.util.List;

public class TagBaseAdapter extends BaseAdapter {

    private List<HotSearchBean> mList;
    private Context mContext;

    public TagBaseAdapter(Context context) {
        mList = new ArrayList<HotSearchBean>();
        mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear on the next
     * redraw; a null list makes getCount throw NullPointerException.
     */
    public void addData(List<HotSearchBean> list){
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public HotSearchBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as its id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view already carries its holder in its tag, so inflation and findViewById
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_search_history, null);
            holder = new ViewHolder();
            holder.tagBtn = (TextView) convertView.findViewById(R.id.tv_content_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String text = getItem(position).getContent();
        holder.tagBtn.setText(text);
        return convertView;
    }

    static class ViewHolder {
        TextView tagBtn;
    }

}
