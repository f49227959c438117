/*
 * Butter Knife binding for ZhuantiActivityNew: the constructor looks up the name label, WebView,
 * share icon, collect icon and back layout by id and writes them into the activity's fields. Each
 * lookup is required, so a layout missing one of these ids throws while binding. Both icons send
 * their debounced clicks to shareorcollect, and the back layout sends its clicks to doclick.
 * unbind clears the fields and click listeners and may run only once.
 */
package com.tj.zgnews.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class ZhuantiActivityNew_ViewBinding implements Unbinder {
  private ZhuantiActivityNew target;

  /**
   * Clickable views are held here so unbind can remove their listeners.
   */
  private View view2131296953;

  private View view2131296792;

  private View view2131296761;

  @UiThread
  public ZhuantiActivityNew_ViewBinding(ZhuantiActivityNew target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuantiActivityNew_ViewBinding(final ZhuantiActivityNew target, View source) {
    this.target = target;

    View view;
    target.zhuantiname = Utils.findRequiredViewAsType(source, R.id.zhuanti_name, "field 'zhuantiname'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.myztwebview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'shareorcollect'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareorcollect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collection, "field 'img_collect' and method 'shareorcollect'");
    target.img_collect = Utils.castView(view, R.id.img_collection, "field 'img_collect'", ImageView.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareorcollect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_1, "field 'backll' and method 'doclick'");
    target.backll = Utils.castView(view, R.id.ll_back_1, "field 'backll'", LinearLayout.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuantiActivityNew target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhuantiname = null;
    target.mWebView = null;
    target.img_share = null;
    target.img_collect = null;
    target.backll = null;

    // Removing listeners keeps the views from holding the activity through the anonymous click
    // handlers.
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
  }
}
