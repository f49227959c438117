/*
 * Connects OaFoodYuYueActivity to its layout. Each id is found under the root view and cast into
 * the activity's fields. Clickable views get debounced listeners that forward to doclick and are
 * stored here, so that unbind can detach them. A missing or wrongly typed view throws during
 * construction, and unbind throws if it runs a second time.
 */
package com.tj.zgnews.module.oa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class OaFoodYuYueActivity_ViewBinding implements Unbinder {
	private OaFoodYuYueActivity target;

	public OaFoodYuYueActivity_ViewBinding(OaFoodYuYueActivity target) {
		// This searches from the decor view, so it needs the activity's content view to be set
		// already.
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * target is final so that the anonymous listeners below can capture it and call doclick on it.
	 */
	public OaFoodYuYueActivity_ViewBinding(final OaFoodYuYueActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.book_date_tv, "field 'book_date_tv' and method 'doclick'");
		target.book_date_tv = Utils.castView(view, R.id.book_date_tv, "field 'book_date_tv'", TextView.class);
		bookDateTvView = view;
		// Repeat clicks that come before the debouncer re-enables clicks are ignored; the others
		// reach doclick with the clicked view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.book_time, "field 'book_time' and method 'doclick'");
		target.book_time = Utils.castView(view, R.id.book_time, "field 'book_time'", TextView.class);
		bookTimeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.book_type, "field 'book_type' and method 'doclick'");
		target.book_type = Utils.castView(view, R.id.book_type, "field 'book_type'", TextView.class);
		bookTypeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.book_peonum, "field 'book_peonum' and method 'doclick'");
		target.book_peonum = Utils.castView(view, R.id.book_peonum, "field 'book_peonum'", TextView.class);
		bookPeonumView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doclick(p0);
			}
		});
		// The field book_reson is filled from id book_reson_ev. The names differ here, so renaming
		// either one means updating this line.
		target.book_reson = Utils.findRequiredViewAsType(source, R.id.book_reson_ev, "field 'book_reson'", EditText.class);
		target.book_note_ev = Utils.findRequiredViewAsType(source, R.id.book_note_ev, "field 'book_note_ev'", EditText.class);
		// Submit and the back icon are bound for clicks only, so their views live only in this
		// class.
		view = Utils.findRequiredView(source, R.id.book_submit, "method 'doclick'");
		bookSubmitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.food_back_icon, "method 'doclick'");
		foodBackIconView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doclick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		OaFoodYuYueActivity target = this.target;
		// A second call finds target already null and throws instead of nulling fields twice.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.book_date_tv = null;
		target.book_time = null;
		target.book_type = null;
		target.book_peonum = null;
		target.book_reson = null;
		target.book_note_ev = null;

		// Clearing each listener frees the anonymous listener, which refers to the activity, from
		// its view.
		bookDateTvView.setOnClickListener(null);
		bookDateTvView = null;
		bookTimeView.setOnClickListener(null);
		bookTimeView = null;
		bookTypeView.setOnClickListener(null);
		bookTypeView = null;
		bookPeonumView.setOnClickListener(null);
		bookPeonumView = null;
		bookSubmitView.setOnClickListener(null);
		bookSubmitView = null;
		foodBackIconView.setOnClickListener(null);
		foodBackIconView = null;
	}

	/**
	 * These views are kept apart from the activity's fields because two of them have no field
	 * there, and unbind must reach them all after the target is released.
	 */
	private View bookDateTvView;
	private View bookTimeView;
	private View bookTypeView;
	private View bookPeonumView;
	private View bookSubmitView;
	private View foodBackIconView;
}
