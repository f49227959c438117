/*
 * Binds SearchSubscribeFragment's RecyclerView field to the rc_searchnews_id view of the inflated
 * layout; unbind clears that field and the stored fragment.
 */
package com.tj.zgnews.module.news.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class SearchSubscribeFragment_ViewBinding implements Unbinder {
  private SearchSubscribeFragment target;

  @UiThread
  public SearchSubscribeFragment_ViewBinding(SearchSubscribeFragment target, View source) {
    this.target = target;

    target.rcSearchnewsId = Utils.findRequiredViewAsType(source, R.id.rc_searchnews_id, "field 'rcSearchnewsId'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchSubscribeFragment target = this.target;
    // Calling unbind a second time throws, since the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcSearchnewsId = null;
  }
}
