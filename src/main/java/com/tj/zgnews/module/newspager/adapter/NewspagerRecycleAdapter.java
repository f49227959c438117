/*
 * Fills each item_newspager row from a NewspagerBean. The cover image is loaded from its URL with
 * Glide, using a placeholder and a cross-fade, and the name is set as the title. The item
 * container ll_newspager_id is registered as a clickable child, so taps reach the fragment's
 * onItemChildClick with the row position.
 */
package com.tj.zgnews.module.newspager.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.newspager.NewspagerBean;
import com.tj.zgnews.utils.LogUtils;

import java.util.List;

public class NewspagerRecycleAdapter extends BaseQuickAdapter<NewspagerBean, BaseViewHolder> {

    private List<NewspagerBean> list;

    public NewspagerRecycleAdapter(List<NewspagerBean> list) {
        super(R.layout.item_newspager, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewspagerBean item) {

        LogUtils.i("image-->" + item.getImgurl());
        // default_bg is shown until the image arrives, then crossFade blends the loaded image in;
        // mContext comes from BaseQuickAdapter.
        Glide.with(mContext)
                .load(item.getImgurl())
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.img_newspager_id));
        // addOnClickListener sends container taps to onItemChildClick rather than to an item click
        // listener, which is why the fragment checks ll_newspager_id there.
        helper.setText(R.id.tv_title_id, item.getName())
                .addOnClickListener(R.id.ll_newspager_id);
    }
}
