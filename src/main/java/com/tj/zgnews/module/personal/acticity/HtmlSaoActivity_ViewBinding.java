/*
 * Fills the web view, id text and back-button fields of the activity from its layout, and nulls
 * them on unbind. Any missing id makes binding throw, and a second unbind throws because target is
 * already cleared.
 */
package com.tj.zgnews.module.personal.acticity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.tj.zgnews.R;

public class HtmlSaoActivity_ViewBinding implements Unbinder {
  private HtmlSaoActivity target;

  public HtmlSaoActivity_ViewBinding(HtmlSaoActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HtmlSaoActivity_ViewBinding(HtmlSaoActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HtmlSaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_id = null;
    target.ll_back = null;
  }
}
