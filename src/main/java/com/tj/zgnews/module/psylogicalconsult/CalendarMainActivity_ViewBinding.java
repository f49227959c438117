/*
 * Binds CalendarMainActivity's view fields to views found under a source view, and routes clicks
 * on the previous- and next-month views to its doclick method. unbind reverses this by clearing
 * the fields and detaching both click listeners, and it may run only once per binding.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class CalendarMainActivity_ViewBinding implements Unbinder {
  private CalendarMainActivity target;

  private View view2131624823;

  private View view2131624824;

  public CalendarMainActivity_ViewBinding(CalendarMainActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public CalendarMainActivity_ViewBinding(final CalendarMainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the error thrown when the id is missing or the view has
    // another type.
    target.my_test_grid = Utils.findRequiredViewAsType(source, R.id.my_test_grid, "field 'my_test_grid'", GridView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.before_month_tv, "field 'before_month_tv' and method 'doclick'");
    target.before_month_tv = Utils.castView(view, R.id.before_month_tv, "field 'before_month_tv'", TextView.class);
    // Kept so that unbind can detach this view's listener later.
    view2131624823 = view;
    // The debouncing listener drops rapid repeat clicks; both views share doclick, which tells
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_month_tv, "field 'next_month_tv' and method 'doclick'");
    target.next_month_tv = Utils.castView(view, R.id.next_month_tv, "field 'next_month_tv'", TextView.class);
    view2131624824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.now_time = Utils.findRequiredViewAsType(source, R.id.now_time, "field 'now_time'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarMainActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_test_grid = null;
    target.title_toolbar = null;
    target.before_month_tv = null;
    target.next_month_tv = null;
    target.now_time = null;

    view2131624823.setOnClickListener(null);
    view2131624823 = null;
    view2131624824.setOnClickListener(null);
    view2131624824 = null;
  }
}
