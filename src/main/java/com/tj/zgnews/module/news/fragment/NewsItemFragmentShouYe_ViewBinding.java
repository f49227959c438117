/*
 * Binds the fragment's list, refresh layout and top bar by id, and routes clicks on the office and
 * search buttons to its Click method through debouncing listeners. unbind clears those fields and
 * listeners and throws if it is called a second time.
 */
package com.tj.zgnews.module.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class NewsItemFragmentShouYe_ViewBinding implements Unbinder {
  private NewsItemFragmentShouYe target;

  /**
   * Kept so unbind can clear the office button listener.
   */
  private View view2131624052;

  private View view2131624053;

  public NewsItemFragmentShouYe_ViewBinding(final NewsItemFragmentShouYe target, View source) {
    this.target = target;

    View view;
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
    target.topLl = Utils.findRequiredViewAsType(source, R.id.shouye_top_ll, "field 'topLl'", LinearLayout.class);
    // Each lookup throws if the id is missing, naming the field or method in the message.
    view = Utils.findRequiredView(source, R.id.img_oa, "method 'Click'");
    view2131624052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'Click'");
    view2131624053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsItemFragmentShouYe target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
    target.topLl = null;

    view2131624052.setOnClickListener(null);
    view2131624052 = null;
    view2131624053.setOnClickListener(null);
    view2131624053 = null;
  }
}
