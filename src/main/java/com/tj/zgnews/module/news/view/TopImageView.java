/*
 * Inflates one image layout and has Glide fill its ImageView from the URL given at construction;
 * callers add getView() to their own layout.
 */
package com.tj.zgnews.module.news.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;

public class TopImageView {
    private Activity mActivity;

    private View root;
    private String url;

    public TopImageView(Activity activity, String url) {
        this.mActivity = activity;
        this.url = url;
        initView();
    }

    public static TopImageView instance(Activity activity, String url) {
        return new TopImageView(activity, url);
    }

    public View getView() {
        return root;
    }

    private void initView() {
        root = mActivity.getLayoutInflater().inflate(R.layout.view_image, null);
        ImageView iv_id = (ImageView) root.findViewById(R.id.iv_id);
        // The default background shows until the image arrives, then the image cross-fades in.
        Glide.with(mActivity).load(url).crossFade().placeholder(R.drawable.default_bg).into(iv_id);
    }


}
