/*
 * Connects ZhengWuActivity's RecyclerView and SmartRefreshLayout fields to their views by id and
 * sends debounced clicks on ll_back to goBack. unbind clears those fields and detaches the click
 * listener.
 */
package com.tj.zgnews.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class ZhengWuActivity_ViewBinding implements Unbinder {
  private ZhengWuActivity target;

  private View llBack;

  @UiThread
  public ZhengWuActivity_ViewBinding(ZhengWuActivity target) {
    // Views are searched from the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhengWuActivity_ViewBinding(final ZhengWuActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, fails here with an exception naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_highrise, "field 'recyclerView'", RecyclerView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
    llBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhengWuActivity target = this.target;
    // Only the first unbind succeeds; after it target is null and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_layout = null;

    llBack.setOnClickListener(null);
    llBack = null;
  }
}
