/*
 * Looks up title_toolbar and food_recyc by id under a root view and stores them on a
 * MenuDetailActivity. unbind clears both fields and throws if called a second time. No click
 * listeners are set.
 */
package com.tj.zgnews.module.oa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class MenuDetailActivity_ViewBinding implements Unbinder {
  private MenuDetailActivity target;

  /**
   * Uses the window's decor view as root, so both ids are searched in the whole activity view
   * tree.
   */
  @UiThread
  public MenuDetailActivity_ViewBinding(MenuDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuDetailActivity_ViewBinding(MenuDetailActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view is not of the given
    // class.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.food_recyc = Utils.findRequiredViewAsType(source, R.id.food_recyc, "field 'food_recyc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuDetailActivity target = this.target;
    // target is nulled first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.food_recyc = null;
  }
}
