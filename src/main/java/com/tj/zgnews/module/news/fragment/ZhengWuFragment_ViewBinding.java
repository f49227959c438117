/*
 * Binds ZhengWuFragment's list and refresh container fields to views in its inflated layout by ID.
 * unbind sets both fields back to null and drops the reference to the fragment.
 */
package com.tj.zgnews.module.news.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class ZhengWuFragment_ViewBinding implements Unbinder {
  private ZhengWuFragment target;

  @UiThread
  public ZhengWuFragment_ViewBinding(ZhengWuFragment target, View source) {
    this.target = target;

    // A missing ID or a view of another type makes this lookup throw rather than leave the field
    // null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_highrise, "field 'recyclerView'", RecyclerView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZhengWuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_layout = null;
  }
}
