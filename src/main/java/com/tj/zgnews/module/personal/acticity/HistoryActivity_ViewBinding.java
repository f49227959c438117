/*
 * Finds the activity's five views by resource id, writes them into its fields, and clears those
 * fields on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one takes any root view. findRequiredViewAsType throws if an id is missing or the
 * view has another type.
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

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    target.tv_empty_collotion_activity = Utils.findRequiredViewAsType(source, R.id.tv_empty_collection_activity, "field 'tv_empty_collotion_activity'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.ptrlistview = Utils.findRequiredViewAsType(source, R.id.ptrlistview_activity_collection, "field 'ptrlistview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // Bindings can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.tv_empty_collotion_activity = null;
    target.tv_title = null;
    target.ll_back = null;
    target.ptrlistview = null;
  }
}
