/*
 * Binds each 问政 row and builds a small horizontal picture list inside it from the entry's pic
 * string. The inner PicAdapter only loads images. Its taps are forwarded to the row's picture
 * strip, so the outer adapter's child-click listener receives them.
 */
package com.tj.zgnews.module.news.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.news.akszheng.AllZhengWuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 问政 rows: title, content and the question's pictures (pic, comma-separated as they are sent).
 * A tap on the row (id item) or on its pictures (id recycler_id_1) is reported as an item child
 * click.
 */
public class AllZwAdapter extends BaseQuickAdapter<AllZhengWuBean, BaseViewHolder> {

    public AllZwAdapter(List<AllZhengWuBean> data) {
        super(R.layout.item_allzw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllZhengWuBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.addOnClickListener(R.id.item);
        helper.addOnClickListener(R.id.recycler_id_1);

        // Example: pic "a.jpg, ,b.jpg" gives [a.jpg, b.jpg]; a null pic, or one holding only
        // commas and spaces, gives an empty list and the strip is hidden.
        List<String> pics = new ArrayList<>();
        if (item.getPic() != null) {
            for (String pic : item.getPic().split(",")) {
                if (!pic.trim().isEmpty()) {
                    pics.add(pic.trim());
                }
            }
        }
        final RecyclerView recyclerView = helper.getView(R.id.recycler_id_1);
        recyclerView.setVisibility(pics.isEmpty() ? View.GONE : View.VISIBLE);
        // A new layout manager and adapter are set on every bind, so a recycled row never shows
        // the previous entry's pictures.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        PicAdapter picAdapter = new PicAdapter(pics);
        picAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // performClick fires the listener registered by addOnClickListener for
                // recycler_id_1, turning a picture tap into the outer item child click.
                recyclerView.performClick();
            }
        });
        recyclerView.setAdapter(picAdapter);
    }

    private static class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        PicAdapter(List<String> data) {
            super(R.layout.item_allzw_pic, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each entry is an image url loaded with Glide, with default_bg shown until it
            // arrives.
            Glide.with(mContext).load(item).placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.newsitem_img));
        }
    }
}
