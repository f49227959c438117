/*
 * Fills DothingActivity's recycler, title and back-button fields from its view tree using
 * ButterKnife lookups, and clears them again on unbind.
 */
package com.tj.zgnews.module.news.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class DothingActivity_ViewBinding implements Unbinder {
    private DothingActivity target;

    public DothingActivity_ViewBinding(DothingActivity target) {
        // With no source view given, the lookup searches the activity window's decor view, which
        // is the whole content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public DothingActivity_ViewBinding(DothingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the requested
        // class; the quoted field name appears in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DothingActivity target = this.target;
        // Unbinding twice throws, because target is nulled the first time through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tv_title = null;
        target.ll_back = null;
    }
}
