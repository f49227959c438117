/*
 * Binds mWebview of NewsSzbDetailActivity to the WebView with id szb_wv under a root view, which
 * defaults to the window's decor view. The lookup fails if that view is missing or is not a
 * WebView. unbind clears the field and target once; a second call throws IllegalStateException.
 */
package com.tj.zgnews.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class NewsSzbDetailActivity_ViewBinding implements Unbinder {
  private NewsSzbDetailActivity target;

  @UiThread
  public NewsSzbDetailActivity_ViewBinding(NewsSzbDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSzbDetailActivity_ViewBinding(NewsSzbDetailActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.szb_wv, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSzbDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
