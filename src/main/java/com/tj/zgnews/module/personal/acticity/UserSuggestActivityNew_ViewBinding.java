/*
 * Binds UserSuggestActivityNew's toolbar title, fragment container and the icon and label of both
 * tabs. Clicks on the ll_send and ll_my rows go to onViewClicked through debounced listeners. The
 * two clickable rows are kept here so unbind can remove their listeners. unbind also nulls the six
 * activity fields and throws IllegalStateException if it is called a second time.
 */
package com.tj.zgnews.module.personal.acticity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class UserSuggestActivityNew_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserSuggestActivityNew target;

  private View view2131297010;

  private View view2131296985;

  /**
   * Searches the whole window from its decor view, so the layout must already be set.
   */
  public UserSuggestActivityNew_ViewBinding(UserSuggestActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSuggestActivityNew_ViewBinding(final UserSuggestActivityNew target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.frameFragment = Utils.findRequiredViewAsType(source, R.id.frame_fragment, "field 'frameFragment'", FrameLayout.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.imgMy = Utils.findRequiredViewAsType(source, R.id.img_my, "field 'imgMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    // Both rows share one handler, which maps the clicked view's id to a tab position. The rows
    // get no activity field and are kept only in the fields here.
    view = Utils.findRequiredView(source, R.id.ll_send, "method 'onViewClicked'");
    view2131297010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my, "method 'onViewClicked'");
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before any field is nulled, so a second call fails at the null check.
    UserSuggestActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.frameFragment = null;
    target.imgSend = null;
    target.tvSend = null;
    target.imgMy = null;
    target.tvMy = null;

    // The listeners capture the activity, so they are removed before the views are dropped.
    view2131297010.setOnClickListener(null);
    view2131297010 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
  }
}
