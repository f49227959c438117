/*
 * Binds SendConsultFragment's five text inputs and its submit button from the inflated view, and
 * routes button taps to the fragment's onViewClicked through a debouncing listener. unbind nulls
 * all six fields and detaches the listener, and throws if called again.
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

public class SendConsultFragment_ViewBinding implements Unbinder {
  private SendConsultFragment target;

  /**
   * Keeps the submit button so unbind can still reach it after the fragment's btn_add has been set
   * to null.
   */
  private View view2131296430;

  @UiThread
  public SendConsultFragment_ViewBinding(final SendConsultFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not an EditText, so a layout mismatch
    // fails at bind time rather than later in checkData.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", EditText.class);
    // The debounced listener calls onViewClicked without arguments, since the fragment's handler
    // takes none.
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
    SendConsultFragment target = this.target;
    // Guards against a second unbind, which would otherwise act on a binding that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvTitle = null;
    target.etContent = null;
    target.tv_email = null;
    // Nulling btn_add makes the fragment's Rx callbacks see null and take their toast-only branch
    // if a response arrives later.
    target.btn_add = null;

    // The listener holds the fragment, so it is detached before the saved reference is dropped.
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
  }
}
