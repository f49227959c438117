/*
 * Connects LegalDetailActivity's view fields to views found by id in a source view and routes
 * clicks on six of them to onViewClicked. Each lookup is required and casts to the field's type,
 * so a missing or wrongly typed view fails at bind time rather than later. The clickable views are
 * kept so that unbind can detach their listeners after clearing the activity's fields, and unbind
 * may run only once.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.tj.zgnews.R;

public class LegalDetailActivity_ViewBinding implements Unbinder {
  private LegalDetailActivity target;

  /**
   * The clickable views are held so that unbind can remove their listeners.
   */
  private View view2131296783;

  private View view2131297632;

  private View view2131297742;

  private View view2131296952;

  private View view2131296717;

  private View view2131296760;

  public LegalDetailActivity_ViewBinding(LegalDetailActivity target) {
    // Binds against the activity's decor view, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LegalDetailActivity_ViewBinding(final LegalDetailActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
    target.ll_bottom_id = Utils.findRequiredViewAsType(source, R.id.ll_bottom_id, "field 'll_bottom_id'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_play_id, "field 'img_play_id' and method 'onViewClicked'");
    target.img_play_id = Utils.castView(view, R.id.img_play_id, "field 'img_play_id'", ImageView.class);
    view2131296783 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleId = Utils.findRequiredViewAsType(source, R.id.tv_title_id, "field 'tvTitleId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_double_id, "field 'tvDoubleId' and method 'onViewClicked'");
    target.tvDoubleId = Utils.castView(view, R.id.tv_double_id, "field 'tvDoubleId'", TextView.class);
    view2131297632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_id, "field 'tvTimeId' and method 'onViewClicked'");
    target.tvTimeId = Utils.castView(view, R.id.tv_time_id, "field 'tvTimeId'", TextView.class);
    view2131297742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gotopdf, "field 'gotopdf' and method 'onViewClicked'");
    target.gotopdf = Utils.castView(view, R.id.gotopdf, "field 'gotopdf'", ImageView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close button has no field, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.img_close_id, "method 'onViewClicked'");
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LegalDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ll_bottom_id = null;
    target.img_play_id = null;
    target.tvTitleId = null;
    target.tvDoubleId = null;
    target.tvTimeId = null;
    target.ll_back = null;
    target.gotopdf = null;

    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131297632.setOnClickListener(null);
    view2131297632 = null;
    view2131297742.setOnClickListener(null);
    view2131297742 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
  }
}
