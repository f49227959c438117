/*
 * Binds VideoFragment's recycler list and refresh layout to views found by id in the inflated
 * layout, and sets them back to null on unbind.
 */
package com.tj.zgnews.module.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type.
    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerListId = null;
    target.swipeId = null;
  }
}
