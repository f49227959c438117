/*
 * Inflates a profile card with an avatar, name, position and text, and fills it from a
 * HighRiseBean in setData, with Glide loading the avatar. The class also has a click handler that
 * toasts a label for four ll_id_* views, but it registers none of its own views with that handler.
 */
package com.tj.zgnews.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.model.news.HighRiseBean;
import com.tj.zgnews.utils.TUtils;

public class TopViewHighrise implements View.OnClickListener {
    private Activity mActivity;
    private View rootView;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_position;

    private ImageView img_head_id;

    public static TopViewHighrise instance(Activity activity) {
        return new TopViewHighrise(activity);
    }

    public TopViewHighrise(Activity activity) {
        this.mActivity = activity;
        initView(activity);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_highrisedetail, null);
        img_head_id = (ImageView) rootView.findViewById(R.id.img_head_id);
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        tv_position = (TextView) rootView.findViewById(R.id.tv_position);
        tv_content = (TextView) rootView.findViewById(R.id.tv_content);
    }

    /**
     * Call this with non-null data after construction. The content gets two ideographic spaces
     * (U+3000) in front to indent its first line.
     */
    public void setData(HighRiseBean data) {
        Glide.with(mActivity).load(data.getAvatarPath()).into(img_head_id);
        tv_name.setText(data.getCname());
        tv_position.setText(data.getPosition());
        tv_content.setText("\u3000\u3000"+data.getContent());
    }

    /**
     * Any id other than the four listed falls through and does nothing.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId){
            case R.id.ll_id_1:
                TUtils.toast("公交");
                break;
            case R.id.ll_id_2:
                TUtils.toast("高速公路");
                break;

            case R.id.ll_id_3:
                TUtils.toast("税务");
                break;
            case R.id.ll_id_4:
                TUtils.toast("社保");
                break;

        }
    }
}
