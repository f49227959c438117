/*
 * Binds CommentActivity's six @BindView fields to views under a root view and routes tv_send
 * clicks to Send. unbind clears the fields and the click listener again. Every lookup is a
 * required one, so a missing id or a view of another type fails as soon as binding runs. ll_empty
 * is bound as an ImageView, which matches its declared type in CommentActivity.
 */
package com.tj.zgnews.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * The tv_send view is kept so that unbind can remove the listener it was given.
   */
  private View viewTvSend;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    target.recyclerview_comm = Utils.findRequiredViewAsType(source, R.id.ptrlistview_activity_collection, "field 'recyclerview_comm'", RecyclerView.class);
    target.img_back_id = Utils.findRequiredViewAsType(source, R.id.img_back_id, "field 'img_back_id'", ImageView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.tv_empty_collection_activity = Utils.findRequiredViewAsType(source, R.id.tv_empty_collection_activity, "field 'tv_empty_collection_activity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'Send'");
    viewTvSend = view;
    // The debouncing listener drops repeat taps that arrive before the first is handled, so one
    // quick double tap posts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Send(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // Calling unbind twice throws, because target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.recyclerview_comm = null;
    target.img_back_id = null;
    target.ll_empty = null;
    target.tv_title = null;
    target.tv_empty_collection_activity = null;

    // The listener is detached, so a late tap cannot call Send on an activity whose fields are now
    // null.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
