/*
 * Looks up the RecyclerView and SmartRefreshLayout of SubscribeDetailActivity by id and assigns
 * them to its fields. It searches the window decor view when no source view is given. unbind nulls
 * both fields and throws IllegalStateException if it is called a second time.
 */
package com.tj.zgnews.module.subscribe.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class SubscribeDetailActivity_ViewBinding implements Unbinder {
  private SubscribeDetailActivity target;

  public SubscribeDetailActivity_ViewBinding(SubscribeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeDetailActivity_ViewBinding(SubscribeDetailActivity target, View source) {
    this.target = target;

    // The list comes from id recyclerview_highrise, which differs from the field name
    // recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_highrise, "field 'recyclerView'", RecyclerView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SubscribeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_layout = null;
  }
}
