/*
 * Lists a user's meeting room bookings with room name, location, start and end times and a
 * coloured review status. The cancel button and the row root report taps as child clicks, told
 * apart by view id.
 */
package com.tj.zgnews.module.oa.adapters;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.oa.OaMeetingBookHistoryBean;

import java.util.List;

public class Meeting_Book_History_adapter extends BaseQuickAdapter<OaMeetingBookHistoryBean,BaseViewHolder> {


    public Meeting_Book_History_adapter( List<OaMeetingBookHistoryBean> data) {
        super(R.layout.item_book_meeting_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OaMeetingBookHistoryBean item) {
        // Each value is joined to a Chinese label; string concatenation turns a null getter result
        // into the text null.
        helper.setText(R.id.book_meeting_history_name, "会议室：" + item.getName())
                .setText(R.id.book_meeting_history_location, "地点：" + item.getLocation())
                .setText(R.id.book_meeting_history_starttime, "开始时间：" + item.getStarttime())
                .setText(R.id.book_meeting_history_endtime, "归队时间：" + item.getEndtime())
                .addOnClickListener(R.id.book_meeting_history_cancel)
                .addOnClickListener(R.id.book_history_root);
        // "0" shows pending in blue, "1" approved in green, "2" rejected in red, and any other
        // non-null value pending; a null status throws, since a string switch calls hashCode.
        switch (item.getStatus()) {
            case "0":
                helper.setText(R.id.book_meeting_history_status, "待审核")
                        .setTextColor(R.id.book_meeting_history_status, Color.parseColor("#2C9EF6"));
                break;
            case "1":
                helper.setText(R.id.book_meeting_history_status, "通过")
                        .setTextColor(R.id.book_meeting_history_status, Color.parseColor("#0DE445"));
                break;
            case "2":
                helper.setText(R.id.book_meeting_history_status, "未通过")
                        .setTextColor(R.id.book_meeting_history_status, Color.parseColor("#E40D27"));
                break;
            default:
                helper.setText(R.id.book_meeting_history_status, "待审核")
                        .setTextColor(R.id.book_meeting_history_status, Color.parseColor("#2C9EF6"));
        }
    }
}
