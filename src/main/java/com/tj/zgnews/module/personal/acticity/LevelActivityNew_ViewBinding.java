/*
 * Binds eight views of LevelActivityNew's layout into its fields through Butter Knife, and clears
 * them again on unbind. The one-argument constructor searches the activity's whole window, while
 * the two-argument one searches any root view it is given. Construction must come after the layout
 * is set, and unbind may run only once.
 */
package com.tj.zgnews.module.personal.acticity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CircleImageView;

public class LevelActivityNew_ViewBinding implements Unbinder {
  private LevelActivityNew target;

  /**
   * Uses the window's decor view as the search root, so getWindow() must already hold the inflated
   * layout.
   */
  public LevelActivityNew_ViewBinding(LevelActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public LevelActivityNew_ViewBinding(LevelActivityNew target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the named class, and the
    // quoted field name only labels that error. Note that right_toolbar is read from the id
    // tv_right_toolbar.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.right_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_right_toolbar, "field 'right_toolbar'", TextView.class);
    target.recyclerView=Utils.findRequiredViewAsType(source, R.id.recycler_level, "field 'recyclerView'", RecyclerView.class);
    target.mylevel_activity_level=Utils.findRequiredViewAsType(source, R.id.mylevel_activity_level, "field 'mylevel_activity_level'", TextView.class);
    target.iv_activity_level=Utils.findRequiredViewAsType(source, R.id.iv_activity_level, "field 'iv_activity_level'", CircleImageView.class);
    target.myseekbar=Utils.findRequiredViewAsType(source, R.id.myseekbar, "field 'myseekbar'", SeekBar.class);
    target.tv_need=Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tv_need'", TextView.class);
    target.total_score=Utils.findRequiredViewAsType(source, R.id.total_score, "field 'total_score'", TextView.class);

  }

  @Override
  public void unbind() {
    LevelActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.right_toolbar = null;
    target.recyclerView=null;
    target.mylevel_activity_level=null;
    target.iv_activity_level=null;
    target.myseekbar=null;
    target.tv_need=null;
    target.total_score=null;
  }
}
