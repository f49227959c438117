/*
 * Fills HighriseActivity's recycler and refresh-layout fields using ButterKnife lookups, and
 * attaches a click listener that calls goBack on the back view. unbind clears the fields and
 * removes that listener.
 */
package com.tj.zgnews.module.news.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class HighriseActivity_ViewBinding implements Unbinder {
    private HighriseActivity target;

    /**
     * Holds the back view so unbind can remove its click listener.
     */
    private View view2131296952;

    public HighriseActivity_ViewBinding(HighriseActivity target) {
        // With no source view given, the lookup searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HighriseActivity_ViewBinding(final HighriseActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_highrise, "field 'recyclerView'", RecyclerView.class);
        target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
        // Throws if no view with id ll_back exists; the message names the goBack method it is
        // meant to call.
        view2131296952 = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
        // ButterKnife's DebouncingOnClickListener passes the click on to goBack, and it does not
        // act on repeated clicks that arrive too close together.
        view2131296952.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack(v);
            }
        });
    }

    @Override
    public void unbind() {
        HighriseActivity target = this.target;
        // A second call to unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipe_layout = null;

        // Removing the listener drops the reference to target held by the anonymous listener, so
        // the view no longer calls into the activity.
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
    }
}
