/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to views found by id in the
 * inflated layout, failing if either view is missing or has another type. unbind clears both
 * fields and throws if it is called a second time.
 */
package com.tj.zgnews.module.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class NewsItemFragmentMain_ViewBinding implements Unbinder {
  private NewsItemFragmentMain target;

  public NewsItemFragmentMain_ViewBinding(NewsItemFragmentMain target, View source) {
    this.target = target;

    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsItemFragmentMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes any later unbind call hit the check above.
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
  }
}
