/*
 * Binds MianZeActivity's back button, WebView and toolbar title from its layout into its fields,
 * and clears them on unbind, which may run only once.
 */
package com.tj.zgnews.module.personal.acticity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class MianZeActivity_ViewBinding implements Unbinder {
  private MianZeActivity target;

  public MianZeActivity_ViewBinding(MianZeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MianZeActivity_ViewBinding(MianZeActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // The WebView field is filled from the webview_id id; a missing or differently typed view
    // throws here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    // The stored activity is cleared first, so a second unbind finds null and throws.
    MianZeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.webView = null;
    target.tv_title = null;
  }
}
