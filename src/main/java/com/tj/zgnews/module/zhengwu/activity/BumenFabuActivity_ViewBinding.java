/*
 * Butter Knife view binding: the constructor finds three required views by id in the source view
 * and assigns them to the activity's fields, and unbind clears those fields. A missing view or
 * wrong type fails at bind time.
 */
package com.tj.zgnews.module.zhengwu.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class BumenFabuActivity_ViewBinding implements Unbinder {
  private BumenFabuActivity target;

  @UiThread
  public BumenFabuActivity_ViewBinding(BumenFabuActivity target) {
    // Without a source view, it searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BumenFabuActivity_ViewBinding(BumenFabuActivity target, View source) {
    this.target = target;

    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeId'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    BumenFabuActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeId = null;
    target.tv_title = null;
  }
}
