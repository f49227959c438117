/*
 * Inflates a four-entry menu and routes each tap to a screen through PageCtrl. Entries two and
 * three need a signed-in user, checked through SPUtil at tap time, and open the login screen
 * otherwise. Entries one and four open directly.
 */
package com.tj.zgnews.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.SPUtil;

public class TopViewMainWz implements View.OnClickListener {
    private Activity mActivity;
    private View rootView;
    private LinearLayout ll_id_1;
    private LinearLayout ll_id_2;
    private LinearLayout ll_id_3;
    private LinearLayout ll_id_4;
    /**
     * The instance is fetched once at construction, but getUser() is called on every tap, so later
     * sign-ins are seen.
     */
    private SPUtil spu = SPUtil.getInstance();

    public static TopViewMainWz instance(Activity activity) {
        return new TopViewMainWz(activity);
    }

    public TopViewMainWz(Activity activity) {
        this.mActivity = activity;
        initView(activity);
    }

    public View getView() {
        return rootView;
    }

    /**
     * All four entries share this object as their listener, so onClick tells them apart by view
     * id.
     */
    private void initView(Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_wz, null);
        ll_id_1 = (LinearLayout) rootView.findViewById(R.id.ll_id_1);
        ll_id_2 = (LinearLayout) rootView.findViewById(R.id.ll_id_2);
        ll_id_3 = (LinearLayout) rootView.findViewById(R.id.ll_id_3);
        ll_id_4 = (LinearLayout) rootView.findViewById(R.id.ll_id_4);
        ll_id_1.setOnClickListener(this);
        ll_id_2.setOnClickListener(this);
        ll_id_3.setOnClickListener(this);
        ll_id_4.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_id_1:
                PageCtrl.start2AllZhengActivity(mActivity);
                break;
            case R.id.ll_id_2:
                // A null user means signed out, so the login screen opens instead of the requested
                // one.
                if (spu.getUser() != null) {
                    PageCtrl.start2MyGoverActivity(mActivity);
                } else {
                    PageCtrl.start2LoginActivity(mActivity);
                }
                break;
            case R.id.ll_id_3:
                if (spu.getUser() != null) {
                    PageCtrl.start2WenZhengDetialActivity(mActivity);
                } else {
                    PageCtrl.start2LoginActivity(mActivity);
                }
                break;
            case R.id.ll_id_4:
                PageCtrl.start2ZhengListActivity(mActivity);
                break;
        }
    }
}
