/*
 * Holds the reason tags of the popup and a parallel list of chosen flags at the same indexes.
 * appendData keeps the two lists the same length by adding one false flag per new tag. choiceState
 * flips a flag, and getTaglist reads the flags back in tag order.
 */
package com.tj.zgnews.module.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.tj.zgnews.R;
import com.tj.zgnews.model.news.NewsTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reasons grid of the "not interested" popup: appendData with clear true replaces the reasons, a
 * tap toggles one, and the chosen reasons' ids are sent as one comma-separated string.
 */
public class NewsCancelGridAdapter extends BaseAdapter {

    private Activity activity;
    private List<NewsTagBean> list = new ArrayList<>();
    private List<Boolean> choices = new ArrayList<>();

    public NewsCancelGridAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does not refresh the grid itself; the caller must call notifyDataSetChanged after appending.
     */
    public void appendData(List<NewsTagBean> data, boolean clear) {
        if (clear) {
            list.clear();
            choices.clear();
        }
        list.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            choices.add(false);
        }
    }

    public void choiceState(int position) {
        choices.set(position, !choices.get(position));
        notifyDataSetChanged();
    }

    /**
     * Example: tags with ids 3, 5 and 7 and flags false, true, true give "5,7"; with nothing
     * chosen the result is an empty string.
     */
    public String getTaglist() {
        StringBuilder tags = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (choices.get(i)) {
                if (tags.length() > 0) {
                    tags.append(",");
                }
                tags.append(list.get(i).getTagid());
            }
        }
        return tags.toString();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_news_cancel_tag, parent, false);
        }
        Button tag = (Button) convertView.findViewById(R.id.btn_pop_item_id);
        tag.setText(list.get(position).getTagname());
        // A chosen tag gets the white bordered background and primary text colour; others get the
        // grey style, so reused views are restyled on every call.
        if (choices.get(position)) {
            tag.setBackgroundResource(R.drawable.bg_10_corner_white_with_primaryborder);
            tag.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        } else {
            tag.setBackgroundResource(R.drawable.bg_10_corner_f7f7f7_with_border);
            tag.setTextColor(activity.getResources().getColor(R.color.color_333333));
        }
        return convertView;
    }
}
