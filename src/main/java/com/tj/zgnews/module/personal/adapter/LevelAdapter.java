/*
 * Lists credit rules, one per row: the rule name, the score it adds (a score of 5 shows "+5分"),
 * and progress as lognum over rewardnum in full-width parentheses (2 of 5 shows "（2/5）"). Only
 * view type 0 is registered and filled.
 */
package com.tj.zgnews.module.personal.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.usercenter.LevelBean;

import java.util.List;

public class LevelAdapter extends BaseMultiItemQuickAdapter<LevelBean.CreditruleEntity, BaseViewHolder> {
    public LevelAdapter(List<LevelBean.CreditruleEntity> list) {
        super(list);
        addItemType(0, R.layout.item_level);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelBean.CreditruleEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_1_level, item.getRulename());
                helper.setText(R.id.tv_2_level, "+" + item.getAddscore() + "分");
                helper.setText(R.id.tv_3_level, "（" + item.getLognum() + "/" + item.getRewardnum() + "）");
                break;
        }
    }
}
