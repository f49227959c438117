/*
 * ButterKnife view binding for PersonPageActivity: it finds the title, container and list views in
 * the source view and stores them in the activity's fields. It also gives the back and edit views
 * debounced click listeners that call goback and click. unbind clears those fields and listeners,
 * and it may run only once.
 */
package com.tj.zgnews.module.personal.acticity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class PersonPageActivity_ViewBinding implements Unbinder {
    private PersonPageActivity target;

    private View view2131296345;

    private View view2131296604;

    public PersonPageActivity_ViewBinding(PersonPageActivity target) {
        // With no source given, lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PersonPageActivity_ViewBinding(final PersonPageActivity target, View source) {
        this.target = target;

        View view;
        target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_stilte_layout, "field 'title_toolbar'", TextView.class);
        target.stitle_layout = Utils.findRequiredViewAsType(source, R.id.stitle_layout, "field 'stitle_layout'", RelativeLayout.class);
        target.recycler_person = Utils.findRequiredViewAsType(source, R.id.recycler_person, "field 'recycler_person'", RecyclerView.class);
        // findRequiredView throws if the id is missing, so the layout must contain both clickable
        // views.
        view = Utils.findRequiredView(source, R.id.back_stitle_layout, "method 'goback'");
        view2131296345 = view;
        // DebouncingOnClickListener drops taps that come in quick succession, so goback runs once
        // per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goback(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_activity_page, "method 'click'");
        view2131296604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PersonPageActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_toolbar = null;
        target.stitle_layout = null;
        target.recycler_person = null;

        view2131296345.setOnClickListener(null);
        view2131296345 = null;
        view2131296604.setOnClickListener(null);
        view2131296604 = null;
    }
}
