/*
 * Binds the four text views of WifiDialog to its fields by resource id and clears them again on
 * unbind; the one-argument constructor searches the dialog window's decor view, so the dialog's
 * content must already be set, and each lookup throws if its view is missing or is not a TextView.
 */
package com.tj.zgnews.module.personal.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class WifiDialog_ViewBinding implements Unbinder {
    private WifiDialog target;

    public WifiDialog_ViewBinding(WifiDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public WifiDialog_ViewBinding(WifiDialog target, View source) {
        this.target = target;

        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    }

    @Override
    public void unbind() {
        WifiDialog target = this.target;
        // A second unbind fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_1 = null;
        target.tv_title = null;
        target.tv_2 = null;
        target.tv_3 = null;
    }
}
