/*
 * Binds the calendar screen's grid, month labels, title, organisation list and empty-state text to
 * an OnlineSubscribeFragment. Clicks on the previous-month and next-month labels go to the
 * fragment's doclick method. unbind reverses this once: it nulls the six view fields and removes
 * the two listeners, and a second call throws.
 */
package com.tj.zgnews.module.psylogicalconsult.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class OnlineSubscribeFragment_ViewBinding implements Unbinder {
  private OnlineSubscribeFragment target;

  private View beforeMonthTvView;

  private View nextMonthTvView;

  /**
   * Every id must exist in source with a matching widget type, or the lookup throws naming the
   * field.
   */
  @UiThread
  public OnlineSubscribeFragment_ViewBinding(final OnlineSubscribeFragment target, View source) {
    this.target = target;

    View view;
    target.my_test_grid = Utils.findRequiredViewAsType(source, R.id.my_test_grid, "field 'my_test_grid'", GridView.class);
    // Both month labels share one doclick handler, which switches on the clicked view's id. The
    // debouncing wrapper ignores rapid repeat taps, so a quick double tap moves the month only
    // once.
    view = Utils.findRequiredView(source, R.id.before_month_tv, "field 'before_month_tv' and method 'doclick'");
    target.before_month_tv = Utils.castView(view, R.id.before_month_tv, "field 'before_month_tv'", TextView.class);
    beforeMonthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_month_tv, "field 'next_month_tv' and method 'doclick'");
    target.next_month_tv = Utils.castView(view, R.id.next_month_tv, "field 'next_month_tv'", TextView.class);
    nextMonthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.now_time = Utils.findRequiredViewAsType(source, R.id.now_time, "field 'now_time'", TextView.class);
    target.org_listview = Utils.findRequiredViewAsType(source, R.id.org_listview, "field 'org_listview'", RecyclerView.class);
    target.noorg_tv = Utils.findRequiredViewAsType(source, R.id.noorg_tv, "field 'noorg_tv'", TextView.class);
  }

  /**
   * The target is nulled before the cleanup, so the guard rejects repeated calls.
   */
  @Override
  @CallSuper
  public void unbind() {
    OnlineSubscribeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_test_grid = null;
    target.before_month_tv = null;
    target.next_month_tv = null;
    target.now_time = null;
    target.org_listview = null;
    target.noorg_tv = null;

    // Removing the listeners drops their captured reference to the fragment, so the old views no
    // longer keep it reachable.
    beforeMonthTvView.setOnClickListener(null);
    beforeMonthTvView = null;
    nextMonthTvView.setOnClickListener(null);
    nextMonthTvView = null;
  }
}
