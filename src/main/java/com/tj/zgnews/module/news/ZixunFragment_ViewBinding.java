/*
 * ButterKnife binding for ZixunFragment: the constructor looks up each annotated view in the given
 * root, stores the field views in the fragment and attaches debounced click listeners that call
 * Start2HomeMy or onViewClicked. Every view it looks up is required, so the layout must contain
 * all of them or binding fails. Each clickable view is also kept in a field here so unbind can
 * remove its listener; unbind then clears everything and may run only once.
 */
package com.tj.zgnews.module.news;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;
import com.viewpagerindicator.TabPageIndicator;

public class ZixunFragment_ViewBinding implements Unbinder {
    private ZixunFragment target;

    /**
     * Clickable views are kept here only so unbind can detach their listeners. The last seven of
     * them have no matching field in the fragment.
     */
    private View homeMyView;
    private View homeReadView;
    private View llSearchIdView;
    private View newsButtonView;
    private View imgSearchView;
    private View imgCloseView;
    private View tvDoubleView;
    private View tvTimeView;
    private View imgPreviousView;
    private View imgPlayView;
    private View imgNextView;

    @UiThread
    public ZixunFragment_ViewBinding(final ZixunFragment target, View source) {
        this.target = target;

        // Plain field bindings: each view is found, checked against the expected type and written
        // straight into the fragment.
        target.newsTablepageLl = Utils.findRequiredViewAsType(source, R.id.news_tablepage_ll, "field 'newsTablepageLl'", RelativeLayout.class);
        target.ll_head_id = Utils.findRequiredViewAsType(source, R.id.ll_head_id, "field 'll_head_id'", LinearLayout.class);
        target.rl_head_id = Utils.findRequiredViewAsType(source, R.id.rl_head_id, "field 'rl_head_id'", RelativeLayout.class);
        target.newsPager = Utils.findRequiredViewAsType(source, R.id.news_pager, "field 'newsPager'", ViewPager.class);

        View view;

        // home_my is both a field and a click target, so it is found once, cast for the field and
        // kept for the listener.
        view = Utils.findRequiredView(source, R.id.home_my, "field 'home_my' and method 'Start2HomeMy'");
        target.home_my = Utils.castView(view, R.id.home_my, "field 'home_my'", ImageView.class);
        homeMyView = view;
        // DebouncingOnClickListener lets only the first of several rapid clicks reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Start2HomeMy();
            }
        });

        // home_read, ll_search_id and news_button follow the same pattern, but all three route to
        // onViewClicked, which switches on the clicked view's ID.
        view = Utils.findRequiredView(source, R.id.home_read, "field 'home_read' and method 'onViewClicked'");
        target.home_read = Utils.castView(view, R.id.home_read, "field 'home_read'", ImageView.class);
        homeReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.ll_search_id, "field 'llSearchId' and method 'onViewClicked'");
        target.llSearchId = Utils.castView(view, R.id.ll_search_id, "field 'llSearchId'", LinearLayout.class);
        llSearchIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.news_button, "field 'newsButton' and method 'onViewClicked'");
        target.newsButton = Utils.castView(view, R.id.news_button, "field 'newsButton'", RelativeLayout.class);
        newsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        // The indicator has no click handler, so it is bound like the first four fields.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.news_indicator, "field 'indicator'", TabPageIndicator.class);

        // The remaining seven views exist only as click targets: each is looked up, kept and wired
        // to onViewClicked, but never stored in the fragment.
        view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
        imgSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_close_id, "method 'onViewClicked'");
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_double_id, "method 'onViewClicked'");
        tvDoubleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_time_id, "method 'onViewClicked'");
        tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_previous_id, "method 'onViewClicked'");
        imgPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_play_id, "method 'onViewClicked'");
        imgPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // img_next_id is the last click target; as with all the others, a missing view throws
        // during binding.
        view = Utils.findRequiredView(source, R.id.img_next_id, "method 'onViewClicked'");
        imgNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field set to null first, so a second unbind throws
        // instead of touching views that are already cleared.
        ZixunFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // The fragment's view fields are cleared so it no longer holds references into the old
        // layout.
        target.newsTablepageLl = null;
        target.ll_head_id = null;
        target.rl_head_id = null;
        target.newsPager = null;
        target.home_my = null;
        target.home_read = null;
        target.llSearchId = null;
        target.newsButton = null;
        target.indicator = null;

        // Each kept view has its listener detached before the reference is dropped, so those views
        // stop calling back into the fragment.
        homeMyView.setOnClickListener(null);
        homeMyView = null;

        homeReadView.setOnClickListener(null);
        homeReadView = null;

        llSearchIdView.setOnClickListener(null);
        llSearchIdView = null;

        newsButtonView.setOnClickListener(null);
        newsButtonView = null;

        imgSearchView.setOnClickListener(null);
        imgSearchView = null;

        imgCloseView.setOnClickListener(null);
        imgCloseView = null;

        tvDoubleView.setOnClickListener(null);
        tvDoubleView = null;

        tvTimeView.setOnClickListener(null);
        tvTimeView = null;

        imgPreviousView.setOnClickListener(null);
        imgPreviousView = null;

        imgPlayView.setOnClickListener(null);
        imgPlayView = null;

        imgNextView.setOnClickListener(null);
        imgNextView = null;
    }
}
