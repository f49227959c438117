/*
 * Connects SubscribSubmitActivity to its form layout. Text inputs, the SMS row, the time grid, the
 * notice marquee and the buttons are looked up into the activity's fields. Taps on the sex,
 * send-SMS, type, add and age views go to the activity's doclick. All lookups run in the
 * constructor, and any missing or wrongly typed view throws there. unbind nulls every field and
 * removes the five listeners, and a second call throws.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;
import com.tj.zgnews.custorm.MarqueeText;

public class SubscribSubmitActivity_ViewBinding implements Unbinder {
  private SubscribSubmitActivity target;

  /**
   * Only the five clickable views are kept here, assigned in the order sex, send-SMS, type, add,
   * age, because unbind needs them to remove the listeners.
   */
  private View view2131297470;

  private View view2131297433;

  private View view2131297472;

  private View view2131296430;

  private View view2131296544;

  public SubscribSubmitActivity_ViewBinding(SubscribSubmitActivity target) {
    // The decor view is used as the search root, so the form layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribSubmitActivity_ViewBinding(final SubscribSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.subs_name = Utils.findRequiredViewAsType(source, R.id.subs_name, "field 'subs_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.subs_sex, "field 'subs_sex' and method 'doclick'");
    target.subs_sex = Utils.castView(view, R.id.subs_sex, "field 'subs_sex'", TextView.class);
    view2131297470 = view;
    // Each listener passes the tapped view itself, so doclick has to tell the five sources apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.subs_phone = Utils.findRequiredViewAsType(source, R.id.subs_phone, "field 'subs_phone'", EditText.class);
    target.subs_sms = Utils.findRequiredViewAsType(source, R.id.subs_sms, "field 'subs_sms'", EditText.class);
    // The layout id is sms_send_bu while the field is subs_sms_send_bu; only the id has to match
    // the layout.
    view = Utils.findRequiredView(source, R.id.sms_send_bu, "field 'subs_sms_send_bu' and method 'doclick'");
    target.subs_sms_send_bu = Utils.castView(view, R.id.sms_send_bu, "field 'subs_sms_send_bu'", TextView.class);
    view2131297433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subs_type, "field 'subs_type' and method 'doclick'");
    target.subs_type = Utils.castView(view, R.id.subs_type, "field 'subs_type'", TextView.class);
    view2131297472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.subs_question = Utils.findRequiredViewAsType(source, R.id.subs_question, "field 'subs_question'", EditText.class);
    target.subs_question_num = Utils.findRequiredViewAsType(source, R.id.subs_question_num, "field 'subs_question_num'", TextView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.time_group = Utils.findRequiredViewAsType(source, R.id.time_group, "field 'time_group'", GridView.class);
    target.sms_ll = Utils.findRequiredViewAsType(source, R.id.sms_ll, "field 'sms_ll'", LinearLayout.class);
    // sms_line is kept as a plain View, so no cast is made and the layout may use any view type
    // there.
    target.sms_line = Utils.findRequiredView(source, R.id.sms_line, "field 'sms_line'");
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'doclick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    // This view must be the app's MarqueeText, not a plain TextView, or the cast throws.
    target.notice_text = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'notice_text'", MarqueeText.class);
    target.top_tip = Utils.findRequiredViewAsType(source, R.id.top_tip, "field 'top_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.consult_selectage, "field 'consult_selectage' and method 'doclick'");
    target.consult_selectage = Utils.castView(view, R.id.consult_selectage, "field 'consult_selectage'", TextView.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    // sos_phone is an input with no click handler, so it gets no stored view field.
    target.sos_phone = Utils.findRequiredViewAsType(source, R.id.sos_phone, "field 'sos_phone'", EditText.class);
  }

  @Override
  public void unbind() {
    SubscribSubmitActivity target = this.target;
    // target is nulled right after this check, so a second unbind always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subs_name = null;
    target.subs_sex = null;
    target.subs_phone = null;
    target.subs_sms = null;
    target.subs_sms_send_bu = null;
    target.subs_type = null;
    target.subs_question = null;
    target.subs_question_num = null;
    target.title_toolbar = null;
    target.time_group = null;
    target.sms_ll = null;
    target.sms_line = null;
    target.btn_add = null;
    target.notice_text = null;
    target.top_tip = null;
    target.consult_selectage = null;
    target.sos_phone = null;

    // Listeners are removed in the order the views were bound, and each field is then nulled so
    // the binding holds no views.
    view2131297470.setOnClickListener(null);
    view2131297470 = null;
    view2131297433.setOnClickListener(null);
    view2131297433 = null;
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
  }
}
