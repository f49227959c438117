/*
 * Finds the grid RecyclerView and the toolbar title TextView in the window and stores them in
 * OaMainActivity's fields, throwing if either id is missing or of the wrong type. unbind nulls
 * both fields and throws when called a second time.
 */
package com.tj.zgnews.module.oa.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.zgnews.R;

public class OaMainActivity_ViewBinding implements Unbinder {
	private OaMainActivity target;

	public OaMainActivity_ViewBinding(OaMainActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public OaMainActivity_ViewBinding(OaMainActivity target, View source) {
		this.target = target;

		target.rvOa = Utils.findRequiredViewAsType(source, R.id.rv_oa, "field 'rvOa'", RecyclerView.class);
		target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
	}

	@Override
	public void unbind() {
		OaMainActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.rvOa = null;
		target.title_toolbar = null;
	}
}
