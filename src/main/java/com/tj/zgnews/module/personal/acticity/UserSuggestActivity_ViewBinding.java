/*
 * Fills UserSuggestActivity's two input fields, back row and title view from a root view. It also
 * makes the ok button call commit through a debounced listener. unbind reverses this: it clears
 * the stored target, nulls the four fields and removes the button's listener. Calling unbind twice
 * throws IllegalStateException.
 */
package com.tj.zgnews.module.personal.acticity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class UserSuggestActivity_ViewBinding implements Unbinder {
  private UserSuggestActivity target;

  private View view2131297180;

  /**
   * Uses the window's decor view as the search root, so the content view must be set first.
   */
  public UserSuggestActivity_ViewBinding(UserSuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSuggestActivity_ViewBinding(final UserSuggestActivity target, View source) {
    this.target = target;

    View view;
    target.email_user_suggest = Utils.findRequiredViewAsType(source, R.id.email_user_suggest, "field 'email_user_suggest'", EditText.class);
    target.content_user_suggest = Utils.findRequiredViewAsType(source, R.id.content_user_suggest, "field 'content_user_suggest'", EditText.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // The activity field tv_title is bound to the toolbar's title_toolbar id.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    // The ok button gets no activity field. It is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.ok, "method 'commit'");
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserSuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email_user_suggest = null;
    target.content_user_suggest = null;
    target.ll_back = null;
    target.tv_title = null;

    // The listener captures the activity, so it is removed before the view is dropped.
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
  }
}
