/*
 * Connects ForgetPWActivity's annotated fields to views in its layout and routes clicks on four of
 * them to the activity's handlers. The constructor looks up each view by id, failing if a required
 * view is missing or has the wrong type. Views that get click handlers are also kept in this
 * object's own fields. unbind reverses all of this and may run only once.
 */
package com.tj.zgnews.module.personal.acticity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CircleImageView;

public class ForgetPWActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ForgetPWActivity target;

  /**
   * The code button, kept so unbind can remove its getCode listener.
   */
  private View view2131297638;

  /**
   * The toolbar step button, kept so unbind can remove its Verify listener.
   */
  private View view2131297722;

  /**
   * The clear icons for the phone and code fields, kept so unbind can remove their Closed
   * listeners.
   */
  private View view2131296500;

  private View view2131296501;

  public ForgetPWActivity_ViewBinding(ForgetPWActivity target) {
    // Searches from the window's decor view, so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPWActivity_ViewBinding(final ForgetPWActivity target, View source) {
    this.target = target;

    View view;
    target.title_stilte_layout = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_stilte_layout'", TextView.class);
    target.phone_et_findpw_fragment = Utils.findRequiredViewAsType(source, R.id.phone_et_findpw_fragment, "field 'phone_et_findpw_fragment'", EditText.class);
    target.code_et_findpw_fragment = Utils.findRequiredViewAsType(source, R.id.code_et_findpw_fragment, "field 'code_et_findpw_fragment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_findpw_fragment, "field 'tv_findpw_fragment' and method 'getCode'");
    target.tv_findpw_fragment = Utils.castView(view, R.id.tv_findpw_fragment, "field 'tv_findpw_fragment'", TextView.class);
    view2131297638 = view;
    // The debounced listener forwards clicks on the code button to getCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    target.fpb_ll_veify = Utils.findRequiredViewAsType(source, R.id.fpb_ll_veify, "field 'fpb_ll_veify'", LinearLayout.class);
    target.reset_ll_findpw = Utils.findRequiredViewAsType(source, R.id.reset_ll_findpw, "field 'reset_ll_findpw'", LinearLayout.class);
    target.pw_1_findpw = Utils.findRequiredViewAsType(source, R.id.pw_1_findpw, "field 'pw_1_findpw'", EditText.class);
    target.pw_2_findpw = Utils.findRequiredViewAsType(source, R.id.pw_2_findpw, "field 'pw_2_findpw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'right_stitle_layout' and method 'Verify'");
    target.right_stitle_layout = Utils.castView(view, R.id.tv_right_toolbar, "field 'right_stitle_layout'", TextView.class);
    view2131297722 = view;
    // Clicks on the toolbar text go to Verify, which runs the code step or the password step
    // depending on isflag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Verify(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closed01, "field 'closed01' and method 'Closed'");
    target.closed01 = Utils.castView(view, R.id.closed01, "field 'closed01'", CircleImageView.class);
    view2131296500 = view;
    // closed01 and closed02 both route to Closed, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Closed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closed02, "field 'closed02' and method 'Closed'");
    target.closed02 = Utils.castView(view, R.id.closed02, "field 'closed02'", CircleImageView.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Closed(p0);
      }
    });
    // closed03 and closed04 are bound as fields only; no click listener is set on them here.
    target.closed03 = Utils.findRequiredViewAsType(source, R.id.closed03, "field 'closed03'", CircleImageView.class);
    target.closed04 = Utils.findRequiredViewAsType(source, R.id.closed04, "field 'closed04'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ForgetPWActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_stilte_layout = null;
    target.phone_et_findpw_fragment = null;
    target.code_et_findpw_fragment = null;
    target.tv_findpw_fragment = null;
    target.fpb_ll_veify = null;
    target.reset_ll_findpw = null;
    target.pw_1_findpw = null;
    target.pw_2_findpw = null;
    target.right_stitle_layout = null;
    target.closed01 = null;
    target.closed02 = null;
    target.closed03 = null;
    target.closed04 = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view2131297638.setOnClickListener(null);
    view2131297638 = null;
    view2131297722.setOnClickListener(null);
    view2131297722 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
  }
}
