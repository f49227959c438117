/*
 * Binds AskZhengActivity's three @BindView fields to views under a root view and routes ll_back
 * clicks to GoBack. unbind clears those fields and the listener again. Each lookup is a required
 * one, so a missing id or a view of the wrong type fails at bind time.
 */
package com.tj.zgnews.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class AskZhengActivity_ViewBinding implements Unbinder {
  private AskZhengActivity target;

  /**
   * The ll_back view is kept here so that unbind can detach its click listener.
   */
  private View viewLlBack;

  @UiThread
  public AskZhengActivity_ViewBinding(AskZhengActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskZhengActivity_ViewBinding(final AskZhengActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'GoBack'");
    viewLlBack = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskZhengActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_id = null;
    target.refresh_id = null;
    target.tv_title = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
