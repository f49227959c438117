/*
 * Connects AllZhengActivity's recycler, refresh layout and title fields to the inflated layout,
 * and forwards ll_back clicks to GoBack through a debouncing listener. Each lookup under the root
 * view (by default the decor view) throws if the id is missing or has the wrong type. unbind
 * clears the fields and the listener, and a second unbind throws.
 */
package com.tj.zgnews.module.news.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class AllZhengActivity_ViewBinding implements Unbinder {
  private AllZhengActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View llBackView;

  public AllZhengActivity_ViewBinding(AllZhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllZhengActivity_ViewBinding(final AllZhengActivity target, View source) {
    this.target = target;

    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
    // The tv_title field is filled from the title_toolbar id.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'GoBack'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.GoBack(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AllZhengActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_id = null;
    target.refresh_id = null;
    target.tv_title = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
