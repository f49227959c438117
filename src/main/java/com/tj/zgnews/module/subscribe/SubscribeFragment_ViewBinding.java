/*
 * Fills the fragment's recycler and refresh-layout fields from the given view, failing if a
 * required view is missing or has the wrong type; unbind clears them again.
 */
package com.tj.zgnews.module.subscribe;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class SubscribeFragment_ViewBinding implements Unbinder {
  private SubscribeFragment target;

  public SubscribeFragment_ViewBinding(SubscribeFragment target, View source) {
    this.target = target;

    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SubscribeFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerListId = null;
    target.swipeId = null;
  }
}
