/*
 * Connects SubmitSuccessActivity to its layout. It fills the title, myconsult_tv and shouye_tv
 * fields and routes clicks on the last two to the activity's doclick through debouncing listeners.
 * A lookup throws if a view is missing or has the wrong type. unbind clears the three fields and
 * both listeners, and it throws if called a second time.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class SubmitSuccessActivity_ViewBinding implements Unbinder {
  private SubmitSuccessActivity target;

  private View view2131297126;

  private View view2131297422;

  public SubmitSuccessActivity_ViewBinding(SubmitSuccessActivity target) {
    // The lookups search the window's decor view, so the content layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitSuccessActivity_ViewBinding(final SubmitSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    // Each clickable text is looked up once and cast to TextView for its field. It is also kept in
    // a view field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.myconsult_tv, "field 'myconsult_tv' and method 'doclick'");
    target.myconsult_tv = Utils.castView(view, R.id.myconsult_tv, "field 'myconsult_tv'", TextView.class);
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouye_tv, "field 'shouye_tv' and method 'doclick'");
    target.shouye_tv = Utils.castView(view, R.id.shouye_tv, "field 'shouye_tv'", TextView.class);
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.myconsult_tv = null;
    target.shouye_tv = null;

    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
  }
}
