/*
 * Connects a CarActivity to its views. The constructor looks up each bound field by id under a
 * root view, stores it on the target, and attaches click listeners on ll_jiucan and ll_yuyue that
 * call onViewClicked. unbind clears those fields and detaches the listeners, and it may run only
 * once per binding.
 */
package com.tj.zgnews.module.oa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class CarActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so it doubles as the flag that the binding is still live.
   */
  private CarActivity target;

  /**
   * view2131296979 and view2131297031 keep the two clickable views so unbind can remove their
   * listeners.
   */
  private View view2131296979;

  private View view2131297031;

  /**
   * Uses the window's decor view as the root, so each id is searched in the whole activity view
   * tree.
   */
  @UiThread
  public CarActivity_ViewBinding(CarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarActivity_ViewBinding(final CarActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is not found or the view is not
    // of the given class.
    target.frameFragment = Utils.findRequiredViewAsType(source, R.id.frame_fragment, "field 'frameFragment'", FrameLayout.class);
    target.imgJiucan = Utils.findRequiredViewAsType(source, R.id.img_jiucan, "field 'imgJiucan'", ImageView.class);
    target.tvJiucan = Utils.findRequiredViewAsType(source, R.id.tv_jiucan, "field 'tvJiucan'", TextView.class);
    target.imgYuyue = Utils.findRequiredViewAsType(source, R.id.img_yuyue, "field 'imgYuyue'", ImageView.class);
    target.tvYuyue = Utils.findRequiredViewAsType(source, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jiucan, "method 'onViewClicked'");
    view2131296979 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled
    // on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yuyue, "method 'onViewClicked'");
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarActivity target = this.target;
    // target is cleared before anything else, so a second unbind call throws here instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameFragment = null;
    target.imgJiucan = null;
    target.tvJiucan = null;
    target.imgYuyue = null;
    target.tvYuyue = null;
    target.title_toolbar = null;

    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
  }
}
