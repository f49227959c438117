/*
 * Binding for MeetingyuyueFragment: it looks up one RecyclerView under the given root and stores
 * it in book_history, and unbind clears it. A second unbind throws because the target is already
 * null.
 */
package com.tj.zgnews.module.oa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class MeetingyuyueFragment_ViewBinding implements Unbinder {
    private MeetingyuyueFragment target;

    @UiThread
    public MeetingyuyueFragment_ViewBinding(MeetingyuyueFragment target, View source) {
        this.target = target;

        // The field is filled from the view whose id is food_recyc. The fragment's layout must
        // therefore contain that id, or this required lookup throws.
        target.book_history = Utils.findRequiredViewAsType(source, R.id.food_recyc, "field 'book_history'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingyuyueFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any later unbind fail at the check above.
        this.target = null;

        target.book_history = null;
    }
}
