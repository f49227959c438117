/*
 * Finds the WebView by id in the given view, or in the activity's decor view, and stores it in
 * HtmlActivity.webView; unbind clears that field, and a second call throws IllegalStateException.
 */
package com.tj.zgnews.app;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class HtmlActivity_ViewBinding implements Unbinder {
    private HtmlActivity target;

    public HtmlActivity_ViewBinding(HtmlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HtmlActivity_ViewBinding(HtmlActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        HtmlActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
    }
}
