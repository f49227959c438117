/*
 * ButterKnife binding for TestHtmlActivity. The constructor finds the WebView and the back control
 * in the given root, stores the WebView in the activity and sends back clicks to onViewClicked;
 * unbind undoes both.
 */
package com.tj.zgnews.module.organization.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class TestHtmlActivity_ViewBinding implements Unbinder {
  private TestHtmlActivity target;

  /**
   * Kept so unbind can remove the click listener from the back control.
   */
  private View view2131296952;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public TestHtmlActivity_ViewBinding(TestHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestHtmlActivity_ViewBinding(final TestHtmlActivity target, View source) {
    this.target = target;

    View view;
    target.mywebview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'mywebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TestHtmlActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mywebview = null;

    view2131296952.setOnClickListener(null);
    view2131296952 = null;
  }
}
