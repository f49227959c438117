/*
 * Sets NewsHtmlFragment's WebView field from webview_id in the given root, failing if it is
 * missing or not a WebView; unbind clears it and throws if called a second time.
 */
package com.tj.zgnews.module.news.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class NewsHtmlFragment_ViewBinding implements Unbinder {
  private NewsHtmlFragment target;

  public NewsHtmlFragment_ViewBinding(NewsHtmlFragment target, View source) {
    this.target = target;

    target.mywebview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'mywebview'", WebView.class);
  }

  @Override
  public void unbind() {
    NewsHtmlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mywebview = null;
  }
}
