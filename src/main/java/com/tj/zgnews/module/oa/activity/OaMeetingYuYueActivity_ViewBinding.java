/*
 * Binds the meeting-booking activity's views to its fields and routes taps on seven views to the
 * activity's doclick method, then undoes both in unbind. The constructor looks up each view by id
 * under the given root, stores it on the target and keeps each clickable view in a field of its
 * own so unbind can detach its listener later. Construction must come after the activity's layout
 * is set, and unbind may run once per instance.
 */
package com.tj.zgnews.module.oa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class OaMeetingYuYueActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private OaMeetingYuYueActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the six view fields below play the same
   * role for the other clickable views.
   */
  private View view2131296394;

  private View view2131296393;

  private View view2131296385;

  private View view2131296397;

  private View view2131296395;

  private View view2131296386;

  private View view2131297062;

  /**
   * Searches under the window's decor view, so the activity's content view must already be set or
   * the lookups below throw.
   */
  public OaMeetingYuYueActivity_ViewBinding(OaMeetingYuYueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OaMeetingYuYueActivity_ViewBinding(final OaMeetingYuYueActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field and method named in the description string if the id is missing under
    // source; castView likewise throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.book_meeting_name, "field 'book_meeting_name' and method 'doclick'");
    target.book_meeting_name = Utils.castView(view, R.id.book_meeting_name, "field 'book_meeting_name'", TextView.class);
    view2131296394 = view;
    // The debouncing listener ignores further clicks until the main thread gets back to it after
    // the first, so a fast double tap reaches doclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_meeting_location, "field 'book_meeting_location' and method 'doclick'");
    target.book_meeting_location = Utils.castView(view, R.id.book_meeting_location, "field 'book_meeting_location'", TextView.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    // The title is an input only: it is bound but gets no listener and no view field to clean up.
    target.book_meeting_title = Utils.findRequiredViewAsType(source, R.id.book_meeting_title, "field 'book_meeting_title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.book_meeting_apartment, "field 'book_meeting_apartment' and method 'doclick'");
    target.book_meeting_apartment = Utils.castView(view, R.id.book_meeting_apartment, "field 'book_meeting_apartment'", TextView.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_meeting_type, "field 'book_meeting_type' and method 'doclick'");
    target.book_meeting_type = Utils.castView(view, R.id.book_meeting_type, "field 'book_meeting_type'", TextView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_meeting_start_time, "field 'book_meeting_start_time' and method 'doclick'");
    target.book_meeting_start_time = Utils.castView(view, R.id.book_meeting_start_time, "field 'book_meeting_start_time'", TextView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_meeting_end_time, "field 'book_meeting_end_time' and method 'doclick'");
    target.book_meeting_end_time = Utils.castView(view, R.id.book_meeting_end_time, "field 'book_meeting_end_time'", TextView.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    // The back icon is bound for clicks only; no activity field receives it, so unbind clears just
    // its listener.
    view = Utils.findRequiredView(source, R.id.meeting_back_icon, "method 'doclick'");
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  /**
   * Releases the target's view fields and detaches every listener set in the constructor, in the
   * same order the views were bound.
   */
  @Override
  public void unbind() {
    OaMeetingYuYueActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.book_meeting_name = null;
    target.book_meeting_location = null;
    target.book_meeting_title = null;
    target.book_meeting_apartment = null;
    target.book_meeting_type = null;
    target.book_meeting_start_time = null;
    target.book_meeting_end_time = null;

    // Each listener holds the captured activity, so removing it drops the view's reference back to
    // the activity.
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
  }
}
