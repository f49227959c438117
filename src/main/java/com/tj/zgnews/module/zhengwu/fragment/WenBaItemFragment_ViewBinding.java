/*
 * Fills WenBaItemFragment's RecyclerView and SmartRefreshLayout fields from the inflated view in
 * the constructor, failing at once if either id is missing or has the wrong type; unbind nulls
 * both fields again.
 */
package com.tj.zgnews.module.zhengwu.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class WenBaItemFragment_ViewBinding implements Unbinder {
  private WenBaItemFragment target;

  public WenBaItemFragment_ViewBinding(WenBaItemFragment target, View source) {
    this.target = target;

    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WenBaItemFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing fields on
    // a stale fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
  }
}
