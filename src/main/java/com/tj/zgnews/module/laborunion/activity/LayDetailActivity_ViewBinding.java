/*
 * Assigns LayDetailActivity's title and content TextViews from a root view, and clears them in
 * unbind.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class LayDetailActivity_ViewBinding implements Unbinder {
  private LayDetailActivity target;

  public LayDetailActivity_ViewBinding(LayDetailActivity target) {
    // Uses the window decor view as the default search root.
    this(target, target.getWindow().getDecorView());
  }

  public LayDetailActivity_ViewBinding(LayDetailActivity target, View source) {
    this.target = target;

    // Missing ids or views that are not TextViews make these lookups throw.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    LayDetailActivity target = this.target;
    // Calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
  }
}
