/*
 * Binds the welcome screen's four views into the activity's fields and routes taps on the skip
 * text and the enter button to onViewClicked through debounced listeners. The constructor throws
 * if any required view is missing; unbind clears the fields and both listeners and can run only
 * once.
 */
package com.tj.zgnews.module;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Held only so unbind can detach the skip view's click listener.
   */
  private View view2131297761;

  /**
   * Held only so unbind can detach the enter button's click listener.
   */
  private View view2131296437;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Searches the window's decor view, so setContentView must have run first, as it does before
    // ButterKnife.bind in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.adflashImgAd = Utils.findRequiredViewAsType(source, R.id.adflash_img_ad, "field 'adflashImgAd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_welcome_skip, "field 'tv_welcome_skip' and method 'onViewClicked'");
    target.tv_welcome_skip = Utils.castView(view, R.id.tv_welcome_skip, "field 'tv_welcome_skip'", TextView.class);
    view2131297761 = view;
    // The debouncing listener ignores further taps until the main thread has handled the first, so
    // a quick double tap on skip reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_guide_enter, "field 'btn_guide_enter' and method 'onViewClicked'");
    target.btn_guide_enter = Utils.castView(view, R.id.btn_guide_enter, "field 'btn_guide_enter'", Button.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adflashImgAd = null;
    target.tv_welcome_skip = null;
    target.viewpager = null;
    target.btn_guide_enter = null;

    view2131297761.setOnClickListener(null);
    view2131297761 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
