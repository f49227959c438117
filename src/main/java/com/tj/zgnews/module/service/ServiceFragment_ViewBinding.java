/*
 * Binds ServiceFragment's mRecyclerView to the RecyclerView with id recycler_id found in source;
 * unbind later sets that field back to null.
 */
package com.tj.zgnews.module.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class ServiceFragment_ViewBinding implements Unbinder {

    private ServiceFragment target;

    public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
        this.target = target;

        // Throws if recycler_id is missing from source or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ServiceFragment target = this.target;
        // Because target is cleared first, a second unbind call fails with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
