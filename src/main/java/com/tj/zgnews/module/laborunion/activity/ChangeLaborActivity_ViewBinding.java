/*
 * Connects ChangeLaborActivity's view fields to its layout and sends clicks on the submit button
 * and the three picker rows to onViewClicked. The constructor looks up each view by id and fails
 * if one is missing. unbind clears the fields and detaches the listeners, and it may run only once
 * per binding.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class ChangeLaborActivity_ViewBinding implements Unbinder {
  private ChangeLaborActivity target;

  private View btnAddView;
  private View llLeavereasonView;
  private View llUnionView;
  private View llCompanyView;
  /**
   * Uses the activity's decor view as the root for every lookup.
   */
  @UiThread
  public ChangeLaborActivity_ViewBinding(ChangeLaborActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLaborActivity_ViewBinding(final ChangeLaborActivity target, View source) {
    this.target = target;

    target.tvLeavereason = Utils.findRequiredViewAsType(source, R.id.tv_leavereason, "field 'tvLeavereason'", TextView.class);
    target.tvAddreason = Utils.findRequiredViewAsType(source, R.id.tv_addreason, "field 'tvAddreason'", TextView.class);
    target.tvUnion = Utils.findRequiredViewAsType(source, R.id.tv_union, "field 'tvUnion'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tv_dwzsgh = Utils.findRequiredViewAsType(source, R.id.tv_dwzsgh, "field 'tv_dwzsgh'", TextView.class);
    View view;
    // btn_add is both a field and a click target, so one lookup serves both, and the view is kept
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onViewClicked'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    btnAddView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks on all bound views before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leavereason, "method 'onViewClicked'");
    llLeavereasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_union, "method 'onViewClicked'");
    llUnionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'onViewClicked'");
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLaborActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeavereason = null;
    target.tvAddreason = null;
    target.tvUnion = null;
    target.tvCompany = null;
    target.etRemark = null;
    target.tv_dwzsgh = null;
    target.btn_add = null;

    // Removing the listeners drops their references to the activity held through the views.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    llLeavereasonView.setOnClickListener(null);
    llLeavereasonView = null;
    llUnionView.setOnClickListener(null);
    llUnionView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
  }
}
