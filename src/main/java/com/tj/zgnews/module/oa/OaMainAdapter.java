/*
 * Binds each OaMainItemBean to an item_oa_main row. The name goes into tv_name, and Glide loads
 * the image from getImg into img_icon. Clicks on ll_root reach the adapter's child-click listener
 * rather than its item-click listener.
 */
package com.tj.zgnews.module.oa;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.oa.OaMainItemBean;

import java.util.List;

public class OaMainAdapter extends BaseQuickAdapter<OaMainItemBean, BaseViewHolder> {

    public OaMainAdapter(List<OaMainItemBean> datas) {

        super(R.layout.item_oa_main, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, OaMainItemBean item) {

        helper.setText(R.id.tv_name, item.getName())
                .addOnClickListener(R.id.ll_root);

        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.img_icon));
    }


}
