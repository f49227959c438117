package com.tj.zgnews.module.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.model.news.SearchHisBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds search-history entries to an AdapterView, using the same item_search_history row and the
 * same view reuse as the hot-search adapter. addData replaces the backing list and redraws, while
 * clearData only empties it.
 */
public class TagHistoryAdapter extends BaseAdapter {

    private List<SearchHisBean> mList;
    private Context mContext;

    public TagHistoryAdapter(Context context) {
        mList = new ArrayList<>();
        mContext = context;
    }

    /**
     * Stores the given list itself, so it is shared with the caller; passing null makes getCount
     * throw NullPointerException.
     */
    public void addData(List<SearchHisBean> list){
        mList = list;
        notifyDataSetChanged();
    }


    /**
     * Clears the shared list in place, which also empties the caller's list after addData. It does
     * not call notifyDataSetChanged, so the view changes only when something else redraws it.
     */
    public void clearData(){
        mList.clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SearchHisBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first use the row is inflated and its holder is put in the tag; on reuse the holder
        // is taken back from the tag.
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
