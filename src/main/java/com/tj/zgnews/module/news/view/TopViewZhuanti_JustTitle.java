/*
 * Header that shows a topic channel's name: the constructor inflates view_justtitle_topview and
 * keeps its title TextView, and setData writes the channel's cnname into it.
 */
package com.tj.zgnews.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.model.news.NewsChannelBean;

/**
 * 专题的头部
 */

public class TopViewZhuanti_JustTitle {

    private View rootView;
    private TextView tv_name;

    public static TopViewZhuanti_JustTitle instance(Activity activity) {
        return new TopViewZhuanti_JustTitle(activity);
    }

    public TopViewZhuanti_JustTitle(Activity activity) {
        initView(activity);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_justtitle_topview, null);
        tv_name = (TextView) rootView.findViewById(R.id.title);
    }

    /**
     * The bean must be non-null; calling again replaces the text.
     */
    public void setData(NewsChannelBean bean) {
        tv_name.setText(bean.getCnname());

    }

}
