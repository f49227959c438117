/*
 * Connects OAWebviewActivity to its layout for ButterKnife. It assigns the WebView and title
 * fields by id and routes debounced ll_back clicks to onViewClicked. unbind nulls both fields and
 * detaches the listener.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.tj.zgnews.R;

public class OAWebviewActivity_ViewBinding implements Unbinder {
  private OAWebviewActivity target;

  private View viewLlBack;

  public OAWebviewActivity_ViewBinding(OAWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OAWebviewActivity_ViewBinding(final OAWebviewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    // ll_back has no field on the activity. Its view is kept only so that unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OAWebviewActivity target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.title_toolbar = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
