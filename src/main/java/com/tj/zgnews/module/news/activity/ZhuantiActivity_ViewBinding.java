/*
 * Butter Knife binding for ZhuantiActivity that looks up its RecyclerView, SmartRefreshLayout and
 * name label by id and assigns them to the activity's fields. Each lookup is required, so a
 * missing or mistyped view fails while binding rather than later. unbind nulls those fields and
 * throws if called a second time.
 */
package com.tj.zgnews.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class ZhuantiActivity_ViewBinding implements Unbinder {
  private ZhuantiActivity target;

  @UiThread
  public ZhuantiActivity_ViewBinding(ZhuantiActivity target) {
    // Uses the decor view as the root, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuantiActivity_ViewBinding(ZhuantiActivity target, View source) {
    this.target = target;

    target.rvId = Utils.findRequiredViewAsType(source, R.id.rv_id, "field 'rvId'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.zhuanti_smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.zhuantiname = Utils.findRequiredViewAsType(source, R.id.zhuanti_name, "field 'zhuantiname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuantiActivity target = this.target;
    // The null target marks bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvId = null;
    target.smartrefresh = null;
    target.zhuantiname = null;
  }
}
