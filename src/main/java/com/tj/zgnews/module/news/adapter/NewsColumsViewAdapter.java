/*
 * Feeds a list widget with sub-column entries, one row per entry, each row showing a logo loaded
 * by Glide and a name. A row is inflated only when none is handed back for reuse. The ViewHolder
 * kept in the row's tag holds the two views found at inflation, so a reused row is refilled
 * without looking them up again.
 */
package com.tj.zgnews.module.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.model.news.ChildsBean;

import java.util.List;

/**
 * Sub-column strip of a columns channel: each entry shows its logo and name. The list is kept by
 * reference, so changes show after notifyDataSetChanged.
 */
public class NewsColumsViewAdapter extends BaseAdapter {

    private Activity activity;
    private List<ChildsBean> list;

    /**
     * The activity is both the inflater's context and Glide's lifecycle owner. The list is held as
     * given and must not be null, since getCount reads its size.
     */
    public NewsColumsViewAdapter(Activity activity, List<ChildsBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false applies the layout's parameters
            // without adding the row; the list widget adds the row itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_city_top, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.top_view_nanning_item_iv);
            holder.title = (TextView) convertView.findViewById(R.id.top_view_nanning_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChildsBean item = list.get(position);
        // dontAnimate makes the loaded logo replace the placeholder without a fade.
        Glide.with(activity).load(item.getLogo()).placeholder(R.drawable.default_bg).dontAnimate().into(holder.image);
        holder.title.setText(item.getCnname());
        return convertView;
    }

    private static class ViewHolder {
        private ImageView image;
        private TextView title;
    }
}
