/*
 * Connects SubscribeDetailActivity2 to its layout. It finds each required view by id and stores it
 * in the activity's field with a type check. It also sets debounced click listeners that call
 * onViewClicked for the two follow images and goback for the back button. The three listened views
 * are kept so that unbind can remove their listeners. unbind clears all fields and listeners, and
 * it can run only once.
 */
package com.tj.zgnews.module.subscribe.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CircleImageView;

public class SubscribeDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as used up.
   */
  private SubscribeDetailActivity2 target;

  /**
   * Kept only so that unbind can remove its click listener; the same holds for the two fields
   * below.
   */
  private View view2131296769;

  private View view2131296788;

  private View view2131296345;

  public SubscribeDetailActivity2_ViewBinding(SubscribeDetailActivity2 target) {
    // Binds against the window's decor view, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeDetailActivity2_ViewBinding(final SubscribeDetailActivity2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all of these ids.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_stilte_layout, "field 'title_toolbar'", TextView.class);
    target.rl_sub = Utils.findRequiredViewAsType(source, R.id.rl_sub, "field 'rl_sub'", RelativeLayout.class);
    target.imgIconId = Utils.findRequiredViewAsType(source, R.id.img_icon_id, "field 'imgIconId'", CircleImageView.class);
    // The view is found untyped first so that it can receive both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_focususer_id, "field 'imgFocususerId' and method 'onViewClicked'");
    target.imgFocususerId = Utils.castView(view, R.id.img_focususer_id, "field 'imgFocususerId'", ImageView.class);
    view2131296769 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNameId = Utils.findRequiredViewAsType(source, R.id.tv_name_id, "field 'tvNameId'", TextView.class);
    target.tvDescribeId = Utils.findRequiredViewAsType(source, R.id.tv_describe_id, "field 'tvDescribeId'", TextView.class);
    target.tvSubscribeNumId = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_num_id, "field 'tvSubscribeNumId'", TextView.class);
    target.tablayoutId = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tablayoutId'", TabLayout.class);
    target.viewpagerId = Utils.findRequiredViewAsType(source, R.id.viewpager_id, "field 'viewpagerId'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_removefocususer_id, "field 'imgRemovefocususerId' and method 'onViewClicked'");
    target.imgRemovefocususerId = Utils.castView(view, R.id.img_removefocususer_id, "field 'imgRemovefocususerId'", ImageView.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.share_subscribe = Utils.findRequiredViewAsType(source, R.id.share_subscribe, "field 'share_subscribe'", ImageView.class);
    // back_stitle_layout has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.back_stitle_layout, "method 'goback'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goback(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeDetailActivity2 target = this.target;
    // A second unbind throws here rather than working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.rl_sub = null;
    target.imgIconId = null;
    target.imgFocususerId = null;
    target.tvNameId = null;
    target.tvDescribeId = null;
    target.tvSubscribeNumId = null;
    target.tablayoutId = null;
    target.viewpagerId = null;
    target.imgRemovefocususerId = null;
    target.share_subscribe = null;

    // Listeners are removed from the kept views so that those views no longer point at the
    // activity.
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
