/*
 * Looks up HelpActivity's WebView and toolbar title under a root view and assigns them to its
 * fields. unbind clears both fields and drops the activity.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  public HelpActivity_ViewBinding(HelpActivity target) {
    // The window decor view is the default search root.
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.help_webview = Utils.findRequiredViewAsType(source, R.id.help_webview, "field 'help_webview'", WebView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help_webview = null;
    target.title_toolbar = null;
  }
}
