/*
 * Connects NormalHtmlActivity to its layout through ButterKnife. The constructor stores the title
 * view and the WebView in the activity's fields and routes clicks on the back area to
 * onViewClicked. unbind clears both fields and the listener, and it may run only once.
 */
package com.tj.zgnews.module.organization.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.tj.zgnews.R;

public class NormalHtmlActivity_ViewBinding implements Unbinder {
  private NormalHtmlActivity target;

  /**
   * Holds the back area so that unbind can remove its click listener.
   */
  private View view2131296952;

  public NormalHtmlActivity_ViewBinding(NormalHtmlActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NormalHtmlActivity_ViewBinding(final NormalHtmlActivity target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.mywebview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'mywebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296952 = view;
    // The listener is debounced, so a second tap while the first is pending does not call
    // onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NormalHtmlActivity target = this.target;
    // A repeated unbind throws rather than clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.mywebview = null;

    view2131296952.setOnClickListener(null);
    view2131296952 = null;
  }
}
