/*
 * Connects LiveDetailActivity's annotated fields and click method to its layout. The constructor
 * looks up each required view by id, assigns it to the activity, and gives the five clickable
 * views debounced listeners that all call onViewClicked. It keeps those five views so that unbind
 * can detach their listeners after clearing every field; unbind works only once.
 */
package com.tj.zgnews.module.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.tj.zgnews.R;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private LiveDetailActivity target;

  /**
   * The clicked views are held here only so unbind can remove their listeners.
   */
  private View imgBackClickView;
  private View llNewdetailCommentsClickView;
  private View llNewdetailPraiseClickView;
  private View llNewdetailCollectionClickView;
  private View llNewdetailShareClickView;

  public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", LinearLayout.class);
    imgBackClickView = view;
    // DebouncingOnClickListener drops further taps until the main thread has re-enabled clicks, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "field 'llNewdetailComments' and method 'onViewClicked'");
    target.llNewdetailComments = Utils.castView(view, R.id.ll_newdetail_comments, "field 'llNewdetailComments'", LinearLayout.class);
    llNewdetailCommentsClickView = view;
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
    llNewdetailPraiseClickView = view;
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
    llNewdetailCollectionClickView = view;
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
    llNewdetailShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsDetailLlBottom1 = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'newsDetailLlBottom1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.imgBack = null;
    target.imgComment = null;
    target.commentNumberTx = null;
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

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, alive after unbinding.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    llNewdetailCommentsClickView.setOnClickListener(null);
    llNewdetailCommentsClickView = null;
    llNewdetailPraiseClickView.setOnClickListener(null);
    llNewdetailPraiseClickView = null;
    llNewdetailCollectionClickView.setOnClickListener(null);
    llNewdetailCollectionClickView = null;
    llNewdetailShareClickView.setOnClickListener(null);
    llNewdetailShareClickView = null;
  }
}
