/*
 * Looks up each view of AddLaborActivity's layout by id, stores it in the activity's field, and
 * attaches debouncing click listeners that all forward to the activity's single onViewClicked. The
 * constructor must run after the layout is set, because every lookup is required and fails when
 * the id is absent. unbind then nulls the activity's fields and detaches every listener, and it
 * may be called only once.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

/**
 * Wires the activity's fields and click handlers to views by id. unbind reverses this.
 */
public class AddLaborActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private AddLaborActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can remove
   * their listeners, including the three rows that have no field.
   */
  private View tvSexLeftView;
  private View tvSexRightView;
  private View editCompanyBuView;
  private View tvMiaomaoView;
  private View btnAddView;
  private View llOrganizationView;
  private View llUnionlistView;
  private View llIdtypeView;

  @UiThread
  public AddLaborActivity_ViewBinding(AddLaborActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found; this works only once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLaborActivity_ViewBinding(final AddLaborActivity target, View source) {
    this.target = target;

    View view;
    // et_sex gets no listener; only the two sex options beside it take clicks.
    target.et_sex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'et_sex'", TextView.class);
    // findRequiredView throws an exception naming the field and method in this description when
    // the id is missing from the layout, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_sex_left, "field 'tvSexLeft' and method 'onViewClicked'");
    target.tvSexLeft = Utils.castView(view, R.id.tv_sex_left, "field 'tvSexLeft'", TextView.class);
    tvSexLeftView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex_right, "field 'tvSexRight' and method 'onViewClicked'");
    target.tvSexRight = Utils.castView(view, R.id.tv_sex_right, "field 'tvSexRight'", TextView.class);
    tvSexRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", EditText.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_company_bu, "field 'edit_company_bu' and method 'onViewClicked'");
    target.edit_company_bu = Utils.castView(view, R.id.edit_company_bu, "field 'edit_company_bu'", TextView.class);
    editCompanyBuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_zhishu_union = Utils.findRequiredViewAsType(source, R.id.tv_zhishu_union, "field 'tv_zhishu_union'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_idtype = Utils.findRequiredViewAsType(source, R.id.tv_idtype, "field 'tv_idtype'", TextView.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_miaomao, "field 'tv_miaomao' and method 'onViewClicked'");
    target.tv_miaomao = Utils.castView(view, R.id.tv_miaomao, "field 'tv_miaomao'", TextView.class);
    tvMiaomaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onViewClicked'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as fields only and get no listener; code_line and the two pw lines
    // stay plain View because no cast type is requested.
    target.code_line = Utils.findRequiredView(source, R.id.code_et_register_fragment_line, "field 'code_line'");
    target.pw1_line = Utils.findRequiredView(source, R.id.pw1_line, "field 'pw1_line'");
    target.pw2_line = Utils.findRequiredView(source, R.id.pw2_line, "field 'pw2_line'");
    target.pw_et_register_fragment2 = Utils.findRequiredViewAsType(source, R.id.pw_et_register_fragment2, "field 'pw_et_register_fragment2'", EditText.class);
    target.pw_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.pw_et_register_fragment, "field 'pw_et_register_fragment'", EditText.class);
    target.code_tv_registre_fragment = Utils.findRequiredViewAsType(source, R.id.code_tv_registre_fragment, "field 'code_tv_registre_fragment'", TextView.class);
    target.code_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.code_et_register_fragment, "field 'code_et_register_fragment'", EditText.class);
    target.code_rl = Utils.findRequiredViewAsType(source, R.id.code_rl, "field 'code_rl'", RelativeLayout.class);
    target.pw1_rl = Utils.findRequiredViewAsType(source, R.id.pw1_rl, "field 'pw1_rl'", RelativeLayout.class);
    target.pw2_rl = Utils.findRequiredViewAsType(source, R.id.pw2_rl, "field 'pw2_rl'", RelativeLayout.class);
    // These rows have no field; all eight clicks go to onViewClicked, which switches on the id.
    view = Utils.findRequiredView(source, R.id.ll_organization, "method 'onViewClicked'");
    llOrganizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unionlist, "method 'onViewClicked'");
    llUnionlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_idtype, "method 'onViewClicked'");
    llIdtypeView = view;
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
    AddLaborActivity target = this.target;
    // A second unbind call ends here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind throw instead of touching views
    // that were already released.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so code that uses them
    // after unbind meets null.
    target.et_sex = null;
    target.tvSexLeft = null;
    target.tvSexRight = null;
    target.tv_tel = null;
    target.tv_company = null;
    target.edit_company_bu = null;
    target.tv_area = null;
    target.tv_zhishu_union = null;
    target.et_name = null;
    target.tv_idtype = null;
    target.et_idcard = null;
    target.tv_miaomao = null;
    target.btn_add = null;
    target.code_line = null;
    target.pw1_line = null;
    target.pw2_line = null;
    target.pw_et_register_fragment2 = null;
    target.pw_et_register_fragment = null;
    target.code_tv_registre_fragment = null;
    target.code_et_register_fragment = null;
    target.code_rl = null;
    target.pw1_rl = null;
    target.pw2_rl = null;

    // Each listener reaches the activity through target, so removing it stops the view hierarchy
    // from referencing the activity.
    tvSexLeftView.setOnClickListener(null);
    tvSexLeftView = null;
    tvSexRightView.setOnClickListener(null);
    tvSexRightView = null;
    editCompanyBuView.setOnClickListener(null);
    editCompanyBuView = null;
    tvMiaomaoView.setOnClickListener(null);
    tvMiaomaoView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    llOrganizationView.setOnClickListener(null);
    llOrganizationView = null;
    llUnionlistView.setOnClickListener(null);
    llUnionlistView = null;
    llIdtypeView.setOnClickListener(null);
    llIdtypeView = null;
  }
}
