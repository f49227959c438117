/*
 * Finds the suggestion fragment's RecyclerView and refresh layout by id and assigns them to its
 * fields, which initView then uses. unbind clears both fields, and it may be called only once.
 */
package com.tj.zgnews.module.personal.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

/**
 * MySuggestionFragment_ViewBinding
 */

public class MySuggestionFragment_ViewBinding implements Unbinder {
  private MySuggestionFragment target;

  public MySuggestionFragment_ViewBinding(MySuggestionFragment target, View source) {
    this.target = target;

    target.recyMylist = Utils.findRequiredViewAsType(source, R.id.recy_mylist, "field 'recyMylist'", RecyclerView.class);
    target.slId = Utils.findRequiredViewAsType(source, R.id.sl_id, "field 'slId'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MySuggestionFragment target = this.target;
    // target is nulled on the first call, so any repeated unbind call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyMylist = null;
    target.slId = null;
  }
}
