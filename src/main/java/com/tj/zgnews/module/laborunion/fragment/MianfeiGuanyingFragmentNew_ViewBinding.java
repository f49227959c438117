/*
 * Binds the WebView field of MianfeiGuanyingFragmentNew from an inflated layout and clears it
 * again in unbind, which throws if called twice.
 */
package com.tj.zgnews.module.laborunion.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.tj.zgnews.R;

public class MianfeiGuanyingFragmentNew_ViewBinding implements Unbinder {
  private MianfeiGuanyingFragmentNew target;

  @UiThread
  public MianfeiGuanyingFragmentNew_ViewBinding(MianfeiGuanyingFragmentNew target, View source) {
    this.target = target;

    // This lookup throws if the layout lacks webview_id or the view there is not this WebView
    // type.
    target.webview_id = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webview_id'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MianfeiGuanyingFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview_id = null;
  }
}
