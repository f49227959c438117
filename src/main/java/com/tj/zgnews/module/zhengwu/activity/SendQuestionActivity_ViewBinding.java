/*
 * Looks up SendQuestionActivity's views by id, stores them in its fields, and routes clicks on
 * four views to doclick. unbind undoes all of this. Every lookup is required, so a missing id
 * fails as soon as binding runs.
 */
package com.tj.zgnews.module.zhengwu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class SendQuestionActivity_ViewBinding implements Unbinder {
  private SendQuestionActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners. ll_type_id and ll_back
   * have no field in the activity.
   */
  private View imgUpdateView;
  private View commitView;
  private View llTypeView;
  private View llBackView;

  public SendQuestionActivity_ViewBinding(SendQuestionActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SendQuestionActivity_ViewBinding(final SendQuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_update_id, "field 'img_update_id' and method 'doclick'");
    target.img_update_id = Utils.castView(view, R.id.img_update_id, "field 'img_update_id'", ImageView.class);
    imgUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
    target.et_title_id = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'et_title_id'", EditText.class);
    target.et_content_id = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'et_content_id'", EditText.class);
    target.et_message_id = Utils.findRequiredViewAsType(source, R.id.et_message_id, "field 'et_message_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_id, "field 'tv_commit_id' and method 'doclick'");
    target.tv_commit_id = Utils.castView(view, R.id.tv_commit_id, "field 'tv_commit_id'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type_id, "method 'doclick'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'doclick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SendQuestionActivity target = this.target;
    // A second unbind throws. Setting target to null first means only one call ever clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_update_id = null;
    target.et_title_id = null;
    target.et_content_id = null;
    target.et_message_id = null;
    target.tv_commit_id = null;
    target.tv_type = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    imgUpdateView.setOnClickListener(null);
    imgUpdateView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
