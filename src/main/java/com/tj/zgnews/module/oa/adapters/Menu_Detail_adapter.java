/*
 * Shows a menu's entries, each a name above a nested grid of dish names, with only the row root
 * reporting child clicks. The inner adapter turns each entry's list of strings into single-line
 * text cells for that grid.
 */
package com.tj.zgnews.module.oa.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.oa.OaFoodMenuDetailItemBean;

import java.util.ArrayList;
import java.util.List;

public class Menu_Detail_adapter extends BaseQuickAdapter<OaFoodMenuDetailItemBean,BaseViewHolder> {

    public Menu_Detail_adapter( List<OaFoodMenuDetailItemBean> data) {
        super(R.layout.layout_menu_detail_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OaFoodMenuDetailItemBean item) {
        helper.setText(R.id.food_main_name, item.getName())
                .addOnClickListener(R.id.food_main_item_main);

        // A fresh inner adapter is built on every bind, so a recycled row shows the current
        // entry's dishes rather than those it showed before.
        helper.setAdapter(R.id.food_main_gv, new BaseInfoAdapter(mContext, item.getFoods()));

    }

    /**
     * Backs the nested grid with one TextView per string; getItem returns null and every item id
     * is 0, so items can only be read through the list passed in.
     */
    class BaseInfoAdapter extends BaseAdapter {
        private Context context;
        private List<String> texts = new ArrayList<>();

        public BaseInfoAdapter(Context context, List<String> texts) {
            this.context = context;
            // The caller's list is kept as given, replacing the initial empty one; later changes
            // to it show only after the grid redraws.
            this.texts = texts;
        }

        @Override
        public int getCount() {
            return texts.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = null;
            if (convertView == null) {
                textView = new TextView(context);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // AbsListView layout parameters suit the grid parent; a long dish name is cut to
                // one line ending in an ellipsis.
                textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                // The cast holds because every cell this adapter creates is a TextView.
                textView = (TextView) convertView;
            }
            textView.setText(texts.get(position));
            return textView;
        }
    }
}
