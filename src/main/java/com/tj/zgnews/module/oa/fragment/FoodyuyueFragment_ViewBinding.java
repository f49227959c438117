/*
 * Binds the RecyclerView with id food_recyc into FoodyuyueFragment.book_history and nulls it on
 * unbind. A missing or differently typed view throws at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.tj.zgnews.module.oa.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class FoodyuyueFragment_ViewBinding implements Unbinder {
  private FoodyuyueFragment target;

  public FoodyuyueFragment_ViewBinding(FoodyuyueFragment target, View source) {
    this.target = target;

    target.book_history = Utils.findRequiredViewAsType(source, R.id.food_recyc, "field 'book_history'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FoodyuyueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.book_history = null;
  }
}
