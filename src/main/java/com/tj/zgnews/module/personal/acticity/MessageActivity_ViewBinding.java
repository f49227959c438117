/*
 * Binds MessageActivity's tab layout, view pager, toolbar title and back button to its fields, and
 * nulls them on unbind; a second unbind throws.
 */
package com.tj.zgnews.module.personal.acticity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches the whole window, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.tablayout_message = Utils.findRequiredViewAsType(source, R.id.tablayout_message, "field 'tablayout_message'", TabLayout.class);
    target.vp_message = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vp_message'", ViewPager.class);
    // The title field is filled from the shared title_toolbar id, so the layout must include a
    // view with that id.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout_message = null;
    target.vp_message = null;
    target.tv_title = null;
    target.ll_back = null;
  }
}
