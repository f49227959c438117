/*
 * Connects a LegalAidActivity to its views. It fills the toolbar title, the fragment container,
 * and the icon and label of both bottom tabs, and sends clicks on ll_send and ll_my to
 * onViewClicked. unbind reverses this by nulling those fields and removing both click listeners.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class LegalAidActivity_ViewBinding implements Unbinder {
  private LegalAidActivity target;

  /**
   * The tab containers are kept so unbind can detach their listeners.
   */
  private View viewSend;

  private View viewMy;

  public LegalAidActivity_ViewBinding(LegalAidActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LegalAidActivity_ViewBinding(final LegalAidActivity target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.frameFragment = Utils.findRequiredViewAsType(source, R.id.frame_fragment, "field 'frameFragment'", FrameLayout.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.imgMy = Utils.findRequiredViewAsType(source, R.id.img_my, "field 'imgMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_send, "method 'onViewClicked'");
    viewSend = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my, "method 'onViewClicked'");
    viewMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LegalAidActivity target = this.target;
    // target is nulled just below, so a second call throws here rather than failing later on null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.frameFragment = null;
    target.imgSend = null;
    target.tvSend = null;
    target.imgMy = null;
    target.tvMy = null;

    // Removing each listener before dropping the reference stops the tab views from calling back
    // into the released activity.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewMy.setOnClickListener(null);
    viewMy = null;
  }
}
