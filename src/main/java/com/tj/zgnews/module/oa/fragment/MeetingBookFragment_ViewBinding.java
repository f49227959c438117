/*
 * Binding for MeetingBookFragment: the constructor finds four views under a root view and stores
 * them in the fragment's fields, and unbind clears those fields again. The constructor is marked
 * for the UI thread. unbind can succeed only once, because it nulls its own target first and a
 * second call finds nothing and throws.
 */
package com.tj.zgnews.module.oa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class MeetingBookFragment_ViewBinding implements Unbinder {
    private MeetingBookFragment target;

    @UiThread
    public MeetingBookFragment_ViewBinding(MeetingBookFragment target, View source) {
        this.target = target;

        // Each lookup is required: if the layout has no view with this id, or the view is not of
        // the given type, Butter Knife throws, naming the field in the message.
        target.oa_before_day = Utils.findRequiredViewAsType(source, R.id.oa_before_day, "field 'oa_before_day'", TextView.class);
        target.oa_after_day = Utils.findRequiredViewAsType(source, R.id.oa_after_day, "field 'oa_after_day'", TextView.class);
        target.oa_date_selector = Utils.findRequiredViewAsType(source, R.id.oa_date_selector, "field 'oa_date_selector'", LinearLayout.class);
        target.food_recyc = Utils.findRequiredViewAsType(source, R.id.food_recyc, "field 'food_recyc'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingBookFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind stops at the check above
        // instead of touching the fragment again.
        this.target = null;

        target.oa_before_day = null;
        target.oa_after_day = null;
        target.oa_date_selector = null;
        target.food_recyc = null;
    }
}
