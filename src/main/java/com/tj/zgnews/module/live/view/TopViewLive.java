/*
 * Inflates the header_live layout once, in the constructor, and hands its root out through
 * getView; instance is a plain shortcut for the constructor. The root is inflated without a
 * parent, so the caller has to attach it.
 */
package com.tj.zgnews.module.live.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.tj.zgnews.R;

public class TopViewLive implements View.OnClickListener {

    private Activity mActivity;
    /* 根控件 */
    private View rootView;

    public static TopViewLive instance(Activity activity) {
        return new TopViewLive(activity);
    }

    public TopViewLive(Activity mActivity) {
        this.mActivity = mActivity;
        initView(mActivity);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.header_live, null);
    }

    @Override
    public void onClick(View v) {

    }
}
