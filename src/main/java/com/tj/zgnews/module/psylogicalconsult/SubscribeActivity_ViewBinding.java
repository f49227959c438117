/*
 * Connects SubscribeActivity to its layout. The title, both tab views and the ViewPager are looked
 * up into the activity's fields, and taps on the two tabs go to doclick through debouncing
 * listeners. unbind nulls the four fields and removes both listeners, and it throws if called
 * twice.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
  private SubscribeActivity target;

  /**
   * Kept only so unbind can detach the listener from the online tab; the next field does the same
   * for the my-bookings tab.
   */
  private View view2131297244;

  private View view2131297243;

  public SubscribeActivity_ViewBinding(SubscribeActivity target) {
    // The lookups search from the window's decor view, so the activity's layout must already be
    // attached or they throw.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.psylogic_online_consult, "field 'psylogic_online_consult' and method 'doclick'");
    target.psylogic_online_consult = Utils.castView(view, R.id.psylogic_online_consult, "field 'psylogic_online_consult'", TextView.class);
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.psylogic_my_consult, "field 'psylogic_my_consult' and method 'doclick'");
    target.psylogic_my_consult = Utils.castView(view, R.id.psylogic_my_consult, "field 'psylogic_my_consult'", TextView.class);
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    // The pager is looked up last, after the tabs; a missing view, or one that is not a ViewPager,
    // throws here.
    target.fragment_psylogical_viewpager = Utils.findRequiredViewAsType(source, R.id.fragment_psylogical_viewpager, "field 'fragment_psylogical_viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SubscribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.psylogic_online_consult = null;
    target.psylogic_my_consult = null;
    target.fragment_psylogical_viewpager = null;

    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
  }
}
