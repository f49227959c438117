/*
 * Connects InputCodeFragment's seven fields to views in the source root and routes taps on the
 * submit button to dosubmit through a debouncing listener; unbind clears the fields and the
 * listener, and throws if the bindings were already cleared.
 */
package com.tj.zgnews.module.personal.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CircleImageView;

public class InputCodeFragment_ViewBinding implements Unbinder {
    private InputCodeFragment target;

    /**
     * The submit button, held so unbind can remove its click listener.
     */
    private View view7f09028a;

    public InputCodeFragment_ViewBinding(final InputCodeFragment target, View source) {
        this.target = target;

        View view;
        // Lookups throw if an id is absent or its view is of another class; some field names
        // differ from their ids, such as invited_user bound to invited_rl.
        target.inputcode = Utils.findRequiredViewAsType(source, R.id.inputcodeet, "field 'inputcode'", EditText.class);
        // The submit button is found once and then cast, since it is both a field and the click
        // target.
        view = Utils.findRequiredView(source, R.id.inputsubmit, "field 'submit' and method 'dosubmit'");
        target.submit = Utils.castView(view, R.id.inputsubmit, "field 'submit'", Button.class);
        view7f09028a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // dosubmit takes no argument, so the tapped view p0 is not passed on.
                target.dosubmit();
            }
        });
        target.invitedrl = Utils.findRequiredViewAsType(source, R.id.invitedrl, "field 'invitedrl'", RelativeLayout.class);
        target.invited_user = Utils.findRequiredViewAsType(source, R.id.invited_rl, "field 'invited_user'", RelativeLayout.class);
        target.invited_img = Utils.findRequiredViewAsType(source, R.id.invited_img, "field 'invited_img'", CircleImageView.class);
        target.invited_name = Utils.findRequiredViewAsType(source, R.id.invited_name, "field 'invited_name'", TextView.class);
        target.invited_time = Utils.findRequiredViewAsType(source, R.id.invited_time, "field 'invited_time'", TextView.class);
    }

    @Override
    public void unbind() {
        InputCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a second unbind fails at the check above.
        this.target = null;

        target.inputcode = null;
        target.submit = null;
        target.invitedrl = null;
        target.invited_user = null;
        target.invited_img = null;
        target.invited_name = null;
        target.invited_time = null;

        view7f09028a.setOnClickListener(null);
        view7f09028a = null;
    }
}
