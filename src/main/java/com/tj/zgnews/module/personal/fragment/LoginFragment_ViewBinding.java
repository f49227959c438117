/*
 * Binds the login fragment's views and click handlers to its fields, and undoes that binding in
 * unbind. The constructor finds each required view in the source view and assigns it to a field on
 * the fragment. Clickable views get a debounced listener that forwards the clicked view to one of
 * three fragment methods: ThirdLogin, click or goback. Each clickable view is also kept in a field
 * here, so unbind can detach its listener after clearing the fragment's fields. The constructor
 * must run once, before any handler fires, and unbind may run only once.
 */
package com.tj.zgnews.module.personal.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

/**
 * LoginFragment_ViewBinding
 */

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, held until unbind. Null here means the bindings were already cleared, and
   * a second unbind call throws.
   */
  private LoginFragment target;

  /**
   * Each of these fields holds a view that got a click listener in the constructor, so unbind can
   * remove that listener. Views that are only assigned to fragment fields are not kept here.
   */
  private View view2131296952;

  private View view2131297051;

  private View view2131297047;

  private View view2131297050;

  private View view2131296439;

  private View view2131296648;

  private View view2131296691;

  private View view2131297311;

  /**
   * Every lookup is required: a missing view or a view of the wrong type throws. The text argument
   * names the field or method for that error message.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.account_et_login_fragment = Utils.findRequiredViewAsType(source, R.id.account_et_login_fragment, "field 'account_et_login_fragment'", EditText.class);
    target.pw_et_login_fragment = Utils.findRequiredViewAsType(source, R.id.pw_et_login_fragment, "field 'pw_et_login_fragment'", EditText.class);
    // The three third-party login views all call ThirdLogin with the clicked view, so that method
    // has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.login_weixin_login_fragment, "field 'login_weixin_login_fragment' and method 'ThirdLogin'");
    target.login_weixin_login_fragment = Utils.castView(view, R.id.login_weixin_login_fragment, "field 'login_weixin_login_fragment'", LinearLayout.class);
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThirdLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_login_fragment, "field 'login_qq_login_fragment' and method 'ThirdLogin'");
    target.login_qq_login_fragment = Utils.castView(view, R.id.login_qq_login_fragment, "field 'login_qq_login_fragment'", LinearLayout.class);
    view2131297047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThirdLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo_login_fragment, "field 'login_weibo_login_fragment' and method 'ThirdLogin'");
    target.login_weibo_login_fragment = Utils.castView(view, R.id.login_weibo_login_fragment, "field 'login_weibo_login_fragment'", LinearLayout.class);
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThirdLogin(p0);
      }
    });
    // The field btn_login is bound to the id btn_login_fragment. Its clicks go to click, as do the
    // forget and register views below, so click must branch on the view.
    view = Utils.findRequiredView(source, R.id.btn_login_fragment, "field 'btn_login' and method 'click'");
    target.btn_login = Utils.castView(view, R.id.btn_login_fragment, "field 'btn_login'", TextView.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // eye_show is bound as an ImageView, but its click goes to goback, the same handler as
    // ll_back.
    view = Utils.findRequiredView(source, R.id.eye_show, "field 'eye_show' and method 'goback'");
    target.eye_show = Utils.castView(view, R.id.eye_show, "field 'eye_show'", ImageView.class);
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback(p0);
      }
    });
    target.login_fl = Utils.findRequiredViewAsType(source, R.id.login_fl, "field 'login_fl'", RelativeLayout.class);
    target.agreetv = Utils.findRequiredViewAsType(source, R.id.agreetv, "field 'agreetv'", TextView.class);
    target.agree_yinsi = Utils.findRequiredViewAsType(source, R.id.agree_yinsi, "field 'agree_yinsi'", TextView.class);
    target.checkbox_id = Utils.findRequiredViewAsType(source, R.id.checkbox_id, "field 'checkbox_id'", CheckBox.class);
    // ll_back, forget and register are not stored on the fragment. Only their listeners are set,
    // and the views are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'goback'");
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_tv_login_fragment, "method 'click'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_login_fragment, "method 'click'");
    view2131297311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Works in two steps: it clears the fragment's view fields, then removes every listener that was
   * set. Clearing this.target first makes any later call throw.
   */
  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_login = null;
    target.account_et_login_fragment = null;
    target.pw_et_login_fragment = null;
    target.login_weixin_login_fragment = null;
    target.login_qq_login_fragment = null;
    target.login_weibo_login_fragment = null;
    target.btn_login = null;
    target.eye_show = null;
    target.login_fl = null;
    target.agreetv = null;
    target.agree_yinsi = null;
    target.checkbox_id = null;

    // The anonymous listeners hold the final target. Removing them stops these views from keeping
    // the fragment reachable.
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
  }
}
