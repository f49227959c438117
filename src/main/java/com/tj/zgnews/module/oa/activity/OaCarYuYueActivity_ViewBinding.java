/*
 * Connects OaCarYuYueActivity to its layout. The constructor finds each id under the given root
 * view, casts it into the activity's field and attaches a debounced listener that forwards the
 * click to doclick. The clickable views are also kept here, so that unbind can detach their
 * listeners and drop every reference. Construction comes first and unbind runs once; a second
 * unbind throws.
 */
package com.tj.zgnews.module.oa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class OaCarYuYueActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null only between construction and unbind; null marks a binding that has been cleared.
	 */
	private OaCarYuYueActivity target;

	public OaCarYuYueActivity_ViewBinding(OaCarYuYueActivity target) {
		// The one-argument form searches from the window's decor view, so the activity's content
		// view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public OaCarYuYueActivity_ViewBinding(final OaCarYuYueActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws IllegalStateException, quoting this description, when the id is
		// missing; castView throws if the view is not a TextView. A layout without one of these
		// views therefore fails at bind time, not on first use.
		view = Utils.findRequiredView(source, R.id.book_car_pinpai, "field 'book_car_pinpai' and method 'doclick'");
		target.book_car_pinpai = Utils.castView(view, R.id.book_car_pinpai, "field 'book_car_pinpai'", TextView.class);
		bookCarPinpaiView = view;
		// The debouncing listener drops a further click that arrives before clicks are re-enabled
		// after the previous one, then passes the view to doclick, which switches on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.book_car_num, "field 'book_car_num' and method 'doclick'");
		target.book_car_num = Utils.castView(view, R.id.book_car_num, "field 'book_car_num'", TextView.class);
		bookCarNumView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doclick(p0);
			}
		});
		// Views that only display or take input are looked up and cast, with no listener, so they
		// get no stored view below.
		target.book_car_peoname = Utils.findRequiredViewAsType(source, R.id.book_car_peoname, "field 'book_car_peoname'", TextView.class);
		view = Utils.findRequiredView(source, R.id.book_car_gotime, "field 'book_car_gotime' and method 'doclick'");
		target.book_car_gotime = Utils.castView(view, R.id.book_car_gotime, "field 'book_car_gotime'", TextView.class);
		bookCarGotimeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.book_car_backtime, "field 'book_car_backtime' and method 'doclick'");
		target.book_car_backtime = Utils.castView(view, R.id.book_car_backtime, "field 'book_car_backtime'", TextView.class);
		bookCarBacktimeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doclick(p0);
			}
		});
		target.book_car_reson_ev = Utils.findRequiredViewAsType(source, R.id.book_car_reson_ev, "field 'book_car_reson_ev'", EditText.class);
		// The submit button is bound only for its click; no activity field receives it.
		view = Utils.findRequiredView(source, R.id.book_submit, "method 'doclick'");
		bookSubmitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.car_back_icon, "method 'doclick'");
		carBackIconView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doclick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// The target is copied to a local so that the shared field can be cleared first while the
		// activity stays reachable for nulling its views.
		OaCarYuYueActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.book_car_pinpai = null;
		target.book_car_num = null;
		target.book_car_peoname = null;
		target.book_car_gotime = null;
		target.book_car_backtime = null;
		target.book_car_reson_ev = null;

		// Setting each listener to null detaches the anonymous listener, which holds the activity,
		// from its view.
		bookCarPinpaiView.setOnClickListener(null);
		bookCarPinpaiView = null;
		bookCarNumView.setOnClickListener(null);
		bookCarNumView = null;
		bookCarGotimeView.setOnClickListener(null);
		bookCarGotimeView = null;
		bookCarBacktimeView.setOnClickListener(null);
		bookCarBacktimeView = null;
		bookSubmitView.setOnClickListener(null);
		bookSubmitView = null;
		carBackIconView.setOnClickListener(null);
		carBackIconView = null;
	}

	private View bookCarPinpaiView;
	private View bookCarNumView;
	private View bookCarGotimeView;
	private View bookCarBacktimeView;
	private View bookSubmitView;
	private View carBackIconView;
}
