/*
 * Connects SubscribeItemFragment's RecyclerView and SmartRefreshLayout to the views in an inflated
 * layout by id, and sets both fields back to null when unbind is called.
 */
package com.tj.zgnews.module.subscribe.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class SubscribeItemFragment_ViewBinding implements Unbinder {

    private SubscribeItemFragment target;

    public SubscribeItemFragment_ViewBinding(SubscribeItemFragment target, View view) {
        this.target = target;
        
        // Throws if either id is missing or of another type, so the layout must contain both views
        // before initAdapter uses them.
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview_highrise, "field 'recyclerView'", RecyclerView.class);
        target.swipe_layout = Utils.findRequiredViewAsType(view, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SubscribeItemFragment target = this.target;
        // A second unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.recyclerView = null;
        target.swipe_layout = null;
    }

}
