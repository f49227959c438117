/*
 * Binds PolicyofLawActivity's views by id from the window's decor view and routes taps on the
 * search icon to its doclick method. Each of the four lookups is marked required, so the layout
 * must contain all of them. unbind clears the fields and the click listener, and may be called
 * only once per binding.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class PolicyofLawActivity_ViewBinding implements Unbinder {
  private PolicyofLawActivity target;

  /**
   * Keeps the search view so unbind can detach its click listener after the target's field is
   * cleared.
   */
  private View view2131297393;

  @UiThread
  public PolicyofLawActivity_ViewBinding(PolicyofLawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyofLawActivity_ViewBinding(final PolicyofLawActivity target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.rvId = Utils.findRequiredViewAsType(source, R.id.rv_id, "field 'rvId'", RecyclerView.class);
    target.slId = Utils.findRequiredViewAsType(source, R.id.sl_id, "field 'slId'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_tool_bar, "field 'search_tool_bar' and method 'doclick'");
    target.search_tool_bar = Utils.castView(view, R.id.search_tool_bar, "field 'search_tool_bar'", ImageView.class);
    view2131297393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyofLawActivity target = this.target;
    // A second unbind finds target null and throws, so a binding cannot be released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.rvId = null;
    target.slId = null;
    target.search_tool_bar = null;

    view2131297393.setOnClickListener(null);
    view2131297393 = null;
  }
}
