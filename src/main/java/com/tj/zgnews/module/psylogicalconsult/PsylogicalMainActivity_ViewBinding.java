/*
 * Connects PsylogicalMainActivity to its layout. It looks up the toolbar title and help icon into
 * the activity's fields and sends clicks on the help icon and the four menu entries to the
 * activity's doclick. The constructor does every lookup at once and throws if a required view is
 * missing or has the wrong type. unbind undoes this by clearing the activity's two fields and all
 * five listeners, and it may run only once.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class PsylogicalMainActivity_ViewBinding implements Unbinder {
  private PsylogicalMainActivity target;

  /**
   * Each view field holds a clicked view only so that unbind can remove its listener later; plain
   * lookups such as the title are not kept.
   */
  private View view2131297426;

  private View view2131297849;

  private View view2131297850;

  private View view2131297848;

  private View view2131297847;

  public PsylogicalMainActivity_ViewBinding(PsylogicalMainActivity target) {
    // The search starts at the window's decor view, so the activity's layout must already be in
    // the window or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public PsylogicalMainActivity_ViewBinding(final PsylogicalMainActivity target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    // The help icon is looked up once as a plain view to attach the listener, then cast to
    // ImageView for the field; the cast throws if the layout's view has another type.
    view = Utils.findRequiredView(source, R.id.showhelp_tool_bar, "field 'showhelp_tool_bar' and method 'doclick'");
    target.showhelp_tool_bar = Utils.castView(view, R.id.showhelp_tool_bar, "field 'showhelp_tool_bar'", ImageView.class);
    view2131297426 = view;
    // The debouncing listener drops taps that come too close after an earlier one, then passes the
    // clicked view to doclick, which tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xlzx_online_root, "method 'doclick'");
    view2131297849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xlzx_subscrib_root, "method 'doclick'");
    view2131297850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xlzx_freeorgan_root, "method 'doclick'");
    view2131297848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xlzx_class_root, "method 'doclick'");
    view2131297847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PsylogicalMainActivity target = this.target;
    // The first call nulls target, so any second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.showhelp_tool_bar = null;

    view2131297426.setOnClickListener(null);
    view2131297426 = null;
    view2131297849.setOnClickListener(null);
    view2131297849 = null;
    view2131297850.setOnClickListener(null);
    view2131297850 = null;
    view2131297848.setOnClickListener(null);
    view2131297848 = null;
    view2131297847.setOnClickListener(null);
    view2131297847 = null;
  }
}
