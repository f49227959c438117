/*
 * Binds VideoFragmentMain's tab layout and view pager to views found by id in the inflated layout,
 * and sets them back to null on unbind.
 */
package com.tj.zgnews.module.video;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.tj.zgnews.R;

public class VideoFragmentMain_ViewBinding implements Unbinder {
  private VideoFragmentMain target;

  public VideoFragmentMain_ViewBinding(VideoFragmentMain target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.video_tablayout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.video_tab_viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VideoFragmentMain target = this.target;
    // Clearing target first makes a second unbind fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
