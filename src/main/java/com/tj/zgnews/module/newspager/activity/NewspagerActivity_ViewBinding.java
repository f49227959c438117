/*
 * Looks up the activity's web view, three icon images, title text and back container by id under a
 * root view, and stores them in the activity's fields. It also attaches a debounced click listener
 * to each of the three icons, and all of them forward to dobackorshare. The icon views are kept in
 * this object's own fields so that unbind can detach their listeners. unbind clears everything and
 * may run only once.
 */
package com.tj.zgnews.module.newspager.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class NewspagerActivity_ViewBinding implements Unbinder {
  private NewspagerActivity target;

  private View activityBackClickView;
  private View webBackClickView;
  private View shareClickView;

  public NewspagerActivity_ViewBinding(NewspagerActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  public NewspagerActivity_ViewBinding(final NewspagerActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_news_szb, "field 'mWebView'", WebView.class);
    View view;
    // The description text names both the field and the method, and appears in the exception if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.img_activity_back, "field 'img_activity_back' and method 'dobackorshare'");
    target.img_activity_back = Utils.castView(view, R.id.img_activity_back, "field 'img_activity_back'", ImageView.class);
    activityBackClickView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first one has finished
    // being handled, even a tap on another debounced icon, so a quick double tap calls
    // dobackorshare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobackorshare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_web_back, "field 'img_web_back' and method 'dobackorshare'");
    target.img_web_back = Utils.castView(view, R.id.img_web_back, "field 'img_web_back'", ImageView.class);
    webBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobackorshare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_newspaper, "field 'img_share_newspaper' and method 'dobackorshare'");
    target.img_share_newspaper = Utils.castView(view, R.id.img_share_newspaper, "field 'img_share_newspaper'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobackorshare(p0);
      }
    });
    // The title and back container get no listener here; ll_back gets its click handler in the
    // activity's initView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewspagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a repeated unbind fails at the check above
    // instead of running twice.
    this.target = null;

    target.mWebView = null;
    target.img_activity_back = null;
    target.img_web_back = null;
    target.img_share_newspaper = null;
    target.tv_title = null;
    target.ll_back = null;

    // Detaching each listener drops the anonymous listener's reference to the activity held by the
    // icon view.
    activityBackClickView.setOnClickListener(null);
    activityBackClickView = null;
    webBackClickView.setOnClickListener(null);
    webBackClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
