/*
 * Hosts a single NewsItemFragment for the news channel passed as the "channelbean" extra and shows
 * that channel's name as the toolbar title. A missing extra falls back to an empty NewsChannelBean
 * instead of failing.
 */
package com.tj.zgnews.module.news.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.module.news.fragment.NewsItemFragment;

public class NewsListActivity extends ToolBarActivity {

    FrameLayout frameLayout;
    private NewsItemFragment fragment;
    LinearLayout ll_back;
    TextView tv_title;
    private NewsChannelBean channelBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        channelBean = (NewsChannelBean) getIntent()
                .getSerializableExtra("channelbean");
        if (null == channelBean) {
            channelBean = new NewsChannelBean();
        }
        setToolBarVisiable(true);
        tv_title.setText(channelBean.getCnname());

        fragment = NewsItemFragment.newInstance(0, channelBean);
        fm = getSupportFragmentManager();
        FragmentTransaction t1 = fm.beginTransaction();
        // The fragment is tagged with the channel's tid.
        t1.replace(R.id.frame_fragment, fragment, channelBean.getTid());
        // This replaces any restored fragment immediately and doesn't throw if the state has
        // already been saved.
        t1.commitNowAllowingStateLoss();
    }

    @Override
    public int setMyContentView() {
        return R.layout.newslistlayout;
    }
}
