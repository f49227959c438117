/*
 * Inflates a fixed header layout once, at construction time, and returns its root view through
 * getView. instance is shorthand for the constructor.
 */
package com.tj.zgnews.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.SPUtil;

public class HighriseTopView {
    private Activity mActivity;
    private View rootView;
    protected SPUtil spu;

    public static HighriseTopView instance(Activity activity) {
        return new HighriseTopView(activity);
    }

    public HighriseTopView(Activity activity) {
        spu = SPUtil.getInstance();
        this.mActivity = activity;
        initView(activity);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity activity) {
        // Inflating with a null parent means the layout's root layout attributes only take effect
        // once the caller adds the view to a container.
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_highrise, null);
    }


}
