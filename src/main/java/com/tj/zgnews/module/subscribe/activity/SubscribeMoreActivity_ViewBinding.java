/*
 * ButterKnife binder that looks up the four views SubscribeMoreActivity declares with @BindView,
 * stores them in its fields, and clears them again on unbind. The one-argument constructor
 * searches the activity's decor view.
 */
package com.tj.zgnews.module.subscribe.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class SubscribeMoreActivity_ViewBinding implements Unbinder {
  private SubscribeMoreActivity target;

  public SubscribeMoreActivity_ViewBinding(SubscribeMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeMoreActivity_ViewBinding(SubscribeMoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.recyclerList2Id = Utils.findRequiredViewAsType(source, R.id.recycler_list2_id, "field 'recyclerList2Id'", RecyclerView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscribeMoreActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerListId = null;
    target.recyclerList2Id = null;
    target.ll_back = null;
    target.tv_title = null;
  }
}
