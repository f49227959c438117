/*
 * Binds mWebView of NewsPagerActivity to the WebView with id webview_news_szb under a root view,
 * which is the window's decor view when none is given. The binding fails if that view is missing
 * or is not a WebView. unbind sets the field and its own target to null, and throws if called
 * again.
 */
package com.tj.zgnews.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class NewsPagerActivity_ViewBinding implements Unbinder {
  private NewsPagerActivity target;

  @UiThread
  public NewsPagerActivity_ViewBinding(NewsPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsPagerActivity_ViewBinding(NewsPagerActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_news_szb, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
