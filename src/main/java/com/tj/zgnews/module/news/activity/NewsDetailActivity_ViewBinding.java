/*
 * Binds the news detail screen's views to NewsDetailActivity's fields and sends clicks on eleven
 * of them to its single onViewClicked method. The constructor finds each view by id under a root
 * view, casts it to the field's type and assigns it to the target, and keeps every click target in
 * its own field for later cleanup. Two click targets, ll_read and img_close_id, get a listener but
 * no field on the activity. unbind nulls every bound field, detaches all eleven listeners and
 * throws if run a second time. Binding has to follow the layout being set, since each lookup
 * throws when its id is missing.
 */
package com.tj.zgnews.module.news.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

import pl.droidsonroids.gif.GifImageView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind nulls this field, and that null is what makes a repeated unbind
     * throw.
     */
    private NewsDetailActivity target;

    /**
     * Click targets kept only so unbind can detach their listeners; each anonymous listener
     * captures the final target, so a listener left attached keeps the activity reachable from its
     * view.
     */
    private View view2131296755;
    private View view2131296988;
    private View view2131296989;
    private View view2131296987;
    private View view2131296990;
    private View view2131296783;
    private View view2131297632;
    private View view2131297742;
    private View view2131296952;
    private View view2131297004;
    private View view2131296760;

    /**
     * Searches from the window's decor view, so it only works after the activity has set its
     * content view; before that the first required lookup throws.
     */
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException with the quoted description when the
        // id is absent or the view is of another type, so layout changes surface here.
        target.rvNewsId = Utils.findRequiredViewAsType(source, R.id.rv_news_id, "field 'rvNewsId'", RecyclerView.class);
        // The field name bottomll differs from the id it binds, news_detail_ll_bottom1, so a
        // search by id must use the id, not the field name.
        target.bottomll = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'bottomll'", LinearLayout.class);
        // Lookup and cast are split for click targets so the raw view can be stored and given a
        // listener; img_back is cast to LinearLayout, so the view with that id must be a
        // LinearLayout or the cast throws.
        View view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", LinearLayout.class);
        view2131296755 = view;
        // DebouncingOnClickListener ignores a click arriving before the re-enable it posts after a
        // handled one, so a fast double tap calls onViewClicked once; all eleven listeners pass
        // the clicked view, so onViewClicked must branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
        // The local view variable is reused for each click target; the previous view is already
        // held in its own field.
        view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "field 'llNewdetailComments' and method 'onViewClicked'");
        target.llNewdetailComments = Utils.castView(view, R.id.ll_newdetail_comments, "field 'llNewdetailComments'", LinearLayout.class);
        view2131296988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
        target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
        target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
        target.ll_bottom_id = Utils.findRequiredViewAsType(source, R.id.ll_bottom_id, "field 'll_bottom_id'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_play_id, "field 'img_play_id' and method 'onViewClicked'");
        target.img_play_id = Utils.castView(view, R.id.img_play_id, "field 'img_play_id'", ImageView.class);
        view2131296783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleId = Utils.findRequiredViewAsType(source, R.id.tv_title_id, "field 'tvTitleId'", TextView.class);
        // tvDoubleId and tvTimeId are TextViews that also take clicks, so taps on these labels
        // reach onViewClicked too.
        view = Utils.findRequiredView(source, R.id.tv_double_id, "field 'tvDoubleId' and method 'onViewClicked'");
        target.tvDoubleId = Utils.castView(view, R.id.tv_double_id, "field 'tvDoubleId'", TextView.class);
        view2131297632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_id, "field 'tvTimeId' and method 'onViewClicked'");
        target.tvTimeId = Utils.castView(view, R.id.tv_time_id, "field 'tvTimeId'", TextView.class);
        view2131297742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        view2131296952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // loading is bound as a plain field with no click handling.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading_img_id, "field 'loading'", GifImageView.class);
        // ll_read and img_close_id have no activity field: the description names only the method,
        // and the view is kept solely so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.ll_read, "method 'onViewClicked'");
        view2131297004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close_id, "method 'onViewClicked'");
        view2131296760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewsDetailActivity target = this.target;
        // Nulling target before clearing anything means a second call fails at this check rather
        // than acting on views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's view fields are null, so any of its code that
        // runs later and dereferences them throws NullPointerException.
        target.rvNewsId = null;
        target.bottomll = null;
        target.img_back = null;
        target.commentNumberTx = null;
        target.llNewdetailComments = null;
        target.praiseNumberTx = null;
        target.llNewdetailPraise = null;
        target.collectionNumberTx = null;
        target.llNewdetailCollection = null;
        target.shareNumberTx = null;
        target.llNewdetailShare = null;
        target.imgComment = null;
        target.imgPraise = null;
        target.imgCollection = null;
        target.imgShare = null;
        target.ll_bottom_id = null;
        target.img_play_id = null;
        target.tvTitleId = null;
        target.tvDoubleId = null;
        target.tvTimeId = null;
        target.ll_back = null;
        target.loading = null;

        // Each stored view drops its listener and its reference; for ll_read and img_close_id
        // these fields are the only path to their listeners, so without them the listeners would
        // stay attached.
        view2131296755.setOnClickListener(null);
        view2131296755 = null;
        view2131296988.setOnClickListener(null);
        view2131296988 = null;
        view2131296989.setOnClickListener(null);
        view2131296989 = null;
        view2131296987.setOnClickListener(null);
        view2131296987 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;
        view2131296783.setOnClickListener(null);
        view2131296783 = null;
        view2131297632.setOnClickListener(null);
        view2131297632 = null;
        view2131297742.setOnClickListener(null);
        view2131297742 = null;
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
        view2131297004.setOnClickListener(null);
        view2131297004 = null;
        view2131296760.setOnClickListener(null);
        view2131296760 = null;
    }
}
