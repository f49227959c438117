/*
 * Binds JustWebViewActivity's WebView, title and close views, and sends clicks on the close button
 * and the back container to its onViewClicked. Both clickable views are kept in fields, so unbind
 * can remove their listeners as well as clear the activity's fields.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.tj.zgnews.R;

public class JustWebViewActivity_ViewBinding implements Unbinder {
  private JustWebViewActivity target;

  private View view7f09050b;

  private View view7f0902b8;

  public JustWebViewActivity_ViewBinding(JustWebViewActivity target) {
    // Uses the window decor view as the search root by default.
    this(target, target.getWindow().getDecorView());
  }

  public JustWebViewActivity_ViewBinding(final JustWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    // tool_bar_close is both a field and a click source, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tool_bar_close, "field 'tool_bar_close' and method 'onViewClicked'");
    target.tool_bar_close = Utils.castView(view, R.id.tool_bar_close, "field 'tool_bar_close'", TextView.class);
    view7f09050b = view;
    // Debounced, so a second click arriving before the first is handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back has no field in the activity; only its listener is attached.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JustWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above.
    this.target = null;

    target.webView = null;
    target.title_toolbar = null;
    target.tool_bar_close = null;

    // Removing the listeners drops their references to the activity.
    view7f09050b.setOnClickListener(null);
    view7f09050b = null;
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
  }
}
