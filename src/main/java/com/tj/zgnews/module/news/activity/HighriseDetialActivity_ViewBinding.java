/*
 * Looks up the refresh layout and recycler view by id in a source view and stores them in the
 * activity's package-visible fields; the one-argument constructor searches the window's decor
 * view. findRequiredViewAsType fails at once if an id is missing or has the wrong type. unbind
 * nulls both fields and throws if called a second time.
 */
package com.tj.zgnews.module.news.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class HighriseDetialActivity_ViewBinding implements Unbinder {
  private HighriseDetialActivity target;

  public HighriseDetialActivity_ViewBinding(HighriseDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HighriseDetialActivity_ViewBinding(HighriseDetialActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerId = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recyclerId'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HighriseDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recyclerId = null;
  }
}
