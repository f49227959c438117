/*
 * Binds FoodJiuCanFragment's view fields by id and sends clicks on oa_before_day, oa_after_day and
 * oa_date_selector to target.doselectdate. The three clickable views also get their own fields so
 * unbind can remove their listeners. Each listener is a DebouncingOnClickListener, which
 * suppresses rapid repeated clicks.
 */
package com.tj.zgnews.module.oa.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class FoodJiuCanFragment_ViewBinding implements Unbinder {
  private FoodJiuCanFragment target;

  private View view7f090264;

  private View view7f090266;

  private View view7f090263;

  public FoodJiuCanFragment_ViewBinding(final FoodJiuCanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView. Any layout change must keep both the id and the type.
    view = Utils.findRequiredView(source, R.id.oa_before_day, "field 'oa_before_day' and method 'doselectdate'");
    target.oa_before_day = Utils.castView(view, R.id.oa_before_day, "field 'oa_before_day'", TextView.class);
    view7f090264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doselectdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oa_after_day, "field 'oa_after_day' and method 'doselectdate'");
    target.oa_after_day = Utils.castView(view, R.id.oa_after_day, "field 'oa_after_day'", TextView.class);
    view7f090266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doselectdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oa_date_selector, "field 'oa_date_selector' and method 'doselectdate'");
    target.oa_date_selector = Utils.castView(view, R.id.oa_date_selector, "field 'oa_date_selector'", LinearLayout.class);
    view7f090263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doselectdate(p0);
      }
    });
    target.food_recyc = Utils.findRequiredViewAsType(source, R.id.food_recyc, "field 'food_recyc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FoodJiuCanFragment target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oa_before_day = null;
    target.oa_after_day = null;
    target.oa_date_selector = null;
    target.food_recyc = null;

    // The anonymous listeners capture target, so they are detached here; otherwise the old views
    // would keep the fragment reachable.
    view7f090264.setOnClickListener(null);
    view7f090264 = null;
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f090263.setOnClickListener(null);
    view7f090263 = null;
  }
}
