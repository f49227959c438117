/*
 * Looks up the views of SubscribeDetailActivityTaps by id and stores them in its fields, then
 * clears them again. The one-argument constructor searches the activity's window decor view. Each
 * lookup must find a view of the stated type, or it throws with the field name in the message.
 * unbind nulls every bound field and may run only once.
 */
package com.tj.zgnews.module.subscribe.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class SubscribeDetailActivityTaps_ViewBinding implements Unbinder {
  private SubscribeDetailActivityTaps target;

  public SubscribeDetailActivityTaps_ViewBinding(SubscribeDetailActivityTaps target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeDetailActivityTaps_ViewBinding(SubscribeDetailActivityTaps target, View source) {
    this.target = target;

    target.tv_title_id = Utils.findRequiredViewAsType(source, R.id.tv_title_id, "field 'tv_title_id'", TextView.class);
    target.tv_introduce_id = Utils.findRequiredViewAsType(source, R.id.tv_introduce_id, "field 'tv_introduce_id'", TextView.class);
    target.img_subscribe_id = Utils.findRequiredViewAsType(source, R.id.img_subscribe_id, "field 'img_subscribe_id'", TextView.class);
    target.img_unsubscribe_id = Utils.findRequiredViewAsType(source, R.id.img_unsubscribe_id, "field 'img_unsubscribe_id'", TextView.class);
    target.ll_bg_id = Utils.findRequiredViewAsType(source, R.id.ll_bg_id, "field 'll_bg_id'", LinearLayout.class);
      target.fensi_id = Utils.findRequiredViewAsType(source, R.id.fensi_id, "field 'fensi_id'", TextView.class);
      // The tab strip and pager are found under the ids video_tablayout and video_tab_viewpager,
      // which differ from their field names.
      target.tabLayout = Utils.findRequiredViewAsType(source, R.id.video_tablayout, "field 'tabLayout'", TabLayout.class);
      target.viewpager = Utils.findRequiredViewAsType(source, R.id.video_tab_viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SubscribeDetailActivityTaps target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_id = null;
    target.tv_introduce_id = null;
    target.img_subscribe_id = null;
    target.img_unsubscribe_id = null;
    target.ll_bg_id = null;
    target.fensi_id = null;
      target.tabLayout = null;
      target.viewpager = null;
  }
}
