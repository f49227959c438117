/*
 * Binds ll_back, recyclerNewslistId and swipeNewsId of NewsListActivity_JUSTTitle to views found
 * by id under a root view, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as that root. Each lookup must find a view of the stated type;
 * otherwise binding fails, and the error names the quoted field.
 */
package com.tj.zgnews.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class NewsListActivity_JUSTTitle_ViewBinding implements Unbinder {
  private NewsListActivity_JUSTTitle target;

  @UiThread
  public NewsListActivity_JUSTTitle_ViewBinding(NewsListActivity_JUSTTitle target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_JUSTTitle_ViewBinding(NewsListActivity_JUSTTitle target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListActivity_JUSTTitle target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
  }
}
