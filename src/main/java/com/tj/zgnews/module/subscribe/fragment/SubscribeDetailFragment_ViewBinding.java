/*
 * Connects SubscribeDetailFragment's description TextView and list RecyclerView to the views in an
 * inflated layout by id, and clears both fields again when unbind is called.
 */
package com.tj.zgnews.module.subscribe.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class SubscribeDetailFragment_ViewBinding implements Unbinder {

    private SubscribeDetailFragment target;

    public SubscribeDetailFragment_ViewBinding(SubscribeDetailFragment target, View view) {
        this.target = target;
        
        // findRequiredViewAsType throws if the id is missing from the view or has another type;
        // the quoted field name is used in that error message.
        target.tvDescribeId = Utils.findRequiredViewAsType(view, R.id.tv_describe_id, "field 'tvDescribeId'", TextView.class);
        target.rvListId = Utils.findRequiredViewAsType(view, R.id.rv_list_id, "field 'rvListId'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SubscribeDetailFragment target = this.target;
        // unbind works only once, because target is set to null on the first call and any later
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.tvDescribeId = null;
        target.rvListId = null;
    }

}
