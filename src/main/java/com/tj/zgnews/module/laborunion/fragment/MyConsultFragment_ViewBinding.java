/*
 * Fills MyConsultFragment's recyMylist and slId from the inflated view and sets them back to null
 * on unbind, holding the fragment reference only until then.
 */
package com.tj.zgnews.module.laborunion.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class MyConsultFragment_ViewBinding implements Unbinder {
  private MyConsultFragment target;

  public MyConsultFragment_ViewBinding(MyConsultFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view has another type, so the layout
    // must contain both views.
    target.recyMylist = Utils.findRequiredViewAsType(source, R.id.recy_mylist, "field 'recyMylist'", RecyclerView.class);
    target.slId = Utils.findRequiredViewAsType(source, R.id.sl_id, "field 'slId'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyConsultFragment target = this.target;
    // A second call to unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyMylist = null;
    target.slId = null;
  }
}
