package com.tj.zgnews.module.personal.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.usercenter.CollectBean;

import java.util.List;

/**
 * My collections: each row shows the collected item's title and, unless pictures are switched
 * off (show-image mode "1"), its first picture. A tap on the row is reported as an item child
 * click, a long press to the screen as an item child long click.
 */
public class CollectionAdapter extends BaseQuickAdapter<CollectBean, BaseViewHolder> {

    private String showImage;

    public CollectionAdapter(List<CollectBean> data, String showImage) {
        super(R.layout.item_collection, data);
        this.showImage = showImage;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean item) {
        CollectBean.DataBean data = item.getData();
        helper.setText(R.id.newsitem_title, data.getTitle());
        ImageView image = helper.getView(R.id.newsitem_img);
        if (!"1".equals(showImage) && data.getImgs() != null && data.getImgs().size() > 0) {
            image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(data.getImgs().get(0)).placeholder(R.drawable.default_bg).into(image);
        } else {
            image.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.newsItem_root);
        helper.getView(R.id.newsItem_root).setOnLongClickListener(v -> mContext instanceof OnItemChildLongClickListener
                && ((OnItemChildLongClickListener) mContext).onItemChildLongClick(this, v, helper.getAdapterPosition()));
    }
}
