/*
 * Inflates view_bumen and registers this object as the one click listener for four rows, then
 * routes clicks by view id. Only ll_id_1 has a target, PageCtrl.start2ZhihuiZhengwu; clicks on the
 * other three rows reach the default branch and do nothing.
 */
package com.tj.zgnews.module.zhengwu.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.PageCtrl;

public class TopviewBumen implements View.OnClickListener
{
    private View rootView;

    private Activity mActivity;

    public static TopviewBumen instance(Activity mActivity)
    {
        return new TopviewBumen(mActivity);
    }


    private LinearLayout ll_id_1;
    private LinearLayout ll_id_2;
    private LinearLayout ll_id_3;
    private LinearLayout ll_id_4;




    public TopviewBumen(Activity mActivity)
    {
        this.mActivity = mActivity;
        initView(mActivity);
    }

    public View getView()
    {
        return rootView;
    }

    private void initView(final Activity context)
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_bumen, null);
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
    public void onClick(View v)
    {
        // One listener serves all four rows, so the view id is what tells them apart; a row needs
        // a case here to open anything.
        switch (v.getId())
        {
            case R.id.ll_id_1:
                PageCtrl.start2ZhihuiZhengwu(mActivity);
                break;
            default:
                break;
        }
    }
}
