/*
 * Fills each aid request row of a BaseQuickAdapter list from an AidItemBean: applicant, phone,
 * problem and state always, and reason, lawyer and lawyer phone only when they have a value.
 */
package com.tj.zgnews.module.laborunion.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.laborunion.AidItemBean;

import java.util.List;

/**
 * 援助列表适配器
 */
public class AidListAdapter extends BaseQuickAdapter<AidItemBean, com.chad.library.adapter.base.BaseViewHolder> {
    public AidListAdapter(List<AidItemBean> mData) {
        super(R.layout.item_aid, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, AidItemBean item) {
        // Taps on tv_title are passed to the adapter's child-click listener instead of being
        // handled here.
        helper.setText(R.id.tv_name, item.getApplicantMan()).setText(R.id.tv_phone, item.getApplicantPhone())
                .setText(R.id.tv_questen, "问题：" + item.getProblem())
                .setText(R.id.tv_state, item.getSolveState())
                .addOnClickListener(R.id.tv_title);
        // Each optional line is hidden when its value is null or empty; visibility is set on both
        // branches because rows are reused and may still show an earlier item's text.
        if (!TextUtils.isEmpty(item.getApplicantReason())) {
            helper.setVisible(R.id.tv_reason, true);
            helper.setText(R.id.tv_reason, "申请原因：" + item.getApplicantReason());
        } else
            helper.setVisible(R.id.tv_reason, false);
        if (!TextUtils.isEmpty(item.getAidLawyer())) {
            helper.setVisible(R.id.my_adi_lawer, true);
            helper.setText(R.id.my_adi_lawer, "援助律师：" + item.getAidLawyer());
        } else
            helper.setVisible(R.id.my_adi_lawer, false);
        if (!TextUtils.isEmpty(item.getLawyerPhone())) {
            helper.setVisible(R.id.my_adi_lawer_phone, true);
            helper.setText(R.id.my_adi_lawer_phone, "联系电话：" + item.getLawyerPhone());
        } else
            helper.setVisible(R.id.my_adi_lawer_phone, false);
    }
}
