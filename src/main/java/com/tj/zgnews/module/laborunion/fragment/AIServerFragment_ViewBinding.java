/*
 * Binds AIServerFragment's list, refresh layout and search box from an inflated layout, and routes
 * the search button's clicks to doclick. Each lookup fails if the id is missing or has the wrong
 * type. unbind clears the fields and the click listener, and a second unbind throws.
 */
package com.tj.zgnews.module.laborunion.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class AIServerFragment_ViewBinding implements Unbinder {
  private AIServerFragment target;

  /**
   * Keeps the search button so unbind can remove its listener.
   */
  private View view2131296929;

  @UiThread
  public AIServerFragment_ViewBinding(final AIServerFragment target, View source) {
    this.target = target;

    View view;
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
    target.aiserver_listview = Utils.findRequiredViewAsType(source, R.id.aiserver_listview, "field 'aiserver_listview'", RecyclerView.class);
    target.legal_search_tv = Utils.findRequiredViewAsType(source, R.id.legal_search_tv, "field 'legal_search_tv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.legal_search, "method 'doclick'");
    view2131296929 = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double tap
    // sends one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AIServerFragment target = this.target;
    // target is nulled on the first unbind, which makes any later call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeNewsId = null;
    target.aiserver_listview = null;
    target.legal_search_tv = null;

    view2131296929.setOnClickListener(null);
    view2131296929 = null;
  }
}
