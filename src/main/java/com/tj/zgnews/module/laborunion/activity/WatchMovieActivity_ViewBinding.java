/*
 * Binds WatchMovieActivity's view fields and click handler from a view tree, and undoes the
 * binding. webView is bound as the com.tencent.smtt.sdk WebView type. Unlike the binding for
 * WatchMovieActivityNew, all four click targets, including ll_back, go to a single onViewClicked
 * method, and there are no help or close toolbar bindings. Lookups throw if a view is missing or
 * of the wrong type. unbind may be called only once.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.tj.zgnews.R;

import pl.droidsonroids.gif.GifImageView;

public class WatchMovieActivity_ViewBinding implements Unbinder {
  private WatchMovieActivity target;

  /**
   * These view fields each keep a clicked view so unbind can detach its listener.
   */
  private View view2131296952;

  private View view2131296963;

  private View view2131297001;

  private View view2131296998;

  @UiThread
  public WatchMovieActivity_ViewBinding(WatchMovieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchMovieActivity_ViewBinding(final WatchMovieActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
    target.img_dianying = Utils.findRequiredViewAsType(source, R.id.img_dianying, "field 'img_dianying'", ImageView.class);
    target.tv_dianying = Utils.findRequiredViewAsType(source, R.id.tv_dianying, "field 'tv_dianying'", TextView.class);
    target.img_qiangpiao = Utils.findRequiredViewAsType(source, R.id.img_qiangpiao, "field 'img_qiangpiao'", GifImageView.class);
    target.tv_qiangpiao = Utils.findRequiredViewAsType(source, R.id.tv_qiangpiao, "field 'tv_qiangpiao'", TextView.class);
    target.img_piaoquan = Utils.findRequiredViewAsType(source, R.id.img_piaoquan, "field 'img_piaoquan'", ImageView.class);
    target.tv_piaoquan = Utils.findRequiredViewAsType(source, R.id.tv_piaoquan, "field 'tv_piaoquan'", TextView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    // The back row shares onViewClicked with the three tabs, so that method must tell them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dianying, "method 'onViewClicked'");
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qiangpiao, "method 'onViewClicked'");
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_piaoquan, "method 'onViewClicked'");
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchMovieActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.img_dianying = null;
    target.tv_dianying = null;
    target.img_qiangpiao = null;
    target.tv_qiangpiao = null;
    target.img_piaoquan = null;
    target.tv_piaoquan = null;
    target.title_toolbar = null;

    // Detaching the listeners stops the views from calling the activity after unbind.
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
