/*
 * Binds SendConsultFragmentMain's two tab labels and its ViewPager from the inflated view. Both
 * tabs are wired to the fragment's doclick, each through its own debouncing listener that passes
 * the tapped view, so doclick can switch on its id. unbind clears the three fields and both
 * listeners and throws if called a second time.
 */
package com.tj.zgnews.module.laborunion.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class SendConsultFragmentMain_ViewBinding implements Unbinder {
  private SendConsultFragmentMain target;

  /**
   * Both tab views are kept here so unbind can detach their listeners after the fragment's fields
   * have been nulled.
   */
  private View view2131297312;

  private View view2131296320;

  @UiThread
  public SendConsultFragmentMain_ViewBinding(final SendConsultFragmentMain target, View source) {
    this.target = target;

    View view;
    // Each tab is looked up once as a View and then reused for the typed field, the saved
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.rengong_server, "field 'rengong_server' and method 'doclick'");
    target.rengong_server = Utils.castView(view, R.id.rengong_server, "field 'rengong_server'", TextView.class);
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, so doclick can tell which tab was tapped from its id.
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_server, "field 'ai_server' and method 'doclick'");
    target.ai_server = Utils.castView(view, R.id.ai_server, "field 'ai_server'", TextView.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    // The pager gets no listener here; its page-change handling is added by the fragment itself.
    target.fragment_legal_viewpager = Utils.findRequiredViewAsType(source, R.id.fragment_legal_viewpager, "field 'fragment_legal_viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendConsultFragmentMain target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rengong_server = null;
    target.ai_server = null;
    target.fragment_legal_viewpager = null;

    // Removing the listeners breaks the reference from each tab view back to the fragment.
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
