/*
 * Wires the album screen's views to fields of NewsAlbum_Activity and sends clicks on six of them
 * to its single onViewClicked method. The constructor finds each view by id under a root view,
 * casts it to the field's type and assigns it to the target. Views that also take clicks are kept
 * in this object's own fields so that unbind can later detach their listeners. unbind clears every
 * bound field and listener and may run only once per binding. Binding must happen once the layout
 * is in place, because a missing or wrongly typed view throws during lookup.
 */
package com.tj.zgnews.module.news.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;
import com.tj.zgnews.custorm.DonutProgress;

public class NewsAlbum_Activity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; unbind sets this to null, which is how it tells that the
     * binding has already been cleared.
     */
    private NewsAlbum_Activity target;

    /**
     * The clicked views are held here only so unbind can remove their listeners, because each
     * anonymous listener captures the final target and would keep the activity reachable from the
     * view.
     */
    private View view2131296763;
    private View view2131296988;
    private View view2131296989;
    private View view2131296987;
    private View view2131296990;
    private View view2131296953;

    /**
     * Uses the window's decor view as the root, so lookups search the whole window; calling this
     * before setContentView leaves the required ids absent and the first lookup throws.
     */
    public NewsAlbum_Activity_ViewBinding(NewsAlbum_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewsAlbum_Activity_ViewBinding(final NewsAlbum_Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, quoting the description string,
        // when the id is missing or the view has another type, so a layout that drops one of these
        // ids fails here instead of leaving a null field.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.img_detail_test_pager, "field 'mViewPager'", ViewPager.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.img_detail_title_id, "field 'mTextViewTitle'", TextView.class);
        // For views that are both fields and click targets, lookup and cast are split, so the raw
        // view can be stored for unbind and given a listener.
        View view = Utils.findRequiredView(source, R.id.img_detail_content_id, "field 'mTextViewContent' and method 'onViewClicked'");
        target.mTextViewContent = Utils.castView(view, R.id.img_detail_content_id, "field 'mTextViewContent'", TextView.class);
        view2131296763 = view;
        // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts
        // after a handled click, so a fast double tap reaches onViewClicked once; every listener
        // passes the clicked view, leaving onViewClicked to tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTextViewNumber = Utils.findRequiredViewAsType(source, R.id.img_detial_number_id, "field 'mTextViewNumber'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_creator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tv_creator'", TextView.class);
        target.donutProgress = Utils.findRequiredViewAsType(source, R.id.album_donutProgress, "field 'donutProgress'", DonutProgress.class);
        target.imgDetailTitle = Utils.findRequiredViewAsType(source, R.id.img_detail_title, "field 'imgDetailTitle'", RelativeLayout.class);
        target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
        // The local view is reused; the previous view is already saved in its own field for
        // unbind.
        view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "field 'llNewdetailComments' and method 'onViewClicked'");
        target.llNewdetailComments = Utils.castView(view, R.id.ll_newdetail_comments, "field 'llNewdetailComments'", LinearLayout.class);
        view2131296988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
        target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_newdetail_praise, "field 'llNewdetailPraise' and method 'onViewClicked'");
        target.llNewdetailPraise = Utils.castView(view, R.id.ll_newdetail_praise, "field 'llNewdetailPraise'", LinearLayout.class);
        view2131296989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
        target.collectionNumberTx = Utils.findRequiredViewAsType(source, R.id.collection_number_tx, "field 'collectionNumberTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_newdetail_collection, "field 'llNewdetailCollection' and method 'onViewClicked'");
        target.llNewdetailCollection = Utils.castView(view, R.id.ll_newdetail_collection, "field 'llNewdetailCollection'", LinearLayout.class);
        view2131296987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
        target.shareNumberTx = Utils.findRequiredViewAsType(source, R.id.share_number_tx, "field 'shareNumberTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "field 'llNewdetailShare' and method 'onViewClicked'");
        target.llNewdetailShare = Utils.castView(view, R.id.ll_newdetail_share, "field 'llNewdetailShare'", LinearLayout.class);
        view2131296990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.newsDetailLlBottom1 = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'newsDetailLlBottom1'", LinearLayout.class);
        // llBack1 is the sixth and last click target here; the views bound after it get no
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_back_1, "field 'llBack1' and method 'onViewClicked'");
        target.llBack1 = Utils.castView(view, R.id.ll_back_1, "field 'llBack1'", LinearLayout.class);
        view2131296953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
        // The head and bottom bars are bound as plain fields with no click handling.
        target.album_rl_head =  Utils.findRequiredViewAsType(source, R.id.album_rl_head, "field 'album_rl_head'", RelativeLayout.class);
        target.album_rl_bottom =  Utils.findRequiredViewAsType(source, R.id.album_rl_bottom, "field 'album_rl_bottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NewsAlbum_Activity target = this.target;
        // Reading target into a local and nulling the field first makes a second unbind throw
        // instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's view fields are null, so any of its code that
        // runs later and dereferences them throws NullPointerException.
        target.mViewPager = null;
        target.mTextViewTitle = null;
        target.mTextViewContent = null;
        target.mTextViewNumber = null;
        target.tv_time = null;
        target.tv_creator = null;
        target.donutProgress = null;
        target.imgDetailTitle = null;
        target.imgComment = null;
        target.llNewdetailComments = null;
        target.imgPraise = null;
        target.praiseNumberTx = null;
        target.llNewdetailPraise = null;
        target.imgCollection = null;
        target.collectionNumberTx = null;
        target.llNewdetailCollection = null;
        target.imgShare = null;
        target.shareNumberTx = null;
        target.llNewdetailShare = null;
        target.newsDetailLlBottom1 = null;
        target.llBack1 = null;
        target.commentNumberTx = null;
        target.album_rl_head = null;
        target.album_rl_bottom = null;

        // Each stored view drops its listener and its reference, so neither this binding nor the
        // views keep the activity alive through the captured target.
        view2131296763.setOnClickListener(null);
        view2131296763 = null;
        view2131296988.setOnClickListener(null);
        view2131296988 = null;
        view2131296989.setOnClickListener(null);
        view2131296989 = null;
        view2131296987.setOnClickListener(null);
        view2131296987 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;
        view2131296953.setOnClickListener(null);
        view2131296953 = null;
    }
}
