/*
 * Binding for OrganizationFragment: it finds the RecyclerView under the root view and stores it in
 * mRecyclerView, and unbind clears it. unbind works only once, because the target is cleared on
 * the first call.
 */
package com.tj.zgnews.module.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class OrganizationFragment_ViewBinding implements Unbinder {
    private OrganizationFragment target;

    @UiThread
    public OrganizationFragment_ViewBinding(OrganizationFragment target, View source) {
        this.target = target;

        // If recycler_id is missing from the layout, or is not a RecyclerView, this throws and
        // names mRecyclerView in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With the target nulled first, a repeated unbind throws at the check above.
        this.target = null;

        target.mRecyclerView = null;
    }
}
