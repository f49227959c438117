/*
 * Connects WenZhengDetialActivity's annotated fields and its back button to views in a layout, and
 * undoes that in unbind. The constructor looks up each view by id, failing with an exception if
 * one is missing or of the wrong type. It also routes clicks on ll_back to GoBack, while unbind
 * nulls the same fields and detaches that listener.
 */
package com.tj.zgnews.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class WenZhengDetialActivity_ViewBinding implements Unbinder {
  private WenZhengDetialActivity target;

  private View llBack;

  @UiThread
  public WenZhengDetialActivity_ViewBinding(WenZhengDetialActivity target) {
    // With no root given, views are searched in the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenZhengDetialActivity_ViewBinding(final WenZhengDetialActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'GoBack'");
    llBack = view;
    // Repeated taps in quick succession are collapsed into a single call to GoBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WenZhengDetialActivity target = this.target;
    // Only the first unbind succeeds; after it target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.tv_title = null;

    llBack.setOnClickListener(null);
    llBack = null;
  }
}
