/*
 * Binds news rows in four layouts chosen by item type: 4 with three image slots, 2 with one image,
 * 1 without images, and 5 as a large item. Every row gets title, source, comment count, praise
 * count, time and an optional media-name label, and its root registers for child clicks. Images
 * load only when type is "0"; with any other type the image views are not touched. placeholderOnly
 * fills a slot that has no picture.
 */
package com.tj.zgnews.module.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.utils.StringUtils;

import java.util.List;

/**
 * 新闻类型
 */
public class SubscribeMyAdapterNew extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {
    private boolean flag = true;
    /**
     * Compared with equals against "0" in the image branches, so it must not be null.
     */
    private String type;

    public SubscribeMyAdapterNew(List<NewsBean> data, boolean cc, String type) {
        super(data);
        this.flag = cc;
        this.type = type;
        // Maps each NewsBean item type to its row layout; the same numbers select the branches in
        // convert.
        addItemType(4, R.layout.news_3_item_layout);
        addItemType(2, R.layout.news_list_item_layout);
        addItemType(1, R.layout.news_list_item_nopic_layout);
        addItemType(5, R.layout.news_list_bigitem_layout);

    }

    @Override
    protected void convert(BaseViewHolder holder, NewsBean item) {
        // Branches on the view type the base adapter took from the item.
        switch (holder.getItemViewType()) {
            case 5:
                holder.addOnClickListener(R.id.newsItem_root);
                holder.setText(R.id.newsitem_title, item.getTitle());
                holder.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                // The comment count gets a fixed suffix; the praise count is shown as returned.
                holder.setText(R.id.comment_num_id, item.getComcount() + "跟帖");
                holder.setText(R.id.praise_num_id, item.getPraisecount());
                holder.setText(R.id.tv_time_id, item.getUpdateTime());

                // rtype "6" shows the play icon and every other value hides it, so recycled rows
                // are reset either way.
                if ("6".equals(item.getRtype())) {
                    holder.setVisible(R.id.img_play_id, true);
                } else {
                    holder.setVisible(R.id.img_play_id, false);
                }
                // With type "0" the first image loads, or only the placeholder when the list is
                // null or empty; other type values skip the image view.
                if (type.equals("0") && item.getImgs() != null && item.getImgs().size() > 0) {
                    Glide.with(mContext)
                            .load(item.getImgs().get(0))
                            .crossFade()
                            .placeholder(R.drawable.default_bg)
                            .into((ImageView) holder.getView(R.id.newsitem_img));
                } else if (type.equals("0")) {
                    placeholderOnly(holder, R.id.newsitem_img);
                }
                // The media label is shown with its name when non-empty and hidden otherwise, so a
                // recycled row never keeps an old label.
                if (!StringUtils.isEmpty(item.getMediaName())) {
                    holder.setVisible(R.id.img_newstype_id, true);
                    holder.setText(R.id.img_newstype_id, item.getMediaName());
                } else {
                    holder.setVisible(R.id.img_newstype_id, false);
                }
                break;
            case 4:
                holder.addOnClickListener(R.id.newsItem_root);
                holder.setText(R.id.newsitem_title, item.getTitle());
                holder.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                holder.setText(R.id.comment_num_id, item.getComcount() + "跟帖");
                holder.setText(R.id.praise_num_id, item.getPraisecount());
                holder.setText(R.id.tv_time_id, item.getUpdateTime());
                // Fills image slots in order. Example: 2 images load item1 and item2, and item3 gets
                // the placeholder only.
                List<String> images = item.getImgs();
                // Only type "0" loads images here; a null or empty image list touches no slot.
                if (type.equals("0")) {
                    if (images != null && images.size() > 0) {
                        Glide.with(mContext)
                                .load(images.get(0))
                                .crossFade()
                                .placeholder(R.drawable.default_bg)
                                .into((ImageView) holder.getView(R.id.news_3_item1));
                        if (images.size() > 1) {
                            Glide.with(mContext)
                                    .load(images.get(1))
                                    .crossFade()
                                    .placeholder(R.drawable.default_bg)
                                    .into((ImageView) holder.getView(R.id.news_3_item2));
                            if (images.size() > 2) {
                                Glide.with(mContext)
                                        .load(images.get(2))
                                        .crossFade()
                                        .placeholder(R.drawable.default_bg)
                                        .into((ImageView) holder.getView(R.id.news_3_item3));
                            } else {
                                placeholderOnly(holder, R.id.news_3_item3);
                            }
                        } else {
                            placeholderOnly(holder, R.id.news_3_item2);
                            placeholderOnly(holder, R.id.news_3_item3);
                        }
                    }
                }
                // Same media-label rule as the large-item layout.
                if (!StringUtils.isEmpty(item.getMediaName())) {
                    holder.setVisible(R.id.img_newstype_id, true);
                    holder.setText(R.id.img_newstype_id, item.getMediaName());
                } else {
                    holder.setVisible(R.id.img_newstype_id, false);
                }

                break;

            case 2:
                holder.addOnClickListener(R.id.newsItem_root);
                holder.setText(R.id.newsitem_title, item.getTitle());
                holder.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                holder.setText(R.id.comment_num_id, item.getComcount() + "跟帖");
                holder.setText(R.id.praise_num_id, item.getPraisecount());
                holder.setText(R.id.tv_time_id, item.getUpdateTime());

                // The play icon follows the same rtype "6" rule as the large-item layout.
                if ("6".equals(item.getRtype())) {
                    holder.setVisible(R.id.img_play_id, true);
                } else {
                    holder.setVisible(R.id.img_play_id, false);
                }
                if (type.equals("0")) {
                    // Loads the first image only when the image view is currently visible and
                    // images exist. Example: a visible view with an empty list, or a hidden view
                    // with images, falls to placeholderOnly.
                    if (holder.getView(R.id.newsitem_img).getVisibility() == View.VISIBLE && item.getImgs() != null && item.getImgs().size() > 0) {
                        Glide.with(mContext)
                                .load(item.getImgs().get(0))
                                .crossFade()
                                .placeholder(R.drawable.default_bg)
                                .into((ImageView) holder.getView(R.id.newsitem_img));
                    } else {
                        placeholderOnly(holder, R.id.newsitem_img);
                    }

                }

                if (!StringUtils.isEmpty(item.getMediaName())) {
                    holder.setVisible(R.id.img_newstype_id, true);
                    holder.setText(R.id.img_newstype_id, item.getMediaName());
                } else {
                    holder.setVisible(R.id.img_newstype_id, false);
                }
                break;
            // No-image layout: only the text fields and the media label are bound.
            case 1:
                holder.addOnClickListener(R.id.newsItem_root);
                holder.setText(R.id.newsitem_title, item.getTitle());
                holder.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                holder.setText(R.id.comment_num_id, item.getComcount() + "跟帖");
                holder.setText(R.id.praise_num_id, item.getPraisecount());
                holder.setText(R.id.tv_time_id, item.getUpdateTime());
                if (!StringUtils.isEmpty(item.getMediaName())) {
                    holder.setVisible(R.id.img_newstype_id, true);
                    holder.setText(R.id.img_newstype_id, item.getMediaName());
                } else {
                    holder.setVisible(R.id.img_newstype_id, false);
                }
                break;
        }
    }

    /** Loads only the placeholder into the slot, so a recycled row shows no picture of its last item. */
    private void placeholderOnly(BaseViewHolder holder, int slot) {
        Glide.with(mContext)
                .load("")
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .into((ImageView) holder.getView(slot));
    }
}
