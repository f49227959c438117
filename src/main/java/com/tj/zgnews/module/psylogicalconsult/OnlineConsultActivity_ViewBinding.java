/*
 * Uses Butter Knife to bind OnlineConsultActivity's toolbar title, two tab TextViews and
 * ViewPager, and sends clicks on both tabs to doclick, whose id switch picks the page. A required
 * view that is missing or has the wrong type makes the constructor throw. unbind nulls the fields
 * and listeners, and it throws if called a second time.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class OnlineConsultActivity_ViewBinding implements Unbinder {
  private OnlineConsultActivity target;

  /**
   * Both tab views are kept only so that unbind can remove their click listeners.
   */
  private View psylogicOnlineConsultView;

  private View psylogicMyConsultView;

  public OnlineConsultActivity_ViewBinding(OnlineConsultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineConsultActivity_ViewBinding(final OnlineConsultActivity target, View source) {
    this.target = target;

    View view;
    // title_toolbar is looked up in the same source view as the tabs, so it must exist within the
    // activity's window.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.psylogic_online_consult, "field 'psylogic_online_consult' and method 'doclick'");
    target.psylogic_online_consult = Utils.castView(view, R.id.psylogic_online_consult, "field 'psylogic_online_consult'", TextView.class);
    psylogicOnlineConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.psylogic_my_consult, "field 'psylogic_my_consult' and method 'doclick'");
    target.psylogic_my_consult = Utils.castView(view, R.id.psylogic_my_consult, "field 'psylogic_my_consult'", TextView.class);
    psylogicMyConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doclick(v);
      }
    });
    // The ViewPager is bound without a listener; page changes are handled by the listener added in
    // initData.
    target.fragment_psylogical_viewpager = Utils.findRequiredViewAsType(source, R.id.fragment_psylogical_viewpager, "field 'fragment_psylogical_viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OnlineConsultActivity target = this.target;
    // target doubles as the bound flag, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.psylogic_online_consult = null;
    target.psylogic_my_consult = null;
    target.fragment_psylogical_viewpager = null;

    psylogicOnlineConsultView.setOnClickListener(null);
    psylogicOnlineConsultView = null;
    psylogicMyConsultView.setOnClickListener(null);
    psylogicMyConsultView = null;
  }
}
