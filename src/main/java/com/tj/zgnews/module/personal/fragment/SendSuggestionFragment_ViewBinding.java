/*
 * Connects SendSuggestionFragment to its layout. The constructor looks up the rating bar, text
 * box, counter and submit button by id, casts each one and writes it into the fragment's fields.
 * It hooks the button's clicks to onViewClicked, and unbind clears those fields and the listener.
 */
package com.tj.zgnews.module.personal.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class SendSuggestionFragment_ViewBinding implements Unbinder {
  private SendSuggestionFragment target;

  private View submitView;

  public SendSuggestionFragment_ViewBinding(final SendSuggestionFragment target, View source) {
    this.target = target;

    View view;
    target.my_suggestion_ratingbar = Utils.findRequiredViewAsType(source, R.id.my_suggestion_ratingbar, "field 'my_suggestion_ratingbar'", RatingBar.class);
    target.content_my_suggest = Utils.findRequiredViewAsType(source, R.id.content_my_suggest, "field 'content_my_suggest'", EditText.class);
    target.my_suggestion_num = Utils.findRequiredViewAsType(source, R.id.my_suggestion_num, "field 'my_suggestion_num'", TextView.class);
    // The required lookup fails immediately if the layout lacks this id, rather than leaving the
    // field null. The raw view is kept in submitView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.my_suggestion_submit, "field 'my_suggestion_submit' and method 'onViewClicked'");
    target.my_suggestion_submit = Utils.castView(view, R.id.my_suggestion_submit, "field 'my_suggestion_submit'", Button.class);
    submitView = view;
    // ButterKnife's debouncing listener drops repeat clicks until it re-enables itself.
    // onViewClicked adds its own 500 ms guard on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendSuggestionFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of silently re-nulling fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_suggestion_ratingbar = null;
    target.content_my_suggest = null;
    target.my_suggestion_num = null;
    target.my_suggestion_submit = null;

    // Removing the listener stops a click that arrives after unbinding from calling into a
    // fragment whose fields are now null.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
