/*
 * Binds the views of SystemSetActivity's layout to the activity's fields and sends clicks to its
 * handler methods, then undoes both in unbind. The constructor looks up each id under a root view,
 * casts the view to the field's type and stores it on the activity. For clickable rows it also
 * attaches a DebouncingOnClickListener that forwards to ChangeTextSize, UnLogin, ClickNoactivity
 * or click. Each view that gets a listener is also kept in a private field here, so unbind can
 * detach the listener later. unbind works once; a second call throws IllegalStateException.
 */
package com.tj.zgnews.module.personal.acticity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class SystemSetActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private SystemSetActivity target;

  /**
   * This field and the View fields below it each hold a view that received a click listener here,
   * so unbind can remove it. Views that are only assigned to activity fields are not kept.
   */
  private View view2131296363;

  private View view2131297166;

  private View view2131296943;

  private View view2131297772;

  private View view2131296449;

  private View view2131297510;

  private View view2131296706;

  private View view2131296707;

  private View view2131297571;

  private View view2131297782;

  private View view2131296285;

  private View view2131297077;

  private View view2131296650;

  /**
   * Searches from the window's decor view, so an id is found anywhere in the activity's window.
   * The layout must already be set, or the required lookups fail.
   */
  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or castView call throws if the id is absent or the view has the wrong
   * type. The quoted description only feeds that error message.
   */
  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    this.target = target;

    View view;
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    // The three text-size options share ChangeTextSize. Because the handler receives the clicked
    // view, it can tell big, normal and little apart by id.
    view = Utils.findRequiredView(source, R.id.big_textsize, "field 'big_textsize' and method 'ChangeTextSize'");
    target.big_textsize = Utils.castView(view, R.id.big_textsize, "field 'big_textsize'", TextView.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ChangeTextSize(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_textsize, "field 'normal_textsize' and method 'ChangeTextSize'");
    target.normal_textsize = Utils.castView(view, R.id.normal_textsize, "field 'normal_textsize'", TextView.class);
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ChangeTextSize(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.little_textsize, "field 'little_textsize' and method 'ChangeTextSize'");
    target.little_textsize = Utils.castView(view, R.id.little_textsize, "field 'little_textsize'", TextView.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ChangeTextSize(v);
      }
    });
    // These four views are only assigned to fields. No listener is attached, so none is kept here.
    target.tv_wifi_type = Utils.findRequiredViewAsType(source, R.id.tv_wifi_type, "field 'tv_wifi_type'", TextView.class);
    target.tv_iv_type = Utils.findRequiredViewAsType(source, R.id.tv_iv_type, "field 'tv_iv_type'", TextView.class);
    target.togglebtn = Utils.findRequiredViewAsType(source, R.id.togglebtn, "field 'togglebtn'", ToggleButton.class);
    target.togglebtn_net = Utils.findRequiredViewAsType(source, R.id.togglebtn_net, "field 'togglebtn_net'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.unlogin, "field 'unlogin' and method 'UnLogin'");
    target.unlogin = Utils.castView(view, R.id.unlogin, "field 'unlogin'", Button.class);
    view2131297772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.UnLogin(v);
      }
    });
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // The activity field tv_title is bound to the toolbar's title_toolbar id, not to an id of its
    // own name.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    // The five settings rows from here on are bound only for clicks. They get no activity field
    // and all route to ClickNoactivity.
    view = Utils.findRequiredView(source, R.id.cache_set_activity, "method 'ClickNoactivity'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickNoactivity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textsize_set_activity, "method 'ClickNoactivity'");
    view2131297510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickNoactivity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fwifi_set_activity, "method 'ClickNoactivity'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickNoactivity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fwifivideo_set_activity, "method 'ClickNoactivity'");
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickNoactivity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuisong_set_activity, "method 'ClickNoactivity'");
    view2131297571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickNoactivity(v);
      }
    });
    // The user, about, disclaimer and feedback rows all route to click, which tells them apart by
    // the view's id.
    view = Utils.findRequiredView(source, R.id.user_set_activity, "method 'click'");
    view2131297782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_set_activity, "method 'click'");
    view2131296285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mianze_set_activity, "method 'click'");
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fankui_set_activity, "method 'click'");
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cache_size = null;
    target.big_textsize = null;
    target.normal_textsize = null;
    target.little_textsize = null;
    target.tv_wifi_type = null;
    target.tv_iv_type = null;
    target.togglebtn = null;
    target.togglebtn_net = null;
    target.unlogin = null;
    target.ll_back = null;
    target.tv_title = null;

    // Each listener captures the activity, so it is detached before the stored view is dropped.
    // Otherwise the views would keep a reference to the activity.
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131297772.setOnClickListener(null);
    view2131297772 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131297510.setOnClickListener(null);
    view2131297510 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131297571.setOnClickListener(null);
    view2131297571 = null;
    view2131297782.setOnClickListener(null);
    view2131297782 = null;
    view2131296285.setOnClickListener(null);
    view2131296285 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
  }
}
