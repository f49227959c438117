/*
 * Feeds a horizontal list of media news entries, reusing item views through a ViewHolder kept in
 * each view's tag. The show-image setting is read from SPUtil on every bind, so a change takes
 * effect as rows are redrawn.
 */
package com.tj.zgnews.module.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.model.news.MediaNewsBean;
import com.tj.zgnews.utils.SPUtil;

import java.util.List;

/**
 * Media news strip of a news row: each entry shows its title and, unless pictures are switched
 * off (show-image mode "1"), its first picture. The entry's root is scroll_news_rootll, the id the
 * row's click handler opens the news for.
 */
public class HorizontalListViewAdapter extends BaseAdapter {

    private Context context;
    private List<MediaNewsBean> list;

    public HorizontalListViewAdapter(Context context, List<MediaNewsBean> list) {
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view has its two child views looked up once and stored in the tag; a reused view
        // takes them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_horizontal_news, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.newsitem_img);
            holder.title = (TextView) convertView.findViewById(R.id.newsitem_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MediaNewsBean item = list.get(position);
        holder.title.setText(item.getTitle());
        // Reset first so a reused view does not keep the previous entry's picture when this entry
        // has none or pictures are off.
        holder.image.setImageResource(R.drawable.default_bg);
        // Only the first url in imgs is used; a null or empty imgs list leaves the placeholder.
        if (!"1".equals(SPUtil.getInstance().getShowImage()) && item.getImgs() != null && item.getImgs().size() > 0) {
            Glide.with(context).load(item.getImgs().get(0)).placeholder(R.drawable.default_bg).into(holder.image);
        }
        return convertView;
    }

    private static class ViewHolder {
        private ImageView image;
        private TextView title;
    }
}
