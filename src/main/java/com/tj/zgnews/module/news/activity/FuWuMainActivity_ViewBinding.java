/*
 * Fills FuWuMainActivity's recycler and back-button fields from its view tree using ButterKnife
 * lookups, and clears them again on unbind.
 */
package com.tj.zgnews.module.news.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class FuWuMainActivity_ViewBinding implements Unbinder {
    private FuWuMainActivity target;

    public FuWuMainActivity_ViewBinding(FuWuMainActivity target) {
        // With no source view given, the lookup searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public FuWuMainActivity_ViewBinding(FuWuMainActivity target, View source) {
        this.target = target;

        // Throws if the view with id fuwu_recyclev is missing or is not a RecyclerView.
        target.fuwurecycleview = Utils.findRequiredViewAsType(source, R.id.fuwu_recyclev, "field 'fuwurecycleview'", RecyclerView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FuWuMainActivity target = this.target;
        // A second call to unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fuwurecycleview = null;
        target.ll_back = null;
    }
}
