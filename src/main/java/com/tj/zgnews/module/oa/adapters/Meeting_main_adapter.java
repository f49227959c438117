/*
 * Fills each meeting room card with its name, equipment, location and an availability status that
 * decides whether the book button works. The card root always reports child clicks; the book
 * button does so only when the status is not "1".
 */
package com.tj.zgnews.module.oa.adapters;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.oa.OaMeetingMainItemBean;

import java.util.List;

public class Meeting_main_adapter extends BaseQuickAdapter<OaMeetingMainItemBean, BaseViewHolder> {

    public Meeting_main_adapter(List<OaMeetingMainItemBean> data) {
        super(R.layout.layout_book_meeting_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OaMeetingMainItemBean item) {
        helper.setText(R.id.meeting_name, item.getName())
                .setText(R.id.meeting_shebei, item.getShebei())
                .setText(R.id.meeting_location, item.getLocation())
                .addOnClickListener(R.id.meeting_book_card_root);
        // Status "1" marks the room disabled in red with the no-booking background; "0" and any
        // other non-null value show it available in green with the booking background.
        switch (item.getStatus()) {
            case "0":
                helper.setText(R.id.meeting_status, "可用")
                        .setTextColor(R.id.meeting_status, Color.parseColor("#0DE445"));
                helper.setBackgroundRes(R.id.meeting_book, R.drawable.tv_book)
                        .addOnClickListener(R.id.meeting_book);
                break;
            case "1":
                helper.setText(R.id.meeting_status, "停用")
                        .setTextColor(R.id.meeting_status, Color.parseColor("#E7363E"));
                helper.setBackgroundRes(R.id.meeting_book, R.drawable.tv_cannot_book);
                // The holder may be recycled from an available room whose button still has a click
                // listener; clearing it stops taps on a disabled room's button from reaching the
                // child-click handler.
                helper.getView(R.id.meeting_book).setOnClickListener(null);
                break;
            default:
                helper.setText(R.id.meeting_status, "可用")
                        .setTextColor(R.id.meeting_status, Color.parseColor("#0DE445"));
                helper.setBackgroundRes(R.id.meeting_book, R.drawable.tv_book)
                        .addOnClickListener(R.id.meeting_book);
                break;
        }

    }
}
