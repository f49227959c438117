/*
 * Binds each of the user's consultations into a row: the question always, then a handled or
 * unhandled state chosen by whether an answer is present, and an additional answer line only when
 * one exists.
 */
package com.tj.zgnews.module.laborunion.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.laborunion.ConsultItemBean;
import com.tj.zgnews.utils.StringUtils;

import java.util.List;

/**
 * 我的咨询列表适配器
 */
public class MyConsultListAdapter extends BaseQuickAdapter<ConsultItemBean, com.chad.library.adapter.base.BaseViewHolder> {
    public MyConsultListAdapter(List<ConsultItemBean> mData) {
        super(R.layout.item_myconsult, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultItemBean item) {
        helper.setText(R.id.tv_questen, "问："+item.getQuestion()).addOnClickListener(R.id.tv_title);

        // An answer that StringUtils.isEmpty accepts as empty marks the row unhandled: the answer
        // line is hidden and the state badge gets btn_gray instead of btn_unlogin.
        if (!StringUtils.isEmpty(item.getAnswer())) {
            helper.setText(R.id.tv_state, "已处理").setText(R.id.tv_answer, "答："+item.getAnswer());
            helper.setVisible(R.id.tv_answer, true);
            ((TextView) helper.getView(R.id.tv_state)).setBackgroundResource(R.drawable.btn_unlogin);
        } else {
            helper.setText(R.id.tv_state, "未处理");
            helper.setVisible(R.id.tv_answer, false);
            ((TextView) helper.getView(R.id.tv_state)).setBackgroundResource(R.drawable.btn_gray);
        }
        // Visibility is set on both branches because rows are reused across items and could keep
        // an earlier item's extra answer.
        if (!TextUtils.isEmpty(item.getAnswerAdd())) {
            helper.setVisible(R.id.tv_answer_more, true);
            helper.setText(R.id.tv_answer_more, "追加回答：" + item.getAnswerAdd());
        } else
            helper.setVisible(R.id.tv_answer_more, false);
    }
}
