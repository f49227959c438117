/*
 * Connects the consultation form's views to fields of an OnlineConsultFragment and sends clicks on
 * six of its controls to the fragment's doclick method. The constructor looks up each view by id
 * in the given root view, casts it to the declared widget type and stores it on the fragment. The
 * six clickable views are also kept in this object so that unbind can later remove their
 * listeners. unbind may run only once; after it, the fragment's view fields are null and no kept
 * view holds a listener that points at the fragment.
 */
package com.tj.zgnews.module.psylogicalconsult.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

/**
 * Holds the bound fragment plus one reference for each clicked view. A null target marks the
 * binding as already released.
 */
public class OnlineConsultFragment_ViewBinding implements Unbinder {
  private OnlineConsultFragment target;

  /**
   * These views are kept only so unbind can remove the click listener that captures the fragment.
   * The widget fields on the fragment itself are cleared separately.
   */
  private View consultGetcodeView;

  private View consultSelecttypeView;

  private View consultSelectdistrictView;

  private View consultSelectsexView;

  private View consultSelectageView;

  private View btnAddView;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * is not of the requested type, so the layout must contain every one of these ids. The fragment
   * must declare all these fields and a doclick(View) method.
   */
  @UiThread
  public OnlineConsultFragment_ViewBinding(final OnlineConsultFragment target, View source) {
    this.target = target;

    View view;
    target.consult_name = Utils.findRequiredViewAsType(source, R.id.consult_name, "field 'consult_name'", EditText.class);
    target.consult_phone = Utils.findRequiredViewAsType(source, R.id.consult_phone, "field 'consult_phone'", EditText.class);
    target.consult_smscode = Utils.findRequiredViewAsType(source, R.id.consult_smscode, "field 'consult_smscode'", EditText.class);
    target.consult_mail = Utils.findRequiredViewAsType(source, R.id.consult_mail, "field 'consult_mail'", EditText.class);
    target.consult_title = Utils.findRequiredViewAsType(source, R.id.consult_title, "field 'consult_title'", EditText.class);
    target.consult_content = Utils.findRequiredViewAsType(source, R.id.consult_content, "field 'consult_content'", EditText.class);
    target.consult_content_num = Utils.findRequiredViewAsType(source, R.id.consult_content_num, "field 'consult_content_num'", TextView.class);
    // For each clickable control the raw view is fetched once, then cast for the field and also
    // stored here. The same object therefore gets the listener and is later released.
    view = Utils.findRequiredView(source, R.id.consult_getcode, "field 'consult_getcode' and method 'doclick'");
    target.consult_getcode = Utils.castView(view, R.id.consult_getcode, "field 'consult_getcode'", TextView.class);
    consultGetcodeView = view;
    // The debouncing wrapper ignores further clicks that arrive in quick succession, so one double
    // tap does not run doclick twice. Every control passes the clicked view, and doclick tells the
    // controls apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consult_selecttype, "field 'consult_selecttype' and method 'doclick'");
    target.consult_selecttype = Utils.castView(view, R.id.consult_selecttype, "field 'consult_selecttype'", TextView.class);
    consultSelecttypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consult_selectdistrict, "field 'consult_selectdistrict' and method 'doclick'");
    target.consult_selectdistrict = Utils.castView(view, R.id.consult_selectdistrict, "field 'consult_selectdistrict'", TextView.class);
    consultSelectdistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consult_selectsex, "field 'consult_selectsex' and method 'doclick'");
    target.consult_selectsex = Utils.castView(view, R.id.consult_selectsex, "field 'consult_selectsex'", TextView.class);
    consultSelectsexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consult_selectage, "field 'consult_selectage' and method 'doclick'");
    target.consult_selectage = Utils.castView(view, R.id.consult_selectage, "field 'consult_selectage'", TextView.class);
    consultSelectageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.sms_ll = Utils.findRequiredViewAsType(source, R.id.sms_ll, "field 'sms_ll'", LinearLayout.class);
    // sms_line is bound as a plain View because no narrower type is asked for.
    target.sms_line = Utils.findRequiredView(source, R.id.sms_line, "field 'sms_line'");
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'doclick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.top_tip = Utils.findRequiredViewAsType(source, R.id.top_tip, "field 'top_tip'", TextView.class);
  }

  /**
   * The target is cleared first, so a second call hits the guard and throws instead of running on
   * the already nulled fields below.
   */
  @Override
  @CallSuper
  public void unbind() {
    OnlineConsultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consult_name = null;
    target.consult_phone = null;
    target.consult_smscode = null;
    target.consult_mail = null;
    target.consult_title = null;
    target.consult_content = null;
    target.consult_content_num = null;
    target.consult_getcode = null;
    target.consult_selecttype = null;
    target.consult_selectdistrict = null;
    target.consult_selectsex = null;
    target.consult_selectage = null;
    target.sms_ll = null;
    target.sms_line = null;
    target.btn_add = null;
    target.top_tip = null;

    // Each anonymous listener captures target, so leaving it set would keep the fragment reachable
    // through its old views.
    consultGetcodeView.setOnClickListener(null);
    consultGetcodeView = null;
    consultSelecttypeView.setOnClickListener(null);
    consultSelecttypeView = null;
    consultSelectdistrictView.setOnClickListener(null);
    consultSelectdistrictView = null;
    consultSelectsexView.setOnClickListener(null);
    consultSelectsexView = null;
    consultSelectageView.setOnClickListener(null);
    consultSelectageView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
