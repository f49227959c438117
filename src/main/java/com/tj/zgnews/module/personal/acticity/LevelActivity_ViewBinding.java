/*
 * Binds eleven views of LevelActivity's layout into the activity's fields and sets them all to
 * null on unbind. These include a UiSeeKBar, a plain SeekBar and two LinearLayout roots. The
 * binder holds the activity only between construction and unbind, so it does not keep it reachable
 * afterwards.
 */
package com.tj.zgnews.module.personal.acticity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.custorm.seekbar.UiSeeKBar;

public class LevelActivity_ViewBinding implements Unbinder {
  private LevelActivity target;

  public LevelActivity_ViewBinding(LevelActivity target) {
    // Searches from the decor view, so setContentView must have run first or the lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public LevelActivity_ViewBinding(LevelActivity target, View source) {
    this.target = target;

    // Any missing or mistyped id throws at once, so a field added here needs a matching id in the
    // layout.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
      target.recyclerView=Utils.findRequiredViewAsType(source, R.id.recycler_level, "field 'recyclerView'", RecyclerView.class);
      target.seekbar_lv=Utils.findRequiredViewAsType(source, R.id.seekbar_lv, "field 'seekbar_lv'", UiSeeKBar.class);
      target.tv_need=Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tv_need'", TextView.class);
      target.tv_now_lv=Utils.findRequiredViewAsType(source, R.id.tv_now_lv, "field 'tv_now_lv'", TextView.class);
      target.mylevel_activity_level=Utils.findRequiredViewAsType(source, R.id.mylevel_activity_level, "field 'mylevel_activity_level'", TextView.class);
      target.iv_activity_level=Utils.findRequiredViewAsType(source, R.id.iv_activity_level, "field 'iv_activity_level'", CircleImageView.class);
      target.test_root=Utils.findRequiredViewAsType(source, R.id.test_root, "field 'test_root'", LinearLayout.class);
      target.myseekbar=Utils.findRequiredViewAsType(source, R.id.myseekbar, "field 'myseekbar'", SeekBar.class);
      target.testtv=Utils.findRequiredViewAsType(source, R.id.testtv, "field 'testtv'", TextView.class);
      target.jifen_root=Utils.findRequiredViewAsType(source, R.id.jifen_root, "field 'jifen_root'", LinearLayout.class);

  }

  @Override
  public void unbind() {
    // Copies the field into a local and clears it before the views are nulled, so a second unbind
    // hits the null check and throws instead of running twice.
    LevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
      target.recyclerView=null;
      target.seekbar_lv=null;
      target.tv_need=null;
      target.tv_now_lv=null;
      target.mylevel_activity_level=null;
      target.iv_activity_level=null;
      target.test_root=null;
      target.myseekbar=null;
      target.testtv=null;
      target.jifen_root=null;
  }
}
