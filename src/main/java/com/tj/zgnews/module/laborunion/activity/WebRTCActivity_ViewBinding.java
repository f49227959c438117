/*
 * Binds WebRTCActivity's views and click handlers in the ButterKnife style. The constructor looks
 * up each required view by id under the source view, assigns the typed ones to the activity's
 * fields, and sends clicks on three views to the activity's onViewClicked. The wrapper views are
 * kept in this object's fields so unbind can later detach their listeners. unbind may run only
 * once after construction; it nulls the activity's fields and clears the listeners.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.tj.zgnews.R;

public class WebRTCActivity_ViewBinding implements Unbinder {
    private WebRTCActivity target;

    /**
     * These fields exist so unbind can remove the click listeners; the back view has no activity
     * field, so viewLlBack is the only reference to it.
     */
    private View viewToolBarClose;
    private View viewShowhelpToolBar;
    private View viewLlBack;

    public WebRTCActivity_ViewBinding(WebRTCActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public WebRTCActivity_ViewBinding(final WebRTCActivity target, View source) {
        this.target = target;

        View view;
        target.flVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'flVideo'", FrameLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the click handler; the cast is checked as a
        // separate step so that a wrong view type is reported against the field name.
        view = Utils.findRequiredView(source, R.id.tool_bar_close, "field 'tool_bar_close' and method 'onViewClicked'");
        target.tool_bar_close = Utils.castView(view, R.id.tool_bar_close, "field 'tool_bar_close'", TextView.class);
        viewToolBarClose = view;
        // All three views share onViewClicked, which has to tell them apart by the clicked view;
        // the debouncing listener lets a quick double tap through only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.showhelp_tool_bar, "field 'showhelp_tool_bar' and method 'onViewClicked'");
        target.showhelp_tool_bar = Utils.castView(view, R.id.showhelp_tool_bar, "field 'showhelp_tool_bar'", ImageView.class);
        viewShowhelpToolBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WebRTCActivity target = this.target;
        // Clearing target before the rest makes a second unbind throw here instead of running the
        // cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flVideo = null;
        target.webView = null;
        target.tvTitle = null;
        target.tool_bar_close = null;
        target.showhelp_tool_bar = null;

        viewToolBarClose.setOnClickListener(null);
        viewToolBarClose = null;
        viewShowhelpToolBar.setOnClickListener(null);
        viewShowhelpToolBar = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
    }
}
