/*
 * Wires FindbackpwFragment to its layout: each annotated field gets its view from the source root,
 * and three click targets, the code button, the back area and the submit button, forward taps to
 * getCode, goBack and Verify through debouncing listeners. The clickable views are kept in fields
 * so unbind can detach their listeners. unbind nulls the target first, so a second call throws,
 * then clears every field and listener.
 */
package com.tj.zgnews.module.personal.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class FindbackpwFragment_ViewBinding implements Unbinder {
    private FindbackpwFragment target;

    /**
     * Views that carry click listeners, held so unbind can remove them.
     */
    private View view7f09024c;
    private View view7f090175;
    private View view7f080102;

    public FindbackpwFragment_ViewBinding(final FindbackpwFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view is not of the requested
        // class, so the layout must define all of them.
        target.title_stilte_layout = Utils.findRequiredViewAsType(source, R.id.title_stilte_layout, "field 'title_stilte_layout'", TextView.class);
        target.phone_et_findpw_fragment = Utils.findRequiredViewAsType(source, R.id.phone_et_findpw_fragment, "field 'phone_et_findpw_fragment'", EditText.class);
        target.code_et_findpw_fragment = Utils.findRequiredViewAsType(source, R.id.code_et_findpw_fragment, "field 'code_et_findpw_fragment'", EditText.class);
        // tv_findpw_fragment is both a field and a click target, so one lookup serves both the
        // cast and the listener.
        view = Utils.findRequiredView(source, R.id.tv_findpw_fragment, "field 'tv_findpw_fragment' and method 'getCode'");
        target.tv_findpw_fragment = Utils.castView(view, R.id.tv_findpw_fragment, "field 'tv_findpw_fragment'", TextView.class);
        view7f09024c = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled on the main thread, so a quick double tap reaches getCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode(p0);
            }
        });
        target.fpb_ll_veify = Utils.findRequiredViewAsType(source, R.id.fpb_ll_veify, "field 'fpb_ll_veify'", LinearLayout.class);
        target.reset_ll_findpw = Utils.findRequiredViewAsType(source, R.id.reset_ll_findpw, "field 'reset_ll_findpw'", LinearLayout.class);
        target.pw_1_findpw = Utils.findRequiredViewAsType(source, R.id.pw_1_findpw, "field 'pw_1_findpw'", EditText.class);
        target.pw_2_findpw = Utils.findRequiredViewAsType(source, R.id.pw_2_findpw, "field 'pw_2_findpw'", EditText.class);
        target.right_stitle_layout = Utils.findRequiredViewAsType(source, R.id.right_stitle_layout, "field 'right_stitle_layout'", TextView.class);
        // The back area and the submit button have no fields; they are looked up only to attach
        // listeners.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
        view7f090175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_fragment, "method 'Verify'");
        view7f080102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Verify(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FindbackpwFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_stilte_layout = null;
        target.phone_et_findpw_fragment = null;
        target.code_et_findpw_fragment = null;
        target.tv_findpw_fragment = null;
        target.fpb_ll_veify = null;
        target.reset_ll_findpw = null;
        target.pw_1_findpw = null;
        target.pw_2_findpw = null;
        target.right_stitle_layout = null;

        // Removing the listeners drops their references to the fragment.
        view7f09024c.setOnClickListener(null);
        view7f09024c = null;
        view7f090175.setOnClickListener(null);
        view7f090175 = null;
        view7f080102.setOnClickListener(null);
        view7f080102 = null;
    }
}
