/*
 * Inflates the view_news_wenba header in the constructor and wires two rows: ll_2_id calls
 * PageCtrl.start2WenDaguangchangActivity and ll_3_id calls PageCtrl.start2SendQuestionActivity.
 * getView returns the inflated root.
 */
package com.tj.zgnews.module.zhengwu.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.SPUtil;

public class TopWenBaView
{
    private View  rootView;
    private Activity mActivity;
    private SPUtil spu;
    private LinearLayout ll_2_id;
    private LinearLayout ll_3_id;

    public static TopWenBaView Instance(Activity mActivity){return new TopWenBaView(mActivity);}

    public TopWenBaView(Activity mActivity)
    {
        this.mActivity=mActivity;
        spu = SPUtil.getInstance();
        initView(mActivity);
    }

    public View getView()
    {
        return rootView;
    }


    private void initView(final Activity context)
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_news_wenba, null);

        ll_2_id = (LinearLayout) rootView.findViewById(R.id.ll_2_id);

        ll_3_id = (LinearLayout) rootView.findViewById(R.id.ll_3_id);

        ll_2_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.start2WenDaguangchangActivity(context);
            }
        });

        ll_3_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from starting the page is printed and swallowed, so a failed
                // launch leaves the user on the current screen instead of escaping the click
                // handler.
                try {
                    PageCtrl.start2SendQuestionActivity(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
