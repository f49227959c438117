/*
 * Links SearchLaborUnion's view fields to views in its layout and sends taps on the search icon to
 * onViewClicked; unbind undoes both. Each lookup throws if its id is missing from the layout,
 * naming the field or method in the message.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class SearchLaborUnion_ViewBinding implements Unbinder {
    private SearchLaborUnion target;

    /**
     * Keeps the search icon view so unbind can remove the click listener set on it.
     */
    private View view7f090115;

    public SearchLaborUnion_ViewBinding(SearchLaborUnion target) {
        // When no source view is given, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SearchLaborUnion_ViewBinding(final SearchLaborUnion target, View source) {
        this.target = target;

        View view;
        target.recySearch = Utils.findRequiredViewAsType(source, R.id.recy_search, "field 'recySearch'", RecyclerView.class);
        target.slId = Utils.findRequiredViewAsType(source, R.id.sl_id, "field 'slId'", SmartRefreshLayout.class);
        target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
        target.search_tool_bar = Utils.findRequiredViewAsType(source, R.id.search_tool_bar, "field 'search_tool_bar'", ImageView.class);
        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
        view7f090115 = view;
        // DebouncingOnClickListener ignores repeat taps that come in quick succession, so a fast
        // double tap starts one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SearchLaborUnion target = this.target;
        // Unbinding twice is an error: target is cleared on the first call, so a second call finds
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recySearch = null;
        target.slId = null;
        target.title_toolbar = null;
        target.search_tool_bar = null;
        target.etKeyword = null;

        // Removing the listener stops the icon from keeping a reference to the activity.
        view7f090115.setOnClickListener(null);
        view7f090115 = null;
    }
}
