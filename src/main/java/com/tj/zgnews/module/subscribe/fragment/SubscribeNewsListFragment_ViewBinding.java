/*
 * Connects SubscribeNewsListFragment's RecyclerView to the view in an inflated layout by id, and
 * sets the field back to null on unbind.
 */
package com.tj.zgnews.module.subscribe.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class SubscribeNewsListFragment_ViewBinding implements Unbinder {

    private SubscribeNewsListFragment target;

    public SubscribeNewsListFragment_ViewBinding(SubscribeNewsListFragment target, View view) {
        this.target = target;
        
        // Throws if rv_list_id is missing or is not a RecyclerView.
        target.rvListId = Utils.findRequiredViewAsType(view, R.id.rv_list_id, "field 'rvListId'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SubscribeNewsListFragment target = this.target;
        // unbind works only once; after that, target is null and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.rvListId = null;
    }

}
