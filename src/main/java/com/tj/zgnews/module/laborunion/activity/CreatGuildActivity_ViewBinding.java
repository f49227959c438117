/*
 * Connects CreatGuildActivity's toolbar title, its three text inputs and the higher-union label to
 * the layout, and sends clicks on the higher-union row and the submit button to onViewClicked.
 * Each lookup fails if its view id is missing from the layout. unbind sets the fields to null and
 * detaches both listeners, and it throws if called again.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class CreatGuildActivity_ViewBinding implements Unbinder {
  private CreatGuildActivity target;

  private View llHigherunionView;
  private View btnAddView;

  /**
   * Uses the activity's decor view as the lookup root.
   */
  @UiThread
  public CreatGuildActivity_ViewBinding(CreatGuildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatGuildActivity_ViewBinding(final CreatGuildActivity target, View source) {
    this.target = target;

    // The title field must be bound before initView sets its text.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvLaborunionNum = Utils.findRequiredViewAsType(source, R.id.tv_laborunion_num, "field 'tvLaborunionNum'", EditText.class);
    target.tvHigherunion = Utils.findRequiredViewAsType(source, R.id.tv_higherunion, "field 'tvHigherunion'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_higherunion, "method 'onViewClicked'");
    llHigherunionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike ChangeLaborActivity, btn_add here is only a click target and is not stored in an
    // activity field.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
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
    CreatGuildActivity target = this.target;
    // The first call sets target to null, which is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.tvName = null;
    target.tvLaborunionNum = null;
    target.tvHigherunion = null;
    target.tv_mobile = null;

    // Detaching the listeners releases their references to the activity.
    llHigherunionView.setOnClickListener(null);
    llHigherunionView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
