/*
 * Lists saved search records through ListBaseAdapter, reusing row views and finding children with
 * the ViewHolder helper. Each row's delete control removes the record both from the LitePal table
 * and from the in-memory list, then refreshes the view.
 */
package com.tj.zgnews.module.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ListBaseAdapter;
import com.tj.zgnews.model.news.SearchHisBean;
import com.tj.zgnews.utils.ViewHolder;

import org.litepal.crud.DataSupport;

/**
 * 搜索历史记录
 */
public class SearchRecordAdapter extends ListBaseAdapter<SearchHisBean> {
    public SearchRecordAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.search_record_item, parent, false);
        }
        final String content = list.get(position).getContent();
        TextView keyword_tv = (TextView) ViewHolder.get(convertView,
                R.id.keyword_tv);
        RelativeLayout delete_bt = (RelativeLayout) ViewHolder.get(convertView,
                R.id.delete_bt);

        keyword_tv.setText(list.get(position).getContent());
        delete_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion matches by content, so every stored record with the same text is
                // removed, not only this row's.
                DataSupport.deleteAll(SearchHisBean.class, "content=?", content);
                // The captured position stays valid because notifyDataSetChanged rebinds the rows,
                // and so their listeners, after each removal.
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

}
