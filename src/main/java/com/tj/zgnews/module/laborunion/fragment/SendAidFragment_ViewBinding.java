/*
 * Looks up SendAidFragment's four text inputs and its submit button in the inflated view, writes
 * them into the fragment's fields, and sends button taps to the fragment's onViewClicked through a
 * debouncing listener. unbind reverses all of it: it nulls each field it set and detaches the
 * click listener. It may run only once per binding.
 */
package com.tj.zgnews.module.laborunion.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class SendAidFragment_ViewBinding implements Unbinder {
  private SendAidFragment target;

  /**
   * Holds the submit button so that unbind can remove its click listener after the fragment's own
   * button field has been cleared.
   */
  private View view2131296430;

  @UiThread
  public SendAidFragment_ViewBinding(final SendAidFragment target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.etIssue = Utils.findRequiredViewAsType(source, R.id.et_issue, "field 'etIssue'", EditText.class);
    // The button is found as a plain View first, because the same reference serves both the typed
    // field and the listener registration; a missing id throws here instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onViewClicked'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendAidFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etReason = null;
    target.etIssue = null;
    target.btn_add = null;

    // The listener captures the fragment, so it is removed here, which stops the view from keeping
    // the fragment reachable.
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
  }
}
