/*
 * Binds WatchMovieActivityNew's annotated view fields and click handlers from a view tree, and
 * undoes the binding. The constructor that takes only the activity binds from its window's decor
 * view. Each required lookup throws if the view is missing from the layout or has the wrong type.
 * Clicks go through DebouncingOnClickListener, so rapid repeated clicks are dropped. The help,
 * close and back clicks go to doclickhelp, and the three tab clicks go to onViewClicked.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;
import com.tj.zgnews.custorm.MarqueeText;

import pl.droidsonroids.gif.GifImageView;

public class WatchMovieActivityNew_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null so a second unbind can be detected.
   */
  private WatchMovieActivityNew target;

  /**
   * These view fields each keep a view that was given a click listener, so unbind can detach that
   * listener.
   */
  private View view2131297426;

  private View view2131297547;

  private View view2131296952;

  private View view2131296963;

  private View view2131297001;

  private View view2131296998;

  @UiThread
  public WatchMovieActivityNew_ViewBinding(WatchMovieActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchMovieActivityNew_ViewBinding(final WatchMovieActivityNew target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.frameFragment = Utils.findRequiredViewAsType(source, R.id.frame_fragment, "field 'frameFragment'", FrameLayout.class);
    target.img_dianying = Utils.findRequiredViewAsType(source, R.id.img_dianying, "field 'img_dianying'", ImageView.class);
    target.tv_dianying = Utils.findRequiredViewAsType(source, R.id.tv_dianying, "field 'tv_dianying'", TextView.class);
    target.img_qiangpiao = Utils.findRequiredViewAsType(source, R.id.img_qiangpiao, "field 'img_qiangpiao'", GifImageView.class);
    target.tv_qiangpiao = Utils.findRequiredViewAsType(source, R.id.tv_qiangpiao, "field 'tv_qiangpiao'", TextView.class);
    target.img_piaoquan = Utils.findRequiredViewAsType(source, R.id.img_piaoquan, "field 'img_piaoquan'", ImageView.class);
    target.tv_piaoquan = Utils.findRequiredViewAsType(source, R.id.tv_piaoquan, "field 'tv_piaoquan'", TextView.class);
    // The help icon is both a field and a click target, so it is found as a plain View, cast for
    // the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.showhelp_tool_bar, "field 'showhelp_tool_bar' and method 'doclickhelp'");
    target.showhelp_tool_bar = Utils.castView(view, R.id.showhelp_tool_bar, "field 'showhelp_tool_bar'", ImageView.class);
    view2131297426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclickhelp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_close, "field 'tool_bar_close' and method 'doclickhelp'");
    target.tool_bar_close = Utils.castView(view, R.id.tool_bar_close, "field 'tool_bar_close'", TextView.class);
    view2131297547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclickhelp(p0);
      }
    });
    target.notice_text = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'notice_text'", MarqueeText.class);
    // ll_back, ll_dianying, ll_qiangpiao and ll_piaoquan only get listeners and are not stored in
    // any field of the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'doclickhelp'");
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclickhelp(p0);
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
    WatchMovieActivityNew target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds references to the views.
    target.title_toolbar = null;
    target.frameFragment = null;
    target.img_dianying = null;
    target.tv_dianying = null;
    target.img_qiangpiao = null;
    target.tv_qiangpiao = null;
    target.img_piaoquan = null;
    target.tv_piaoquan = null;
    target.showhelp_tool_bar = null;
    target.tool_bar_close = null;
    target.notice_text = null;

    // Detaches each listener so the views stop calling back into the activity.
    view2131297426.setOnClickListener(null);
    view2131297426 = null;
    view2131297547.setOnClickListener(null);
    view2131297547 = null;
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
