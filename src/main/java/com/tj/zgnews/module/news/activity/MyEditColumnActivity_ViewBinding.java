/*
 * Binds the two channel grids and the back image into MyEditColumnActivity's fields, looking them
 * up by id in a source view that defaults to the window's decor view, and routes back image clicks
 * to doback. unbind throws if already cleared, nulls the three fields and removes the click
 * listener.
 */
package com.tj.zgnews.module.news.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;
import com.tj.zgnews.custorm.editcolumn.DragGridView;

public class MyEditColumnActivity_ViewBinding implements Unbinder {
  private MyEditColumnActivity target;

  private View view2131296344;

  public MyEditColumnActivity_ViewBinding(MyEditColumnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyEditColumnActivity_ViewBinding(final MyEditColumnActivity target, View source) {
    this.target = target;

    View view;
    target.choiseSv = Utils.findRequiredViewAsType(source, R.id.choise_sv, "field 'choiseSv'", DragGridView.class);
    target.nochoiseSv1 = Utils.findRequiredViewAsType(source, R.id.nochoise_sv_1, "field 'nochoiseSv1'", DragGridView.class);
    // One lookup serves both the backiv field and the click binding; castView then checks that it
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backiv' and method 'doback'");
    target.backiv = Utils.castView(view, R.id.back_iv, "field 'backiv'", ImageView.class);
    // Kept only so unbind can detach the listener.
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doback();
      }
    });
  }

  @Override
  public void unbind() {
    MyEditColumnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choiseSv = null;
    target.nochoiseSv1 = null;
    target.backiv = null;

    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
