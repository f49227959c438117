/*
 * Binding for LawServerMainActivity. It stores the toolbar title and help icon in their fields and
 * attaches click listeners that forward to doclick for the help icon and four menu entries. It
 * keeps each clicked view so that unbind can detach the listeners later. unbind clears the fields
 * and listeners, and a second call throws.
 */
package com.tj.zgnews.module.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class LawServerMainActivity_ViewBinding implements Unbinder {
    private LawServerMainActivity target;

    /**
     * These hold the views that have listeners, so unbind can remove those listeners. They are not
     * fields of the activity.
     */
    private View showhelpToolBarView;
    private View flffZcView;
    private View flffZxView;
    private View flffYzView;
    private View flffWktView;

    @UiThread
    public LawServerMainActivity_ViewBinding(LawServerMainActivity target) {
        // For an activity, the root for every lookup is the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawServerMainActivity_ViewBinding(final LawServerMainActivity target, View source) {
        this.target = target;

        View view;
        target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
        // One lookup serves both the help-icon field and its click binding. The message names
        // both, so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.showhelp_tool_bar, "field 'showhelp_tool_bar' and method 'doclick'");
        target.showhelp_tool_bar = Utils.castView(view, R.id.showhelp_tool_bar, "field 'showhelp_tool_bar'", ImageView.class);
        showhelpToolBarView = view;
        // DebouncingOnClickListener passes each click to doclick but drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doclick(clicked);
            }
        });
        // The four menu entries are looked up only to attach the click listener. The activity has
        // no field for them, but the layout must still contain their ids.
        view = Utils.findRequiredView(source, R.id.flff_zc, "method 'doclick'");
        flffZcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.flff_zx, "method 'doclick'");
        flffZxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.flff_yz, "method 'doclick'");
        flffYzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.flff_wkt, "method 'doclick'");
        flffWktView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doclick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LawServerMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw before any listener is touched.
        this.target = null;

        target.title_toolbar = null;
        target.showhelp_tool_bar = null;

        // Removing each listener stops these views from calling doclick on the released activity.
        showhelpToolBarView.setOnClickListener(null);
        showhelpToolBarView = null;
        flffZcView.setOnClickListener(null);
        flffZcView = null;
        flffZxView.setOnClickListener(null);
        flffZxView = null;
        flffYzView.setOnClickListener(null);
        flffYzView = null;
        flffWktView.setOnClickListener(null);
        flffWktView = null;
    }
}
