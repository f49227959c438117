/*
 * Looks up seven views of the question form in the fragment's root view and stores each one in the
 * matching field of the fragment. Every lookup is required, so a missing id or a view of the wrong
 * type fails while the binding is built.
 */
package com.tj.zgnews.module.news.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.tj.zgnews.R;

/**
 * Binds the question form of fragment_new_wz. unbind nulls the fields and throws if called twice.
 */
public class MyNewWzFragment_ViewBinding implements Unbinder {
  private MyNewWzFragment target;

  public MyNewWzFragment_ViewBinding(MyNewWzFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both that the view exists and its class; the quoted text names
    // the field in the error.
    target.etTitleId = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'etTitleId'", EditText.class);
    target.etContentId = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'etContentId'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", EditText.class);
    target.nine_photo = Utils.findRequiredViewAsType(source, R.id.nine_photo, "field 'nine_photo'", BGASortableNinePhotoLayout.class);
    // The field togglebutton_wz is bound to the view whose id is togglebutton.
    target.togglebutton_wz = Utils.findRequiredViewAsType(source, R.id.togglebutton, "field 'togglebutton_wz'", ToggleButton.class);
    target.send_tool_bar = Utils.findRequiredViewAsType(source, R.id.send_tool_bar, "field 'send_tool_bar'", Button.class);
  }

  @Override
  public void unbind() {
    MyNewWzFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second call fail at the check above.
    this.target = null;

    target.etTitleId = null;
    target.etContentId = null;
    target.tv_phone = null;
    target.tv_location = null;
    target.nine_photo = null;
    target.togglebutton_wz = null;
    target.send_tool_bar = null;
  }
}
