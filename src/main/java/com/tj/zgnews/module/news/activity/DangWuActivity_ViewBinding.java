/*
 * Binds DangWuActivity's recyclerView and swipe_layout by id and routes the ll_back view's clicks
 * to goBack through a DebouncingOnClickListener. unbind throws if it is called twice; otherwise it
 * nulls both fields and removes the click listener.
 */
package com.tj.zgnews.module.news.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class DangWuActivity_ViewBinding implements Unbinder {
  private DangWuActivity target;

  /**
   * Kept so that unbind can detach the click listener set on it; without that, the view would keep
   * a listener that refers to the activity.
   */
  private View llBackView;

  @UiThread
  public DangWuActivity_ViewBinding(DangWuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DangWuActivity_ViewBinding(final DangWuActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_highrise, "field 'recyclerView'", RecyclerView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goBack(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DangWuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_layout = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
