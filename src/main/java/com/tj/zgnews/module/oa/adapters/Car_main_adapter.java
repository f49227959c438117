/*
 * Fills each row of the car list with plate, name, photo and an availability status that also
 * decides whether the book button is active. The row root always reports child clicks; the book
 * button does so only for a car whose status is not "1".
 */
package com.tj.zgnews.module.oa.adapters;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.oa.OaCarMainItemBean;

import java.util.List;

public class Car_main_adapter extends BaseQuickAdapter<OaCarMainItemBean, BaseViewHolder> {

    public Car_main_adapter(List<OaCarMainItemBean> data) {
        super(R.layout.layout_book_car_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OaCarMainItemBean item) {
        helper.setText(R.id.car_num, item.getCarnum())
                .setText(R.id.car_peoname, item.getName())
                .addOnClickListener(R.id.car_book_card_root);

        // Status "1" marks the car disabled in red with the no-booking background; "0" and any
        // other non-null value show it available in green with the booking background.
        switch (item.getStatus()) {
            case "0":
                helper.setText(R.id.car_status, "可用")
                        .setTextColor(R.id.car_status, Color.parseColor("#0DE445"));
                helper.setBackgroundRes(R.id.car_book_bu, R.drawable.tv_book)
                        .addOnClickListener(R.id.car_book_bu);
                break;
            case "1":
                helper.setText(R.id.car_status, "停用")
                        .setTextColor(R.id.car_status, Color.parseColor("#E7363E"));
                helper.setBackgroundRes(R.id.car_book_bu, R.drawable.tv_cannot_book);
                // Rows are recycled, so this button may still carry the click listener added when
                // the holder last showed an available car; clearing it stops taps on a disabled
                // car's button from reaching the child-click handler.
                helper.getView(R.id.car_book_bu).setOnClickListener(null);
                break;
            default:
                helper.setText(R.id.car_status, "可用")
                        .setTextColor(R.id.car_status, Color.parseColor("#0DE445"));
                helper.setBackgroundRes(R.id.car_book_bu, R.drawable.tv_book)
                        .addOnClickListener(R.id.car_book_bu);
                break;
        }

        // The default background shows while the photo loads and stays there if loading fails, as
        // no separate error image is set.
        Glide.with(mContext).load(item.getImg()).placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.car_item_pic));

    }
}
