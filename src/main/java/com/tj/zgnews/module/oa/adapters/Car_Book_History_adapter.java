/*
 * Shows a user's car bookings as list rows: car, plate, driver, departure and return times with
 * labels, plus a coloured review status. Taps on the cancel button and on the row root are
 * registered as child clicks, so the hosting screen tells them apart by view id.
 */
package com.tj.zgnews.module.oa.adapters;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.oa.OaCarBookHistoryBean;

import java.util.List;

public class Car_Book_History_adapter extends BaseQuickAdapter<OaCarBookHistoryBean,BaseViewHolder> {


    public Car_Book_History_adapter( List<OaCarBookHistoryBean> data) {
        super(R.layout.item_book_car_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OaCarBookHistoryBean item) {
        // Each value is joined to a Chinese label (car, plate, driver, departure time, return
        // time); string concatenation turns a null getter result into the text null.
        helper.setText(R.id.book_car_history_pinpai, "车辆：" + item.getCarpinpai())
                .setText(R.id.book_car_history_num, "车牌：" + item.getCarnum())
                .setText(R.id.book_car_history_peoname, "司机：" + item.getPeoname())
                .setText(R.id.book_car_history_gotime, "出车时间：" + item.getGoDate())
                .setText(R.id.book_car_history_backtime, "归队时间：" + item.getBackDate())
                .addOnClickListener(R.id.book_car_history_cancel)
                .addOnClickListener(R.id.book_history_root);
        // Status "0" shows pending in blue, "1" approved in green, "2" rejected in red; any other
        // non-null value falls back to pending. A null status throws, since a string switch calls
        // hashCode on it.
        switch (item.getStatus()){
            case "0":
                helper.setText(R.id.book_car_history_status, "待审核")
                        .setTextColor(R.id.book_car_history_status, Color.parseColor("#2C9EF6"));
                break;
            case "1":
                helper.setText(R.id.book_car_history_status, "通过")
                        .setTextColor(R.id.book_car_history_status, Color.parseColor("#0DE445"));
                break;
            case "2":
                helper.setText(R.id.book_car_history_status, "未通过")
                        .setTextColor(R.id.book_car_history_status, Color.parseColor("#E40D27"));
                break;
            default:
                helper.setText(R.id.book_car_history_status, "待审核")
                        .setTextColor(R.id.book_car_history_status, Color.parseColor("#2C9EF6"));
                break;
        }
    }
}
