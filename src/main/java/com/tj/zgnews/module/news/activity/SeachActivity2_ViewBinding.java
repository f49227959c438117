/*
 * Binds twelve of SeachActivity2's views to its package-visible fields by id and sends taps on
 * five views to the activity's OnClick, which branches on the view id. The five are the clear
 * container, the search and cancel texts, and the search_ll and search_clear_tv views. Each
 * clickable view is kept in its own field so that unbind can remove its listener. The binder holds
 * the activity until unbind clears everything it set, and unbind may be called only once.
 */
package com.tj.zgnews.module.news.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;
import com.tj.zgnews.custorm.TagCloudLayout;

public class SeachActivity2_ViewBinding implements Unbinder {
  private SeachActivity2 target;

  private View view2131297378;

  private View view2131297386;

  private View view2131297503;

  private View view2131297504;

  private View view2131297379;

  public SeachActivity2_ViewBinding(SeachActivity2 target) {
    // Searches from the window's decor view, so the activity's layout has to be set before this
    // runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SeachActivity2_ViewBinding(final SeachActivity2 target, View source) {
    this.target = target;

    View view;
    target.ll_searchresult_id = Utils.findRequiredViewAsType(source, R.id.ll_searchresult_id, "field 'll_searchresult_id'", LinearLayout.class);
    target.search_edittext_id = Utils.findRequiredViewAsType(source, R.id.search_edittext_id, "field 'search_edittext_id'", EditText.class);
    // Fetched as a plain View so that one reference can both fill the field after the cast check
    // and be saved for removing its listener.
    view = Utils.findRequiredView(source, R.id.search_clear_ll, "field 'search_clear_ll' and method 'OnClick'");
    target.search_clear_ll = Utils.castView(view, R.id.search_clear_ll, "field 'search_clear_ll'", LinearLayout.class);
    view2131297378 = view;
    // Every clickable view here uses the same debounced route into OnClick, so rapid repeat taps
    // are dropped before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search_id, "field 'text_search_id' and method 'OnClick'");
    target.text_search_id = Utils.castView(view, R.id.text_search_id, "field 'text_search_id'", TextView.class);
    view2131297504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_remove_id, "field 'text_remove_id' and method 'OnClick'");
    target.text_remove_id = Utils.castView(view, R.id.text_remove_id, "field 'text_remove_id'", TextView.class);
    view2131297503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.search_record_lv = Utils.findRequiredViewAsType(source, R.id.search_record_lv, "field 'search_record_lv'", TagCloudLayout.class);
    target.ll_root_id = Utils.findRequiredViewAsType(source, R.id.ll_root_id, "field 'll_root_id'", LinearLayout.class);
    target.tagclout_layout = Utils.findRequiredViewAsType(source, R.id.tagclout_layout, "field 'tagclout_layout'", TagCloudLayout.class);
    target.llHistoryId = Utils.findRequiredViewAsType(source, R.id.ll_history_id, "field 'llHistoryId'", LinearLayout.class);
    // viewDriverId is bound as a plain View, so it goes through no cast check.
    target.viewDriverId = Utils.findRequiredView(source, R.id.view_driver_id, "field 'viewDriverId'");
    target.tablayoutId = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tablayoutId'", TabLayout.class);
    target.viewpagerSearchId = Utils.findRequiredViewAsType(source, R.id.viewpager_search_id, "field 'viewpagerSearchId'", ViewPager.class);
    // search_ll and search_clear_tv have no field in the activity; the saved reference exists only
    // so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'OnClick'");
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_clear_tv, "method 'OnClick'");
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeachActivity2 target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_searchresult_id = null;
    target.search_edittext_id = null;
    target.search_clear_ll = null;
    target.text_search_id = null;
    target.text_remove_id = null;
    target.search_record_lv = null;
    target.ll_root_id = null;
    target.tagclout_layout = null;
    target.llHistoryId = null;
    target.viewDriverId = null;
    target.tablayoutId = null;
    target.viewpagerSearchId = null;

    // Listeners are removed through the saved references, because the activity's fields were
    // already set to null above.
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
    view2131297504.setOnClickListener(null);
    view2131297504 = null;
    view2131297503.setOnClickListener(null);
    view2131297503 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
  }
}
