/*
 * Fills NewspagerFragment's list and refresh view fields with views found by id under a given
 * root, and later clears them. unbind may run only once: it nulls its own target first, so a
 * second call throws IllegalStateException.
 */
package com.tj.zgnews.module.newspager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class NewspagerFragment_ViewBinding implements Unbinder {
  private NewspagerFragment target;

  public NewspagerFragment_ViewBinding(NewspagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested type,
    // so the layout must contain both ids.
    target.recyclerId = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recyclerId'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", TextView.class);
  }

  @Override
  public void unbind() {
    NewspagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerId = null;
    target.refresh_id = null;
  }
}
