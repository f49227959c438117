/*
 * Finds LayDetailActivityNew's title TextView and PDFView under a root view and stores them in its
 * fields. unbind clears them and drops the activity reference.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.tj.zgnews.R;

public class LayDetailActivityNew_ViewBinding implements Unbinder {
  private LayDetailActivityNew target;

  public LayDetailActivityNew_ViewBinding(LayDetailActivityNew target) {
    // Searches the activity's window decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  public LayDetailActivityNew_ViewBinding(LayDetailActivityNew target, View source) {
    this.target = target;

    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    // Throws if pdfView is absent or is not a PDFView.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    LayDetailActivityNew target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.pdfView = null;
  }
}
