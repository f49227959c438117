/*
 * Connects the activity's four annotated view fields to views found by id in a source view, and
 * clears them again on unbind. Each lookup fails with an exception if the id is missing or the
 * view has another type.
 */
package com.tj.zgnews.module.zhengwu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class ZhihuiZhengwuActivity_ViewBinding implements Unbinder {
  private ZhihuiZhengwuActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's content view must be set before
   * binding.
   */
  public ZhihuiZhengwuActivity_ViewBinding(ZhihuiZhengwuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhihuiZhengwuActivity_ViewBinding(ZhihuiZhengwuActivity target, View source) {
    this.target = target;

    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhihuiZhengwuActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
    target.ll_back = null;
    target.tv_title = null;
  }
}
