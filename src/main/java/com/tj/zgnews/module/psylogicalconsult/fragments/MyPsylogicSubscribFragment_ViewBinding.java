/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to views found by id in the
 * inflated layout. The lookup throws if a view is missing or has the wrong type, and unbind()
 * nulls both fields again.
 */
package com.tj.zgnews.module.psylogicalconsult.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class MyPsylogicSubscribFragment_ViewBinding implements Unbinder {
  private MyPsylogicSubscribFragment target;

  @UiThread
  public MyPsylogicSubscribFragment_ViewBinding(MyPsylogicSubscribFragment target, View source) {
    this.target = target;

    target.myconsult_listview = Utils.findRequiredViewAsType(source, R.id.myconsult_listview, "field 'myconsult_listview'", RecyclerView.class);
    target.slId = Utils.findRequiredViewAsType(source, R.id.my_smart_layout, "field 'slId'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyPsylogicSubscribFragment target = this.target;
    // Calling unbind() a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myconsult_listview = null;
    target.slId = null;
  }
}
