/*
 * Binds BindMobileActivity's title views, phone, code and password inputs, the code-fetch button,
 * the register button and the back button to its fields and methods. The fetch button calls
 * getCode, the register button calls register and the back view calls goBack. Each view with a
 * listener is kept in a private field so unbind can remove that listener. The one-argument
 * constructor searches the window's decor view. unbind nulls every bound field and may run only
 * once.
 */
package com.tj.zgnews.module.personal.acticity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  private View view2131296513;

  private View view2131296443;

  private View view2131296345;

  /**
   * The activity's content view must already be set, because the lookups search the window's decor
   * view.
   */
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // title_layout is looked up as a TextView, so that id in the layout must be a TextView or the
    // lookup throws.
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.account_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.account_et_register_fragment, "field 'account_et_register_fragment'", EditText.class);
    target.code_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.code_et_register_fragment, "field 'code_et_register_fragment'", EditText.class);
    // The code-fetch view is both a field and a click source, so it is found once, cast for the
    // field and then given the listener that calls getCode.
    view = Utils.findRequiredView(source, R.id.code_tv_registre_fragment, "field 'code_tv_registre_fragment' and method 'getCode'");
    target.code_tv_registre_fragment = Utils.castView(view, R.id.code_tv_registre_fragment, "field 'code_tv_registre_fragment'", TextView.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    target.pw_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.pw_et_register_fragment, "field 'pw_et_register_fragment'", EditText.class);
    // The register button is bound the same way, and a debounced tap forwards to register.
    view = Utils.findRequiredView(source, R.id.btn_register_fragment, "field 'btn_register_fragment' and method 'register'");
    target.btn_register_fragment = Utils.castView(view, R.id.btn_register_fragment, "field 'btn_register_fragment'", Button.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    // The back view has no field; it is kept only so unbind can remove its goBack listener.
    view = Utils.findRequiredView(source, R.id.back_stitle_layout, "method 'goBack'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // Clearing target before nulling fields makes any later unbind call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_layout = null;
    target.tv_title = null;
    target.account_et_register_fragment = null;
    target.code_et_register_fragment = null;
    target.code_tv_registre_fragment = null;
    target.pw_et_register_fragment = null;
    target.btn_register_fragment = null;

    // Listeners are detached before the view references are dropped, so the views stop holding
    // listeners that capture the activity.
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
