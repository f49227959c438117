/*
 * Butter Knife view binding for SubscribeZhuzhouVMoreActivity. It fills the activity's tv_title,
 * ll_back and recyclerList2Id fields from a source view, and unbind sets them back to null.
 */
package com.tj.zgnews.module.zhengwu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class SubscribeZhuzhouVMoreActivity_ViewBinding implements Unbinder {
  private SubscribeZhuzhouVMoreActivity target;

  /**
   * Binds against the window's decor view, so ll_back comes from the toolbar frame and the others
   * from activity_subscribe_zhuzhouv.
   */
  public SubscribeZhuzhouVMoreActivity_ViewBinding(SubscribeZhuzhouVMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is missing or the view has another type. The quoted
   * field name is used in that error message.
   */
  public SubscribeZhuzhouVMoreActivity_ViewBinding(SubscribeZhuzhouVMoreActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.recyclerList2Id = Utils.findRequiredViewAsType(source, R.id.recycler_list2_id, "field 'recyclerList2Id'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubscribeZhuzhouVMoreActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_back = null;
    target.recyclerList2Id = null;
  }
}
