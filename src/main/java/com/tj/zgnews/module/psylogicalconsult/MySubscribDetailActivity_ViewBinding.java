/*
 * Uses Butter Knife to bind MySubscribDetailActivity's TextView fields to the views of its layout,
 * and routes back and cancel clicks to the activity's doclick. The one-argument constructor
 * searches the window's decor view. The two-argument constructor looks up each id in source and
 * throws if a required view is missing or is not a TextView. unbind clears every field and both
 * click listeners, and it may be called only once.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class MySubscribDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which is how a second unbind is detected.
   */
  private MySubscribDetailActivity target;

  /**
   * The back and cancel views are kept only so that unbind can detach their click listeners.
   */
  private View backView;

  private View cancelView;

  public MySubscribDetailActivity_ViewBinding(MySubscribDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySubscribDetailActivity_ViewBinding(final MySubscribDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is missing, naming the
    // field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.psy_subscrib_detail_back, "field 'psy_subscrib_detail_back' and method 'doclick'");
    target.psy_subscrib_detail_back = Utils.castView(view, R.id.psy_subscrib_detail_back, "field 'psy_subscrib_detail_back'", TextView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after another one, then passes
    // the view on to doclick, whose id switch decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doclick(v);
      }
    });
    // Cancel is bound the same way as back; both share doclick, so the view id is the only thing
    // that tells them apart.
    view = Utils.findRequiredView(source, R.id.psy_subscrib_detail_cancel, "field 'psy_subscrib_detail_cancel' and method 'doclick'");
    target.psy_subscrib_detail_cancel = Utils.castView(view, R.id.psy_subscrib_detail_cancel, "field 'psy_subscrib_detail_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doclick(v);
      }
    });
    // The remaining views have no listener, so findRequiredViewAsType finds and casts each one in
    // a single step.
    target.psy_subscrib_detail_title = Utils.findRequiredViewAsType(source, R.id.psy_subscrib_detail_title, "field 'psy_subscrib_detail_title'", TextView.class);
    target.psy_subscrib_detail_orgname = Utils.findRequiredViewAsType(source, R.id.psy_subscrib_detail_orgname, "field 'psy_subscrib_detail_orgname'", TextView.class);
    target.psy_subscrib_detail_desc = Utils.findRequiredViewAsType(source, R.id.psy_subscrib_detail_desc, "field 'psy_subscrib_detail_desc'", TextView.class);
    target.psy_subscrib_detail_add = Utils.findRequiredViewAsType(source, R.id.psy_subscrib_detail_add, "field 'psy_subscrib_detail_add'", TextView.class);
    target.psy_subscrib_detail_phone = Utils.findRequiredViewAsType(source, R.id.psy_subscrib_detail_phone, "field 'psy_subscrib_detail_phone'", TextView.class);
    target.psy_subscrib_detail_people = Utils.findRequiredViewAsType(source, R.id.psy_subscrib_detail_people, "field 'psy_subscrib_detail_people'", TextView.class);
    target.psy_subscrib_detail_question = Utils.findRequiredViewAsType(source, R.id.psy_subscrib_detail_question, "field 'psy_subscrib_detail_question'", TextView.class);
    target.psy_subscrib_detail_tip = Utils.findRequiredViewAsType(source, R.id.psy_subscrib_detail_tip, "field 'psy_subscrib_detail_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    MySubscribDetailActivity target = this.target;
    // Throws on a second call instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.psy_subscrib_detail_back = null;
    target.psy_subscrib_detail_cancel = null;
    target.psy_subscrib_detail_title = null;
    target.psy_subscrib_detail_orgname = null;
    target.psy_subscrib_detail_desc = null;
    target.psy_subscrib_detail_add = null;
    target.psy_subscrib_detail_phone = null;
    target.psy_subscrib_detail_people = null;
    target.psy_subscrib_detail_question = null;
    target.psy_subscrib_detail_tip = null;

    // Removing the listeners drops the references they hold to the activity through target.
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
