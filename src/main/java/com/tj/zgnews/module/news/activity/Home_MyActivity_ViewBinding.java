/*
 * Wires the ll_back view's click to Home_MyActivity.doclick and keeps that view so unbind can
 * remove the listener. DebouncingOnClickListener ignores further clicks that arrive in the same
 * main-thread pass as one already handled.
 */
package com.tj.zgnews.module.news.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class Home_MyActivity_ViewBinding implements Unbinder {
  private Home_MyActivity target;

  private View view2131296952;

  public Home_MyActivity_ViewBinding(Home_MyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Home_MyActivity_ViewBinding(final Home_MyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'doclick'");
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Home_MyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener stops the view from calling into the activity after unbind; a second
    // unbind throws before reaching here.
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
  }
}
