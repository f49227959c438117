/*
 * Lists a user's meal bookings: date, meal type, number of people and a coloured review status per
 * row. The button and the row root report taps as child clicks, told apart by view id.
 */
package com.tj.zgnews.module.oa.adapters;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.oa.OaFoodBookHistoryBean;

import java.util.List;

public class Food_Book_History_adapter extends BaseQuickAdapter<OaFoodBookHistoryBean,BaseViewHolder> {


    public Food_Book_History_adapter( List<OaFoodBookHistoryBean> data) {
        super(R.layout.item_book_food_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OaFoodBookHistoryBean item) {
        helper.setText(R.id.book_food_history_date, item.getDate())
                .addOnClickListener(R.id.book_food_history_bu)
                .addOnClickListener(R.id.book_history_root);
        // Same mapping as the other history lists: "0" pending in blue, "1" approved in green, "2"
        // rejected in red, any other non-null value shown as pending; a null status throws.
        switch (item.getStatus()){
            case "0":
                helper.setText(R.id.book_food_history_status, "待审核")
                        .setTextColor(R.id.book_food_history_status, Color.parseColor("#2C9EF6"));
                break;
            case "1":
                helper.setText(R.id.book_food_history_status, "通过")
                        .setTextColor(R.id.book_food_history_status, Color.parseColor("#0DE445"));
                break;
            case "2":
                helper.setText(R.id.book_food_history_status, "未通过")
                        .setTextColor(R.id.book_food_history_status, Color.parseColor("#E40D27"));
                break;
            default:
                helper.setText(R.id.book_food_history_status, "待审核")
                        .setTextColor(R.id.book_food_history_status, Color.parseColor("#2C9EF6"));
        }
        // Set after the switch so every status path fills the type and people count.
        helper.setText(R.id.book_food_history_type, item.getType());
        helper.setText(R.id.book_food_history_peonum, item.getPeonum());
    }
}
