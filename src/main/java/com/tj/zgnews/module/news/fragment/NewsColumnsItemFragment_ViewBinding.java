/*
 * Sets NewsColumnsItemFragment's three bound fields from views found by id in the given root,
 * throwing with the field's name if a view is missing or of the wrong type. unbind nulls target
 * first, so a second call throws IllegalStateException.
 */
package com.tj.zgnews.module.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class NewsColumnsItemFragment_ViewBinding implements Unbinder {
  private NewsColumnsItemFragment target;

  public NewsColumnsItemFragment_ViewBinding(NewsColumnsItemFragment target, View source) {
    this.target = target;

    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.city_item_recycleView, "field 'recyclerNewslistId'", RecyclerView.class);
    target.load_img_id = Utils.findRequiredViewAsType(source, R.id.load_img_id, "field 'load_img_id'", ImageView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.city_item_refresh, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsColumnsItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.load_img_id = null;
    target.swipeNewsId = null;
  }
}
