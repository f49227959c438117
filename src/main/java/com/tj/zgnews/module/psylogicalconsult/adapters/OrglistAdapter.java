/*
 * Binds each OrgBean to an org_list_adapter_layout row that shows its name beside an indicator
 * whose colour rotates by position. It registers two child buttons, so the host can tell a detail
 * tap from a subscribe tap by view id.
 */
package com.tj.zgnews.module.psylogicalconsult.adapters;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.module.psylogicalconsult.model.OrgBean;

import java.util.List;

public class OrglistAdapter extends BaseQuickAdapter<OrgBean, BaseViewHolder> {
    public OrglistAdapter(List<OrgBean> data) {
        super(R.layout.org_list_adapter_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder innertHolder, OrgBean item) {

        // Layout position modulo 3 picks the colour: positions 0 and 3 take the first, 1 and 4 the
        // second, and 2 and 5 the third.
        if(innertHolder.getLayoutPosition()%3==0){
            innertHolder.setBackgroundColor(R.id.org_item_indicator,Color.parseColor("#FF303C"));
        }else if(innertHolder.getLayoutPosition()%3==1){
            innertHolder.setBackgroundColor(R.id.org_item_indicator,Color.parseColor("#FFD927"));
        }else{
            innertHolder.setBackgroundColor(R.id.org_item_indicator,Color.parseColor("#6AC3FF"));
        }
        innertHolder.setText(R.id.org_item_name,item.getName());
        innertHolder
                .addOnClickListener(R.id.org_list_detail)
                .addOnClickListener(R.id.org_list_subscrib);

    }

}
