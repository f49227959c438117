/*
 * Connects EducationHtmlActivity to its layout through ButterKnife. The constructor finds the
 * WebView, the loading image and the close button by id and stores them in the activity's fields.
 * Clicks on the close button and the back area are sent to onViewClicked. unbind runs once,
 * nulling those fields and removing both listeners.
 */
package com.tj.zgnews.module.organization.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.tj.zgnews.R;

import pl.droidsonroids.gif.GifImageView;

public class EducationHtmlActivity_ViewBinding implements Unbinder {
  private EducationHtmlActivity target;

  /**
   * These fields hold the close button and the back area so that unbind can remove their click
   * listeners.
   */
  private View view2131297547;

  private View view2131296952;

  public EducationHtmlActivity_ViewBinding(EducationHtmlActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EducationHtmlActivity_ViewBinding(final EducationHtmlActivity target, View source) {
    this.target = target;

    View view;
    target.mywebview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'mywebview'", WebView.class);
    target.loading_img_id = Utils.findRequiredViewAsType(source, R.id.loading_img_id, "field 'loading_img_id'", GifImageView.class);
    // One view lookup serves both the field and the click handler, and it throws if the layout
    // lacks the id.
    view = Utils.findRequiredView(source, R.id.tool_bar_close, "field 'tool_bar_close' and method 'onViewClicked'");
    target.tool_bar_close = Utils.castView(view, R.id.tool_bar_close, "field 'tool_bar_close'", TextView.class);
    view2131297547 = view;
    // Debounced, so a quick repeat tap is ignored and does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EducationHtmlActivity target = this.target;
    // Calling unbind again throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mywebview = null;
    target.loading_img_id = null;
    target.tool_bar_close = null;

    view2131297547.setOnClickListener(null);
    view2131297547 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
  }
}
