/*
 * Binds a LegalAdiviceActivity to its views: the constructors look up rv_id and sl_id under a root
 * view and store them in the activity's list and refresh fields, and unbind nulls them again.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class LegalAdiviceActivity_ViewBinding implements Unbinder {
    private LegalAdiviceActivity target;

    public LegalAdiviceActivity_ViewBinding(LegalAdiviceActivity target) {
        // The search root is the window's decor view, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LegalAdiviceActivity_ViewBinding(LegalAdiviceActivity target, View source) {
        this.target = target;

        target.rvId = Utils.findRequiredViewAsType(source, R.id.rv_id, "field 'rvId'", RecyclerView.class);
        target.slId = Utils.findRequiredViewAsType(source, R.id.sl_id, "field 'slId'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LegalAdiviceActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvId = null;
        target.slId = null;
    }
}
