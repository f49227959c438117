/*
 * Binds tv_title, frameLayout and ll_back of NewsListActivity to the views with ids title_toolbar,
 * frame_fragment and ll_back under a root view, which by default is the window's decor view. A
 * missing or mistyped view makes the binding fail. unbind sets the fields and its own target to
 * null, so a second unbind throws IllegalStateException.
 */
package com.tj.zgnews.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a lookup fails.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_fragment, "field 'frameLayout'", FrameLayout.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.frameLayout = null;
    target.ll_back = null;
  }
}
