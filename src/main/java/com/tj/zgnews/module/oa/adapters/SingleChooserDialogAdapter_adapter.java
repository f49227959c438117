/*
 * Lists plain strings for a single-choice dialog, one text row per string, with the row root
 * reporting taps as child clicks so the dialog receives the tapped position.
 */
package com.tj.zgnews.module.oa.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;

import java.util.List;

public class SingleChooserDialogAdapter_adapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public SingleChooserDialogAdapter_adapter( List<String> data) {
        super(R.layout.justtextlayout, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, String item ) {
        helper.setText(R.id.my_selector_item_tv, item);
        helper.addOnClickListener(R.id.myselector_item_root);
    }
}
