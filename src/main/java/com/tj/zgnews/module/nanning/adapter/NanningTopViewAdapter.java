/*
 * Feeds a list of FuWuBean items to an AdapterView, one item_city_top cell per item, each showing
 * a picture loaded by Glide and the item's name. Rows are recycled: a cell's child views are
 * looked up once, kept in a ViewHolder stored as the view's tag, and reused when that view comes
 * back as convertView.
 */
package com.tj.zgnews.module.nanning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.model.nanning.FuWuBean;

import java.util.List;

public class NanningTopViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;

    private List<FuWuBean> fuwulist;


    public NanningTopViewAdapter(Context context, List<FuWuBean> fuwulist) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fuwulist = fuwulist;
    }


    @Override
    public int getCount() {
        return fuwulist.size();
    }

    @Override
    public Object getItem(int position) {
        return fuwulist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs do not stay fixed for an item if the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell is inflated only when there is no view to recycle. With a null parent, the
        // layout root's own layout params are not applied.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_city_top, null);
            holder.mImage = (ImageView) convertView.findViewById(R.id.top_view_nanning_item_iv);
            holder.mTitle = (TextView) convertView.findViewById(R.id.top_view_nanning_item_tv);
            holder.root = (LinearLayout) convertView.findViewById(R.id.top_view_nanning_item_root);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Image and text are set on every call, for new and recycled cells alike, so a reused cell
        // is given the current item's data.
        Glide.with(mContext).load(fuwulist.get(position).getPic()).crossFade().into(holder.mImage);
        holder.mTitle.setText(fuwulist.get(position).getName());

        return convertView;

    }

    /**
     * Holds the child views found once for each inflated cell.
     */
    private static class ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        private LinearLayout root;

    }


}
