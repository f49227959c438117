/*
 * Looks up the list, refresh layout and toolbar title of SubscribeMeActivity by id and assigns
 * them to its fields, searching the window decor view when no source view is given. Each lookup
 * throws if the view is missing or of another type. unbind nulls all three fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.tj.zgnews.module.subscribe.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class SubscribeMeActivity_ViewBinding implements Unbinder {
  private SubscribeMeActivity target;

  public SubscribeMeActivity_ViewBinding(SubscribeMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeMeActivity_ViewBinding(SubscribeMeActivity target, View source) {
    this.target = target;

    // The ids recycler_list_id and swipe_id map to the fields recyclerListId and swipeId that the
    // activity uses for its list and refresh handling.
    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscribeMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerListId = null;
    target.swipeId = null;
    target.title_toolbar = null;
  }
}
