/*
 * ButterKnife view binding for FuWuActivity: the constructor looks up the webview_fuwu and ll_back
 * views in the given root and writes them into the activity's fields, and unbind clears them
 * again. Both views are required, so a layout missing either one fails at bind time.
 */
package com.tj.zgnews.module.nanning.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class FuWuActivity_ViewBinding implements Unbinder {
    private FuWuActivity target;

    @UiThread
    public FuWuActivity_ViewBinding(FuWuActivity target) {
        // When only the activity is given, the window's decor view is the root that is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FuWuActivity_ViewBinding(FuWuActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_fuwu, "field 'webView'", WebView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FuWuActivity target = this.target;
        // unbind may run once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.ll_back = null;
    }
}
