/*
 * Binds MyConsultDetailActivity's toolbar title, question title and RecyclerView from a source
 * view, and clears them on unbind.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class MyConsultDetailActivity_ViewBinding implements Unbinder{
    private MyConsultDetailActivity target;

    public MyConsultDetailActivity_ViewBinding(MyConsultDetailActivity target) {
        // Uses the window's decor view as the root, so all three ids must be in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public MyConsultDetailActivity_ViewBinding(final MyConsultDetailActivity target, View source) {
        this.target = target;

        target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
        target.myconsult_detail_title = Utils.findRequiredViewAsType(source, R.id.myconsult_detail_title, "field 'myconsult_detail_title'", TextView.class);
        // Throws an error quoting the field description if the id is absent or the view is not a
        // RecyclerView.
        target.myconsult_detail_list = Utils.findRequiredViewAsType(source, R.id.myconsult_detail_list,"field 'myconsult_detail_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyConsultDetailActivity target = this.target;
        // Calling unbind twice fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_toolbar = null;
        target.myconsult_detail_title = null;
        target.myconsult_detail_list = null;
    }
}
