/*
 * Connects Album_Activity's pager and text fields and its back button to the inflated layout. The
 * constructors look up each id under the given root (by default the window's decor view), cast it
 * to the expected type, and throw if any view is missing. A click on img_back is forwarded to
 * onViewClicked through a debouncing listener. unbind clears the fields and the listener, and a
 * second unbind throws.
 */
package com.tj.zgnews.module.news.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class Album_Activity_ViewBinding implements Unbinder {
  private Album_Activity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View imgBackView;

  public Album_Activity_ViewBinding(Album_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Album_Activity_ViewBinding(final Album_Activity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.img_detail_test_pager, "field 'mViewPager'", ViewPager.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.img_detail_title_id, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.img_detail_content_id, "field 'mTextViewContent'", TextView.class);
    target.mTextViewNumber = Utils.findRequiredViewAsType(source, R.id.img_detial_number_id, "field 'mTextViewNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Album_Activity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTextViewTitle = null;
    target.mTextViewContent = null;
    target.mTextViewNumber = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
