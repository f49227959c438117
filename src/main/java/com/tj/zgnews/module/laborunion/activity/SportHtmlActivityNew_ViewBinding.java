/*
 * Attaches the views of a SportHtmlActivityNew window to its fields, including a YouzanBrowser in
 * mview and the time_ll layout. Clicks on the close, help and back views go to the activity's
 * onViewClicked. The constructor binds each view by id and type and stores the three clickable
 * views so that unbind can detach their listeners later. unbind may run only once; it nulls the
 * activity's six view fields and the three stored views.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;
import com.tj.zgnews.custorm.MarqueeText;
import com.youzan.androidsdkx5.YouzanBrowser;

public class SportHtmlActivityNew_ViewBinding implements Unbinder {
  private SportHtmlActivityNew target;

  private View view7f0902b8;

  private View view7f090492;

  private View view7f09050b;

  public SportHtmlActivityNew_ViewBinding(SportHtmlActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each listener captures target, so the views keep a reference to the activity until unbind
   * removes the listeners.
   */
  public SportHtmlActivityNew_ViewBinding(final SportHtmlActivityNew target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    // findRequiredViewAsType fails with the quoted field description when R.id.view is missing or
    // is not a YouzanBrowser.
    target.mview = Utils.findRequiredViewAsType(source, R.id.view, "field 'mview'", YouzanBrowser.class);
    target.time_ll = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'time_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_close, "field 'tool_bar_close' and method 'onViewClicked'");
    target.tool_bar_close = Utils.castView(view, R.id.tool_bar_close, "field 'tool_bar_close'", TextView.class);
    view7f09050b = view;
    // DebouncingOnClickListener ignores a click that arrives in the same frame as an earlier one,
    // so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.showhelp_tool_bar, "field 'showhelp_tool_bar' and method 'onViewClicked'");
    target.showhelp_tool_bar = Utils.castView(view, R.id.showhelp_tool_bar, "field 'showhelp_tool_bar'", ImageView.class);
    view7f090492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.notice_text = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'notice_text'", MarqueeText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local first, so its fields can still be cleared through it after
    // this.target is nulled.
    SportHtmlActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.mview = null;
    target.time_ll = null;
    target.tool_bar_close = null;
    target.showhelp_tool_bar = null;
    target.notice_text = null;

    view7f09050b.setOnClickListener(null);
    view7f09050b = null;
    view7f090492.setOnClickListener(null);
    view7f090492 = null;
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
  }
}
