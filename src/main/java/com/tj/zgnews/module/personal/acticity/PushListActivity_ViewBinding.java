/*
 * Connects PushListActivity's list, refresh layout and title fields to the views with matching
 * resource ids, and sends clicks on the back view to GoBack through a debouncing listener. unbind
 * reverses this and may run only once.
 */
package com.tj.zgnews.module.personal.acticity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class PushListActivity_ViewBinding implements Unbinder {
    private PushListActivity target;

    private View view;

    public PushListActivity_ViewBinding(PushListActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public PushListActivity_ViewBinding(final PushListActivity target, View source) {
        this.target = target;

        // The string names the field in the error raised when the view is missing or has the wrong
        // type.
        target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
        target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'GoBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.GoBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PushListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_id = null;
        target.refresh_id = null;
        target.tv_title = null;

        // Removing the listener drops the view's reference to the activity through the listener.
        view.setOnClickListener(null);
        view = null;
    }
}
