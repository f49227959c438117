/*
 * Looks up NewsVideoActivity's views by id under a source view and stores them in the activity's
 * fields. It also sends taps on five LinearLayout containers (back, comments, praise, collection
 * and share) to the activity's single onViewClicked handler through debouncing click listeners.
 * Each clickable container is also kept in a field of its own, so that unbind can detach its
 * listener later. The binder holds the activity until unbind, which nulls every field it assigned
 * and removes every listener it set; unbind may run only once, and a second call throws.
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

public class NewsVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a non-null value means the bindings are still live.
   */
  private NewsVideoActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the back container; the four view
   * fields below do the same for the comments, praise, collection and share containers.
   */
  private View view2131296952;

  private View view2131296988;

  private View view2131296989;

  private View view2131296987;

  private View view2131296990;

  public NewsVideoActivity_ViewBinding(NewsVideoActivity target) {
    // Uses the activity window's decor view as the root for the lookups, so the activity's content
    // view has to be in place before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NewsVideoActivity_ViewBinding(final NewsVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text only names the field in that error message.
    target.rvNewsId = Utils.findRequiredViewAsType(source, R.id.rv_news_id, "field 'rvNewsId'", RecyclerView.class);
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    target.newsDetailLlBottom1 = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'newsDetailLlBottom1'", LinearLayout.class);
    // The back container is fetched as a plain View first, so that one reference is both cast into
    // imgBack and saved for removing its listener later.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.ll_back, "field 'imgBack'", LinearLayout.class);
    view2131296952 = view;
    // DebouncingOnClickListener drops rapid repeat taps; onViewClicked gets the tapped view and
    // has to tell the five containers apart by id on its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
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
  }

  @Override
  public void unbind() {
    NewsVideoActivity target = this.target;
    // Guards against a second unbind: target is nulled just below, so any later call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewsId = null;
    target.commentNumberTx = null;
    target.newsDetailLlBottom1 = null;
    target.imgBack = null;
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

    // Listeners are removed through the saved view references because the activity's own fields
    // were already set to null above.
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
  }
}
