/*
 * ButterKnife binding for WodeFragment. The constructor finds each view by id in the given root,
 * stores the ones the fragment declares as fields and attaches click listeners. Every listener
 * forwards to target.Click except the one on qiandao_user_main, which goes to QianDao. Each
 * clicked view is also kept in a private field so unbind can detach its listener. unbind clears
 * the fragment's fields first and then every listener, and it may run only once.
 */
package com.tj.zgnews.module.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class WodeFragment_ViewBinding implements Unbinder {
  private WodeFragment target;

  /**
   * One field for each of the 18 views that get a click listener; all are set in the constructor
   * and each is cleared in unbind.
   */
  private View view2131297209;

  private View view2131296518;

  private View view2131297330;

  private View view2131297751;

  private View view2131297264;

  private View view2131297545;

  private View view2131296716;

  private View view2131296731;

  private View view2131297048;

  private View view2131297017;

  private View view2131296993;

  private View view2131296951;

  private View view2131296992;

  private View view2131297101;

  private View view2131297100;

  private View view2131297096;

  private View view2131297111;

  private View view2131297116;

  /**
   * findRequiredView throws when an id is missing from source, so binding fails at the first id
   * the layout lacks.
   */
  public WodeFragment_ViewBinding(final WodeFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast to the field's type, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.photo_usercenter_main, "field 'photo_usercenter_main' and method 'Click'");
    target.photo_usercenter_main = Utils.castView(view, R.id.photo_usercenter_main, "field 'photo_usercenter_main'", ImageView.class);
    view2131297209 = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // its posted re-enable runs, so a quick double tap reaches Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    target.name_1_usercenter_main = Utils.findRequiredViewAsType(source, R.id.name_1_usercenter_main, "field 'name_1_usercenter_main'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collection_usercenter_main, "field 'collection_usercenter_main' and method 'Click'");
    target.collection_usercenter_main = Utils.castView(view, R.id.collection_usercenter_main, "field 'collection_usercenter_main'", LinearLayout.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jifen_id, "field 'rl_jifen_id' and method 'Click'");
    target.rl_jifen_id = Utils.castView(view, R.id.rl_jifen_id, "field 'rl_jifen_id'", LinearLayout.class);
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unlogin, "field 'tv_unlogin' and method 'Click'");
    target.tv_unlogin = Utils.castView(view, R.id.tv_unlogin, "field 'tv_unlogin'", TextView.class);
    view2131297751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    // qiandao_user_main is the only view routed to QianDao instead of Click.
    view = Utils.findRequiredView(source, R.id.qiandao_user_main, "field 'qiandao_user_main' and method 'QianDao'");
    target.qiandao_user_main = Utils.castView(view, R.id.qiandao_user_main, "field 'qiandao_user_main'", TextView.class);
    view2131297264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.QianDao(clicked);
      }
    });
    // A ToggleButton flips its checked state before its click listener runs, so Click sees the new
    // state of toggleButton_huyan.
    view = Utils.findRequiredView(source, R.id.togglebutton_huyan, "field 'toggleButton_huyan' and method 'Click'");
    target.toggleButton_huyan = Utils.castView(view, R.id.togglebutton_huyan, "field 'toggleButton_huyan'", ToggleButton.class);
    view2131297545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_regist_rl, "field 'goto_regist_rl' and method 'Click'");
    target.goto_regist_rl = Utils.castView(view, R.id.goto_regist_rl, "field 'goto_regist_rl'", RelativeLayout.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    // These four are fields only and get no listener here, so changes to the togglebtn
    // ToggleButton are not reported through this binding.
    target.user_status_tv = Utils.findRequiredViewAsType(source, R.id.user_status_tv, "field 'user_status_tv'", TextView.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.togglebtn, "field 'toggleButton'", ToggleButton.class);
    target.msgPoint = Utils.findRequiredViewAsType(source, R.id.my_msg_point, "field 'msgPoint'", ImageView.class);
    // From here on, the views have a click method but no field in the fragment; the private field
    // is their only reference.
    view = Utils.findRequiredView(source, R.id.history_usercenter_main, "method 'Click'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_rl, "method 'Click'");
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    // All of these views share the single Click method, which receives the clicked view and so
    // must tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.ll_ticket, "method 'Click'");
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'Click'");
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appointment, "method 'Click'");
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oa, "method 'Click'");
    view2131296992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_msg_ll, "method 'Click'");
    view2131297101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_clear_ll, "method 'Click'");
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_about_ll, "method 'Click'");
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_suggestion_ll, "method 'Click'");
    view2131297111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_yinsi_ll, "method 'Click'");
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WodeFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so the fragment no longer references the views.
    target.photo_usercenter_main = null;
    target.name_1_usercenter_main = null;
    target.collection_usercenter_main = null;
    target.rl_jifen_id = null;
    target.tv_unlogin = null;
    target.qiandao_user_main = null;
    target.toggleButton_huyan = null;
    target.goto_regist_rl = null;
    target.user_status_tv = null;
    target.tv_cache_size = null;
    target.toggleButton = null;
    target.msgPoint = null;

    // Each listener is removed before its reference is dropped, so no view keeps pointing back to
    // the fragment through its anonymous listener.
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131297751.setOnClickListener(null);
    view2131297751 = null;
    view2131297264.setOnClickListener(null);
    view2131297264 = null;
    view2131297545.setOnClickListener(null);
    view2131297545 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131297111.setOnClickListener(null);
    view2131297111 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
  }
}
