/*
 * Binds the four TextViews of MyConsultDetail2Activity from a source view and clears them on
 * unbind; no click handlers are attached.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class MyConsultDetail2Activity_ViewBinding implements Unbinder{
    private MyConsultDetail2Activity target;

    public MyConsultDetail2Activity_ViewBinding(MyConsultDetail2Activity target) {
        // Looks views up under the window's decor view, so each id must exist in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public MyConsultDetail2Activity_ViewBinding(final MyConsultDetail2Activity target, View source) {
        this.target = target;

        // Each lookup throws an error quoting its field description if the id is missing or the
        // view is not a TextView.
        target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
        target.psy_consult_detail_title = Utils.findRequiredViewAsType(source, R.id.psy_consult_detail_title, "field 'psy_consult_detail_title'", TextView.class);
        target.psy_consult_detail_content = Utils.findRequiredViewAsType(source, R.id.psy_consult_detail_content, "field 'psy_consult_detail_content'", TextView.class);
        target.psy_consult_detail_answer = Utils.findRequiredViewAsType(source, R.id.psy_consult_detail_answer,"field 'psy_consult_detail_answer'", TextView.class);
    }

    @Override
    public void unbind() {
        MyConsultDetail2Activity target = this.target;
        // A second unbind call fails here, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_toolbar = null;
        target.psy_consult_detail_title = null;
        target.psy_consult_detail_content = null;
        target.psy_consult_detail_answer = null;
    }
}
