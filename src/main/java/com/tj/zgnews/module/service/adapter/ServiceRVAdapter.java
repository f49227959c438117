/*
 * Renders service items in three layouts chosen by each item's view type: type 1 shows only the
 * image, type 2 adds a title, and type 3 adds a title and a content line. Every type loads the
 * image with Glide and makes the item view report child clicks, so taps reach whatever listener is
 * set on the adapter.
 */
package com.tj.zgnews.module.service.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.service.ServiceSecBean;

import java.util.List;

/**
 * 生活服务适配器
 */
public class ServiceRVAdapter extends BaseMultiItemQuickAdapter<ServiceSecBean, BaseViewHolder> {

    public ServiceRVAdapter(List<ServiceSecBean> data) {
        super(data);
        // Each item must report type 1, 2 or 3; these calls map that number to the layout inflated
        // for its row, and the switch in convert uses the same numbers.
        addItemType(1, R.layout.item_recycler_service_1);
        addItemType(2, R.layout.item_recycler_service_2);
        addItemType(3, R.layout.item_recycler_thing_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceSecBean item) {
        switch (helper.getItemViewType()) {
            case 1:  //大号view
                Glide.with(mContext).load(item.getImageurl()).into((ImageView) helper.getView(R.id.iv_icon));
                helper.addOnClickListener(R.id.item);
                break;
            case 2:    //小号
                helper.setText(R.id.tv_tile_item_life, item.getTitle());
                Glide.with(mContext).load(item.getImageurl()).into((ImageView) helper.getView(R.id.iv_icon));
                helper.addOnClickListener(R.id.item);
                break;
            case 3:    //小号
                helper.setText(R.id.tv_tile_item_life, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                Glide.with(mContext).load(item.getImageurl()).into((ImageView) helper.getView(R.id.iv_icon));
                helper.addOnClickListener(R.id.item);
                break;

        }
    }
}
