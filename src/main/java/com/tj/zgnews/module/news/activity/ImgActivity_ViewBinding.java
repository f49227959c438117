/*
 * Looks up the zoomable image view and root layout by id in a source view, the window's decor view
 * by default, and assigns them into ImgActivity's fields, failing at once if either is missing or
 * of another type. unbind nulls both and throws if the binding was already cleared.
 */
package com.tj.zgnews.module.news.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;
import com.tj.zgnews.custorm.TouchImageView;

public class ImgActivity_ViewBinding implements Unbinder {
  private ImgActivity target;

  public ImgActivity_ViewBinding(ImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImgActivity_ViewBinding(ImgActivity target, View source) {
    this.target = target;

    target.touchImgId = Utils.findRequiredViewAsType(source, R.id.touch_img_id, "field 'touchImgId'", TouchImageView.class);
    target.llRootId = Utils.findRequiredViewAsType(source, R.id.ll_root_id, "field 'llRootId'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.touchImgId = null;
    target.llRootId = null;
  }
}
