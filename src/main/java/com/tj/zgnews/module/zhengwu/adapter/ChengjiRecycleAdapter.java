/*
 * Binds each ChengjiItemBean into an item_chengji RecyclerView row through BaseQuickAdapter, which
 * keeps the list handed to super and calls convert for each bound row to fill the title and
 * content text.
 */
package com.tj.zgnews.module.zhengwu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.zhengwu.ChengjiItemBean;

import java.util.List;

public class ChengjiRecycleAdapter extends  com.chad.library.adapter.base.BaseQuickAdapter<ChengjiItemBean, BaseViewHolder>
{
    List<ChengjiItemBean> list;
    public ChengjiRecycleAdapter(List<ChengjiItemBean> list) {
        super(R.layout.item_chengji, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChengjiItemBean item) {
        helper.setText(R.id.tv_title_id, item.getTitle()).setText(R.id.tv_content_id, item.getContent());
    }
}
