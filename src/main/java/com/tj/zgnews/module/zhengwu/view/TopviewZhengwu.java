/*
 * Inflates view_zhengwu and acts as the single click listener for its four rows, dispatching on
 * view id. ll_id_2, ll_id_3 and ll_id_4 open pages through PageCtrl.start2BumenFabuActivity,
 * start2AskZhengActivity and start2DothingActivity. ll_id_1 has a listener but falls to the
 * default branch.
 */
package com.tj.zgnews.module.zhengwu.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.PageCtrl;

public class TopviewZhengwu implements View.OnClickListener
{
    private View rootView;

    private Activity mActivity;

    public static TopviewZhengwu instance(Activity mActivity)
    {
        return new TopviewZhengwu(mActivity);
    }


    private LinearLayout ll_id_1;
    private LinearLayout ll_id_2;
    private LinearLayout ll_id_3;
    private LinearLayout ll_id_4;




    public TopviewZhengwu(Activity mActivity)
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
        rootView = LayoutInflater.from(context).inflate(R.layout.view_zhengwu, null);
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
        // Adding a row means both a setOnClickListener call in initView and a case here; either
        // one alone gives no navigation.
        switch (v.getId())
        {
            case R.id.ll_id_2:
                PageCtrl.start2BumenFabuActivity(mActivity);
                break;
            case R.id.ll_id_3:
                 PageCtrl.start2AskZhengActivity(mActivity);
                break;
            case R.id.ll_id_4:
                 PageCtrl.start2DothingActivity(mActivity);
                break;
            default:
                break;
        }
    }
}
