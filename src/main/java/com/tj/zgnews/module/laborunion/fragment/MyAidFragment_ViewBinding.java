/*
 * Binds MyAidFragment's RecyclerView and SmartRefreshLayout from an inflated layout, failing if
 * either id is missing or has the wrong type. unbind nulls both fields and throws if bindings were
 * already cleared.
 */
package com.tj.zgnews.module.laborunion.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class MyAidFragment_ViewBinding implements Unbinder {
  private MyAidFragment target;

  @UiThread
  public MyAidFragment_ViewBinding(MyAidFragment target, View source) {
    this.target = target;

    target.recyMylist = Utils.findRequiredViewAsType(source, R.id.recy_mylist, "field 'recyMylist'", RecyclerView.class);
    target.slId = Utils.findRequiredViewAsType(source, R.id.sl_id, "field 'slId'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.recyMylist = null;
    target.slId = null;
  }
}
