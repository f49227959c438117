/*
 * Binds CarBookFragment's four view fields by id from the given root view and clears them on
 * unbind. findRequiredViewAsType throws if an id is missing or the view has another type, so the
 * layout must contain all four views.
 */
package com.tj.zgnews.module.oa.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class CarBookFragment_ViewBinding implements Unbinder {
  private CarBookFragment target;

  public CarBookFragment_ViewBinding(CarBookFragment target, View source) {
    this.target = target;

    target.oa_before_day = Utils.findRequiredViewAsType(source, R.id.oa_before_day, "field 'oa_before_day'", TextView.class);
    target.oa_after_day = Utils.findRequiredViewAsType(source, R.id.oa_after_day, "field 'oa_after_day'", TextView.class);
    target.oa_date_selector = Utils.findRequiredViewAsType(source, R.id.oa_date_selector, "field 'oa_date_selector'", LinearLayout.class);
    target.food_recyc = Utils.findRequiredViewAsType(source, R.id.food_recyc, "field 'food_recyc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarBookFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oa_before_day = null;
    target.oa_after_day = null;
    target.oa_date_selector = null;
    target.food_recyc = null;
  }
}
