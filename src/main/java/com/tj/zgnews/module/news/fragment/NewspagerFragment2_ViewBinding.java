/*
 * Binds NewspagerFragment2's WebView field to the webview_news_szb view in the inflated layout;
 * unbind clears that field again.
 */
package com.tj.zgnews.module.news.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class NewspagerFragment2_ViewBinding implements Unbinder {
  private NewspagerFragment2 target;

  @UiThread
  public NewspagerFragment2_ViewBinding(NewspagerFragment2 target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_news_szb, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    NewspagerFragment2 target = this.target;
    // Unbinding twice is rejected because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
