/*
 * Binds CommentNewActivity's four view fields by id from a source view, which is the window's
 * decor view by default, and clears them again in unbind. findRequiredViewAsType throws an
 * exception naming the field when an id is missing or has the wrong type.
 */
package com.tj.zgnews.module.news.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class CommentNewActivity_ViewBinding implements Unbinder {
  private CommentNewActivity target;

  @UiThread
  public CommentNewActivity_ViewBinding(CommentNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentNewActivity_ViewBinding(CommentNewActivity target, View source) {
    this.target = target;

    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expand_common, "field 'expandableListView'", ExpandableListView.class);
    target.img_back_id = Utils.findRequiredViewAsType(source, R.id.img_back_id, "field 'img_back_id'", ImageView.class);
    target.back_toolbar = Utils.findRequiredViewAsType(source, R.id.back_toolbar, "field 'back_toolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentNewActivity target = this.target;
    // A second unbind throws because target is already null; the fields are cleared through a
    // local copy after this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.expandableListView = null;
    target.img_back_id = null;
    target.back_toolbar = null;
  }
}
