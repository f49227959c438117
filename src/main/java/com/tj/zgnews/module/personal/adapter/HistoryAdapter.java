/*
 * Binds reading-history entries into news rows for the four view types registered in the
 * constructor (1, 2, 4 and 5), and opens a detail screen when a row is tapped. convert sets the
 * fields every row shares (title, source, comment count, flag tag), then fills type-specific
 * fields and loads images through Glide. The show-image setting is read from the SPUtil singleton
 * on each bind. Each handled type routes its row click to OnClick, which copies part of the
 * HistoryBean into a NewsBean and starts an activity chosen by rtype.
 */
package com.tj.zgnews.module.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.usercenter.HistoryBean;
import com.tj.zgnews.module.news.activity.NewsAlbum_Activity;
import com.tj.zgnews.module.news.activity.NewsDetailActivity;
import com.tj.zgnews.module.news.activity.NewsVideoActivity;
import com.tj.zgnews.module.news.activity.ZhuantiActivityNew;
import com.tj.zgnews.utils.AAnim;
import com.tj.zgnews.utils.SPUtil;
import com.tj.zgnews.utils.StringUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.List;

public class HistoryAdapter extends BaseMultiItemQuickAdapter<HistoryBean, BaseViewHolder> {
    /**
     * Constructor context; OnClick casts it to Activity for the start animation, so it must be an
     * Activity. Glide and startActivity use the base adapter's mContext instead.
     */
    private Context context;
    private SPUtil spu;
    /**
     * Set by OnClick before every activity start and tested right after.
     */
    private boolean flag = false;

    public HistoryAdapter(List<HistoryBean> data, Context context) {
        super(data);
        this.context = context;
        spu = SPUtil.getInstance();
        // Maps each item type to its row layout; only these four types have a layout here, and
        // convert only handles these four.
        addItemType(2, R.layout.news_list_item_layout);
        addItemType(1, R.layout.news_list_item_nopic_layout);
        addItemType(5, R.layout.news_list_bigitem_layout);
        addItemType(4, R.layout.news_3_item_layout);
    }


    /**
     * Rows are reused, so every visibility and listener set here overwrites what a previous item
     * left on the same views.
     */
    @Override
    protected void convert(BaseViewHolder helper, HistoryBean item) {

        helper.setText(R.id.newsitem_title, item.getTitle());
        helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
        // The count is followed by a fixed suffix, so a count of 12 displays as "12跟帖".
        helper.setText(R.id.comment_num_id, item.getComcount() + "跟帖");

        // The tag is hidden when newsflag is empty, so a reused row never shows an earlier item's
        // tag.
        if (!StringUtils.isEmpty(item.getNewsflag())) {
            helper.setVisible(R.id.img_newstype_id, true);
            helper.setText(R.id.img_newstype_id, item.getNewsflag());
        } else {
            helper.setVisible(R.id.img_newstype_id, false);
        }
        // Placeholder listener that only shows a toast; each of the four handled cases below
        // replaces it with one that calls OnClick.
        helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TUtils.toast("点击");
            }
        });
        // The view type comes from the item's type and selects which layout, and so which view
        // ids, are present.
        switch (helper.getItemViewType()) {
            case 2:
                // Only type 2 hides the lose-interest control here.
                helper.setVisible(R.id.lose_interest_id, false);
                helper.setText(R.id.praise_num_id, item.getPraisecount());
                // The play icon shows only for rtype "6", the same value OnClick routes to the
                // video screen.
                helper.getView(R.id.img_play_id).setVisibility("6".equals(item.getRtype()) ? View.VISIBLE : View.GONE);
                // Images load unless the show-image setting is "1". An empty image list loads
                // nothing.
                if (!"1".equals(spu.getShowImage())) {
                    if (item.getImgs().size() > 0)
                        Glide.with(mContext).load(item.getImgs().get(0)).into((ImageView) helper.getView(R.id.newsitem_img));
                }
                helper.setText(R.id.newsitem_title, item.getTitle()).addOnClickListener(R.id.newsItem_root);
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnClick(item);
                    }
                });
                break;
            case 1:
                helper.setText(R.id.praise_num_id, item.getPraisecount());
                helper.setText(R.id.newsitem_title, item.getTitle()).addOnClickListener(R.id.newsItem_root);
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnClick(item);
                    }
                });
                break;
            case 4:
                helper.setText(R.id.praise_num_id, item.getPraisecount());
                if (!"1".equals(spu.getShowImage())) {
                    // Images load only when at least three URLs exist; with fewer, none of the
                    // three views is loaded.
                    if (item.getImgs().size() > 2) {
                        Glide.with(mContext).load(item.getImgs().get(0)).into((ImageView) helper.getView(R.id.news_3_item1));
                        Glide.with(mContext).load(item.getImgs().get(1)).into((ImageView) helper.getView(R.id.news_3_item2));
                        Glide.with(mContext).load(item.getImgs().get(2)).into((ImageView) helper.getView(R.id.news_3_item3));
                    }
                }
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnClick(item);
                    }
                });
                break;
            case 5:
                helper.setText(R.id.praise_num_id, item.getPraisecount());
                // The play icon follows the same rtype "6" rule as type 2.
                helper.getView(R.id.img_play_id).setVisibility("6".equals(item.getRtype()) ? View.VISIBLE : View.GONE);
                if (!"1".equals(spu.getShowImage())) {
                    if (item.getImgs().size() > 0)
                        Glide.with(mContext).load(item.getImgs().get(0)).into((ImageView) helper.getView(R.id.newsitem_img));
                }
                helper.setText(R.id.newsitem_title, item.getTitle()).addOnClickListener(R.id.newsItem_root);
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnClick(item);
                    }
                });
                break;

        }


    }


    /**
     * 跳转到下一页面
     *
     * @param item
     */
    private void OnClick(HistoryBean item) {
        // Opens the detail page for a history item. Only nid, imgs, tid, newsurl and title are
        // copied into the NewsBean; "from" is always "history". Routing by rtype: "1" detail, "2"
        // album, "4" zhuanti, "6" video. Any other value, including null, opens the detail page. Putting the
        // literal first keeps a null rtype from throwing.
        Intent intent = new Intent();
        NewsBean listitem = new NewsBean();
        listitem.setNid(item.getNid());
        listitem.setImgs(item.getImgs());
        listitem.setTid(item.getTid());
        listitem.setNewsurl(item.getNewsurl());
        listitem.setTitle(item.getTitle());
        intent.putExtra("newbean", listitem);
        intent.putExtra("nid", item.getNid());
        intent.putExtra("from", "history");
        intent.putExtra("rvalue", item.getRvalue());
        if ("1".equals(item.getRtype())) {

            flag = true;
            intent.setClass(mContext, NewsDetailActivity.class);
        } else if ("2".equals(item.getRtype())) {
            flag = true;
            intent.setClass(mContext, NewsAlbum_Activity.class);
        } else if ("4".equals(item.getRtype())) {
            flag = true;
            intent.setClass(mContext, ZhuantiActivityNew.class);
        } else if ("6".equals(item.getRtype())) {
            flag = true;
            intent.setClass(mContext, NewsVideoActivity.class);
        } else {
            flag = true;
            intent.setClass(mContext, NewsDetailActivity.class);

        }

        // Every branch above sets flag to true, so this start runs on each click.
        if (flag) {
            mContext.startActivity(intent);
            AAnim.ActivityStartAnimation((Activity) context);
        }


    }
}
