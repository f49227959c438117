/*
 * Connects NewsHtmlActivity's view fields to the views in its layout and routes clicks on the
 * comment, praise, collection, share and back views to target.onViewClicked. The constructor looks
 * up each view by id, failing if a required view is missing or has the wrong type. It keeps the
 * clickable views so that unbind can remove their listeners later. unbind clears the activity's
 * fields and listeners once; a second call throws IllegalStateException.
 */
package com.tj.zgnews.module.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.tj.zgnews.R;

public class NewsHtmlActivity_ViewBinding implements Unbinder {
  private NewsHtmlActivity target;

  /**
   * Clickable views are kept here because unbind needs them to detach listeners; the back view has
   * no matching field on the activity.
   */
  private View viewComments;
  private View viewPraise;
  private View viewCollection;
  private View viewShare;
  private View viewBack;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public NewsHtmlActivity_ViewBinding(NewsHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsHtmlActivity_ViewBinding(final NewsHtmlActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has the wrong class, and the
    // quoted description names the field in that message.
    target.mywebview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'mywebview'", WebView.class);
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "field 'llNewdetailComments' and method 'onViewClicked'");
    target.llNewdetailComments = Utils.castView(view, R.id.ll_newdetail_comments, "field 'llNewdetailComments'", LinearLayout.class);
    viewComments = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_praise, "field 'llNewdetailPraise' and method 'onViewClicked'");
    target.llNewdetailPraise = Utils.castView(view, R.id.ll_newdetail_praise, "field 'llNewdetailPraise'", LinearLayout.class);
    viewPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectionNumberTx = Utils.findRequiredViewAsType(source, R.id.collection_number_tx, "field 'collectionNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_collection, "field 'llNewdetailCollection' and method 'onViewClicked'");
    target.llNewdetailCollection = Utils.castView(view, R.id.ll_newdetail_collection, "field 'llNewdetailCollection'", LinearLayout.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareNumberTx = Utils.findRequiredViewAsType(source, R.id.share_number_tx, "field 'shareNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "field 'llNewdetailShare' and method 'onViewClicked'");
    target.llNewdetailShare = Utils.castView(view, R.id.ll_newdetail_share, "field 'llNewdetailShare'", LinearLayout.class);
    viewShare = view;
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
    // The back view is only wired to onViewClicked and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsHtmlActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mywebview = null;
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

    // Dropping the listeners releases the anonymous classes, which hold a reference to the
    // activity.
    viewComments.setOnClickListener(null);
    viewComments = null;
    viewPraise.setOnClickListener(null);
    viewPraise = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
