/*
 * Binds each MyConsultBean to an item_myconsult_layout row that shows the prefixed title, the
 * prefixed question, the creation date and a two-state status badge. The whole row is registered
 * as a child click target, so the host hears taps through the adapter's child-click listener.
 */
package com.tj.zgnews.module.psylogicalconsult.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.module.psylogicalconsult.model.MyConsultBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyPsylogicConsultListAdapter extends BaseQuickAdapter<MyConsultBean, BaseViewHolder> {

    /**
     * The pattern keeps only year, month and day, so the time of day is dropped from the creation
     * time.
     */
    String format = "yyyy-MM-dd";
    SimpleDateFormat sdf = new SimpleDateFormat(format);

    public MyPsylogicConsultListAdapter(List<MyConsultBean> data) {
        super(R.layout.item_myconsult_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder innertHolder, MyConsultBean item) {
        innertHolder.setText(R.id.item_myconsult_title,"标题："+item.getQuestion_title());
        innertHolder.setText(R.id.item_myconsult_content,"咨询内容："+item.getQuestion());
        innertHolder.setText(R.id.item_myconsult_time, sdf.format( new Date(item.getCreatetime())));
        // Only status "1" gets the grey pending badge. Every other value, null included, falls
        // through to the answered badge.
        if("1".equals(item.getStatus())){
            innertHolder.setBackgroundRes(R.id.item_myconsult_status, R.drawable.bg_4_corner_cccccc);
            innertHolder.setText(R.id.item_myconsult_status,"待回答");
        }else{
            innertHolder.setBackgroundRes(R.id.item_myconsult_status, R.drawable.bg_4_corner_46a3e4);
            innertHolder.setText(R.id.item_myconsult_status,"已回答");
        }
        innertHolder.addOnClickListener(R.id.item_myconsult_root);

    }

}
