/*
 * Wires DifficultFormActivity's toolbar title field and btn_add click handler to views under a
 * root view. unbind removes both so the activity is released.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class DifficultFormActivity_ViewBinding implements Unbinder {
  private DifficultFormActivity target;

  private View view7f0900ae;

  public DifficultFormActivity_ViewBinding(DifficultFormActivity target) {
    // With no root passed, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DifficultFormActivity_ViewBinding(final DifficultFormActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.title_toolbar is absent or is not a TextView.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view7f0900ae = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DifficultFormActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;

    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
  }
}
