/*
 * Binds the registration fragment's views and clicks: the constructor finds each required view in
 * the inflated layout, stores it in the fragment's fields, and attaches debouncing click listeners
 * that forward to the fragment's getCode, register, showorhide, delcontext, userAgree and goBack
 * methods. Every view that gets a listener is also kept in a field of this binder, so unbind can
 * detach the listener and drop the reference. The agreement link and the back row have listeners
 * but no fragment field. Both clear icons forward to delcontext, which tells them apart by id.
 */
package com.tj.zgnews.module.personal.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CircleImageView;

public class RegisterFragment_ViewBinding implements Unbinder {
    private RegisterFragment target;

    /**
     * Kept only so unbind can remove the click listeners; the fragment holds its own references to
     * most of these views.
     */
    private View codeTvRegistreFragmentView;
    private View btnRegisterFragmentView;
    private View eyeShowRegisterView;
    private View closephonenumberRegisterView;
    private View closeyanzhengmaRegisterView;
    private View userAgreementRegisterFragmentView;
    private View llBackView;

    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        target.title_stilte_layout = Utils.findRequiredViewAsType(source, R.id.title_stilte_layout, "field 'title_stilte_layout'", TextView.class);
        target.account_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.account_et_register_fragment, "field 'account_et_register_fragment'", EditText.class);
        target.code_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.code_et_register_fragment, "field 'code_et_register_fragment'", EditText.class);
        // Reused for each clickable view: it is first found untyped for the listener, then cast
        // into the fragment field.
        View view;
        // The description string names the field and method, and appears in the error raised when
        // the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.code_tv_registre_fragment, "field 'code_tv_registre_fragment' and method 'getCode'");
        target.code_tv_registre_fragment = Utils.castView(view, R.id.code_tv_registre_fragment, "field 'code_tv_registre_fragment'", TextView.class);
        codeTvRegistreFragmentView = view;
        // The debouncing wrapper drops clicks that come before the current one has been handled,
        // so a fast double tap sends one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode(p0);
            }
        });
        target.pw_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.pw_et_register_fragment, "field 'pw_et_register_fragment'", EditText.class);
        // Forwards to register, which checks the inputs and submits the code to the SDK.
        view = Utils.findRequiredView(source, R.id.btn_register_fragment, "field 'btn_register_fragment' and method 'register'");
        target.btn_register_fragment = Utils.castView(view, R.id.btn_register_fragment, "field 'btn_register_fragment'", Button.class);
        btnRegisterFragmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register(p0);
            }
        });
        // Toggles password visibility through showorhide.
        view = Utils.findRequiredView(source, R.id.eye_show_register, "field 'eyeshow' and method 'showorhide'");
        target.eyeshow = Utils.castView(view, R.id.eye_show_register, "field 'eyeshow'", ImageView.class);
        eyeShowRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showorhide(p0);
            }
        });
        // Both clear icons bind to delcontext; the view passed in carries the id used to pick the
        // field.
        view = Utils.findRequiredView(source, R.id.closephonenumber_register, "field 'closephonenumber' and method 'delcontext'");
        target.closephonenumber = Utils.castView(view, R.id.closephonenumber_register, "field 'closephonenumber'", CircleImageView.class);
        closephonenumberRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delcontext(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.closeyanzhengma_register, "field 'closeyanzhengma' and method 'delcontext'");
        target.closeyanzhengma = Utils.castView(view, R.id.closeyanzhengma_register, "field 'closeyanzhengma'", CircleImageView.class);
        closeyanzhengmaRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delcontext(p0);
            }
        });
        // Bound for its click only; the fragment keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.user_agreement_register_fragment, "method 'userAgree'");
        userAgreementRegisterFragmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userAgree(p0);
            }
        });
        // The back row forwards to goBack, which tears down the timer and SDK handlers before
        // finishing the activity.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterFragment target = this.target;
        // Guards against a second unbind: target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's view fields so the fragment no longer points at the old view
        // hierarchy.
        target.title_stilte_layout = null;
        target.account_et_register_fragment = null;
        target.code_et_register_fragment = null;
        target.code_tv_registre_fragment = null;
        target.pw_et_register_fragment = null;
        target.btn_register_fragment = null;
        target.eyeshow = null;
        target.closephonenumber = null;
        target.closeyanzhengma = null;

        // Each listener is removed before its field is nulled, so the views no longer call into
        // the fragment.
        codeTvRegistreFragmentView.setOnClickListener(null);
        codeTvRegistreFragmentView = null;
        btnRegisterFragmentView.setOnClickListener(null);
        btnRegisterFragmentView = null;
        eyeShowRegisterView.setOnClickListener(null);
        eyeShowRegisterView = null;
        closephonenumberRegisterView.setOnClickListener(null);
        closephonenumberRegisterView = null;
        closeyanzhengmaRegisterView.setOnClickListener(null);
        closeyanzhengmaRegisterView = null;
        userAgreementRegisterFragmentView.setOnClickListener(null);
        userAgreementRegisterFragmentView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
