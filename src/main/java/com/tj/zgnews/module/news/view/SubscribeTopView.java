/*
 * Inflates the subscribe header layout and exposes its root view. It shows or removes one section
 * on request and opens the subscribe-more page when the subscribe row is tapped.
 */
package com.tj.zgnews.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.PageCtrl;

public class SubscribeTopView implements View.OnClickListener {
    private Activity mActivity;
    private View rootView;
    private LinearLayout ll_subscribe_id;
    private LinearLayout ll_suprise_id;


    public static SubscribeTopView instance(Activity activity) {
        return new SubscribeTopView(activity);
    }

    public SubscribeTopView(Activity activity) {
        this.mActivity = activity;
        initView(activity);
    }

    /**
     * True shows the section, and false sets it to GONE so it takes no space in the layout.
     */
    public void setVisibile(boolean isVisibile){
        if (isVisibile){
            ll_suprise_id.setVisibility(View.VISIBLE);
        }else{
            ll_suprise_id.setVisibility(View.GONE);
        }
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_subscribe_top, null);
        ll_subscribe_id = (LinearLayout) rootView.findViewById(R.id.ll_subscribe_id);
        ll_suprise_id = (LinearLayout) rootView.findViewById(R.id.ll_suprise_id);
        // Only the subscribe row gets this listener, so onClick handles that single id.
        ll_subscribe_id.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_subscribe_id:
                // Opens the subscribe-more page, passing "1".
                PageCtrl.start2SubscribeMoreActivity(mActivity, "1");
                break;

        }
    }
}
