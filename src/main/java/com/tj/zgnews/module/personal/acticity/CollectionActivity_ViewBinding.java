/*
 * Binds the five view fields of CollectionActivity to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Each lookup is required, so a missing view or a wrong type makes the constructor
 * fail rather than leave a field null.
 */
package com.tj.zgnews.module.personal.acticity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    target.tv_empty_collotion_activity = Utils.findRequiredViewAsType(source, R.id.tv_empty_collection_activity, "field 'tv_empty_collotion_activity'", TextView.class);
    target.ptrlistview = Utils.findRequiredViewAsType(source, R.id.ptrlistview_activity_collection, "field 'ptrlistview'", RecyclerView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.tv_empty_collotion_activity = null;
    target.ptrlistview = null;
    target.ll_back = null;
    target.tv_title = null;
  }
}
