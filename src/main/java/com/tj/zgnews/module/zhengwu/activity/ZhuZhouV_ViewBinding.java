/*
 * Butter Knife view binding for ZhuZhouV: the constructors look up the list, the refresh layout
 * and the toolbar title by id in a root view, by default the activity's decor view, and assign
 * them to the activity's fields. unbind clears those fields and the stored target.
 */
package com.tj.zgnews.module.zhengwu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class ZhuZhouV_ViewBinding implements Unbinder {
  private ZhuZhouV target;

  public ZhuZhouV_ViewBinding(ZhuZhouV target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has another type, and names the field in
   * the message.
   */
  public ZhuZhouV_ViewBinding(ZhuZhouV target, View source) {
    this.target = target;

    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeId'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhuZhouV target = this.target;
    // The target is cleared first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeId = null;
    target.tv_title = null;
  }
}
