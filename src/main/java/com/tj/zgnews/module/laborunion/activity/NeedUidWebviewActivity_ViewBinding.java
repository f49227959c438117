/*
 * Connects NeedUidWebviewActivity to its layout for ButterKnife. It looks up the WebView, title,
 * help, close and marquee views by id and assigns them to the activity's fields. It also routes
 * clicks on help, close and ll_back to onViewClicked. unbind clears the fields and detaches the
 * listeners.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.MarqueeText;

public class NeedUidWebviewActivity_ViewBinding implements Unbinder {
  private NeedUidWebviewActivity target;

  private View viewShowhelpToolBar;

  private View viewToolBarClose;

  private View viewLlBack;

  public NeedUidWebviewActivity_ViewBinding(NeedUidWebviewActivity target) {
    // Uses the window's decor view as the root, so the whole content view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public NeedUidWebviewActivity_ViewBinding(final NeedUidWebviewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    // A single lookup serves both the field and the click listener. The view is kept so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.showhelp_tool_bar, "field 'showhelp_tool_bar' and method 'onViewClicked'");
    target.showhelp_tool_bar = Utils.castView(view, R.id.showhelp_tool_bar, "field 'showhelp_tool_bar'", ImageView.class);
    viewShowhelpToolBar = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a
    // double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_close, "field 'tool_bar_close' and method 'onViewClicked'");
    target.tool_bar_close = Utils.castView(view, R.id.tool_bar_close, "field 'tool_bar_close'", TextView.class);
    viewToolBarClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.marqueeText = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'marqueeText'", MarqueeText.class);
    // ll_back has no field on the activity. It is looked up only to attach the click handler.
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
    NeedUidWebviewActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.title_toolbar = null;
    target.showhelp_tool_bar = null;
    target.tool_bar_close = null;
    target.marqueeText = null;

    viewShowhelpToolBar.setOnClickListener(null);
    viewShowhelpToolBar = null;
    viewToolBarClose.setOnClickListener(null);
    viewToolBarClose = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
