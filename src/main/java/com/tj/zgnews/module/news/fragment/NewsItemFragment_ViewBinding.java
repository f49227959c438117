/*
 * Connects a NewsItemFragment to its inflated layout. The constructor finds the list and the
 * pull-to-refresh container by ID and stores them in the fragment's fields. unbind later clears
 * those fields and drops this object's reference to the fragment.
 */
package com.tj.zgnews.module.news.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class NewsItemFragment_ViewBinding implements Unbinder {
  private NewsItemFragment target;

  @UiThread
  public NewsItemFragment_ViewBinding(NewsItemFragment target, View source) {
    this.target = target;

    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsItemFragment target = this.target;
    // A second unbind finds target already null and fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
  }
}
