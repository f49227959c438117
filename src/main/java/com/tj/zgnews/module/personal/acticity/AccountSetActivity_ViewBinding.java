/*
 * Binds the account-settings screen's views to fields on an AccountSetActivity and routes their
 * clicks back to it. The constructor looks up six display views and seven clickable views under a
 * root view. It keeps each clickable view in a private field so that unbind can later remove its
 * listener. The activity must declare each bound field and a Click(View) method that can be
 * reached from this package. unbind reverses the work and may run only once per binding.
 */
package com.tj.zgnews.module.personal.acticity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CircleImageView;

/**
 * Each private View field holds a view that got a click listener, so unbind can detach exactly
 * those listeners.
 */
public class AccountSetActivity_ViewBinding implements Unbinder {
  private AccountSetActivity target;

  private View view2131296952;

  private View view2131296808;

  private View view2131297207;

  private View view2131297158;

  private View view2131297405;

  private View view2131296422;

  private View view2131297045;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public AccountSetActivity_ViewBinding(AccountSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSetActivity_ViewBinding(final AccountSetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once with an exception if the id is missing from the layout or the view
    // is not of the given type; the quoted text only names the field in that error.
    target.account_activity = Utils.findRequiredViewAsType(source, R.id.iv_user_account_activity, "field 'account_activity'", CircleImageView.class);
    target.tv_nickname_account_activity = Utils.findRequiredViewAsType(source, R.id.tv_nickname_account_activity, "field 'tv_nickname_account_activity'", TextView.class);
    target.tv_introduce_activity_account = Utils.findRequiredViewAsType(source, R.id.tv_introduce_activity_account, "field 'tv_introduce_activity_account'", TextView.class);
    target.tv_brith_account_activity = Utils.findRequiredViewAsType(source, R.id.tv_brith_account_activity, "field 'tv_brith_account_activity'", TextView.class);
    target.tv_sex_account_activity = Utils.findRequiredViewAsType(source, R.id.tv_sex_account_activity, "field 'tv_sex_account_activity'", TextView.class);
    target.tv_locate_account_activity = Utils.findRequiredViewAsType(source, R.id.tv_locate_account_activity, "field 'tv_locate_account_activity'", TextView.class);
    // ll_back is both a bound field and a click source, so it is found as a plain View first and
    // then cast, and the same view is reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'Click'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view2131296952 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap calls Click once even if
    // the user taps twice quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The remaining six views get only a listener; every one forwards to the same Click method,
    // which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.introduce_activity_account_set, "method 'Click'");
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phonto_activity_account_set, "method 'Click'");
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_activity_account_set, "method 'Click'");
    view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_activity_account_set, "method 'Click'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brith_activity_account_set, "method 'Click'");
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locate_activity_account_set, "method 'Click'");
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  /**
   * Clears the target first so a second call fails with IllegalStateException instead of running
   * twice on an already cleared activity.
   */
  @Override
  public void unbind() {
    AccountSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_activity = null;
    target.tv_nickname_account_activity = null;
    target.tv_introduce_activity_account = null;
    target.tv_brith_account_activity = null;
    target.tv_sex_account_activity = null;
    target.tv_locate_account_activity = null;
    target.ll_back = null;

    // Listeners are removed before the references are dropped so the views no longer hold
    // anonymous classes that capture the activity.
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
  }
}
