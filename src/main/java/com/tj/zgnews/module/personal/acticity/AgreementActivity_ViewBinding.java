/*
 * Binds AgreementActivity's toolbar title and agreement WebView to its fields under a given root
 * view. The one-argument constructor uses the window's decor view. unbind nulls both fields and
 * may be called only once.
 */
package com.tj.zgnews.module.personal.acticity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    // The title text view comes from the shared id title_toolbar, so the layout must include that
    // toolbar.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.webview_agree = Utils.findRequiredViewAsType(source, R.id.webview_agree, "field 'webview_agree'", WebView.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // A second unbind call throws, because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.webview_agree = null;
  }
}
