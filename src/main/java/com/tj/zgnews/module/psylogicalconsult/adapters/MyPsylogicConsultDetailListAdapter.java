/*
 * Binds each MyConsultAnswerBean to a layout_myconsult_detail_item row. The answer text goes into
 * the content view. The status view always gets the same fixed label "回答" and the same background,
 * because nothing in the bean chooses them.
 */
package com.tj.zgnews.module.psylogicalconsult.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.module.psylogicalconsult.model.MyConsultAnswerBean;

import java.util.List;

public class MyPsylogicConsultDetailListAdapter extends BaseQuickAdapter<MyConsultAnswerBean, BaseViewHolder> {
    public MyPsylogicConsultDetailListAdapter(List<MyConsultAnswerBean> data) {
        super(R.layout.layout_myconsult_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder innertHolder, MyConsultAnswerBean item) {
        innertHolder.setText(R.id.myconsult_detail_item_content,item.getAnswer());
        innertHolder.setBackgroundRes(R.id.myconsult_detail_item_status, R.drawable.bg_4_corner_46a3e4);
        innertHolder.setText(R.id.myconsult_detail_item_status, "回答");
    }

}
