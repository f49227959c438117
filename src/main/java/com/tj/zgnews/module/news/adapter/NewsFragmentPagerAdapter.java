package com.tj.zgnews.module.news.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.tj.zgnews.app.FragmentVPAdapter;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.module.news.NewsBaseFragment;
import com.tj.zgnews.module.news.fragment.NewsColumnsItemFragment;
import com.tj.zgnews.module.news.fragment.NewsHtmlFragment;
import com.tj.zgnews.module.news.fragment.NewsItemFragment;
import com.tj.zgnews.module.news.fragment.NewsItemFragmentMain;
import com.tj.zgnews.module.news.fragment.ZhengWuFragment;
import com.tj.zgnews.module.subscribe.SubscribeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel pages of the news home, each tab titled with its fragment's title. An edited channel
 * list rebuilds the pages in the new order, as the home screen builds them (the first page loads
 * at once, the others when selected). Pages are rebuilt on every change, so the selected page is
 * told to load its content again.
 */
public class NewsFragmentPagerAdapter extends FragmentVPAdapter<NewsBaseFragment> {

    private int selectedPosition;

    public NewsFragmentPagerAdapter(FragmentManager fm, Activity activity) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public void notifyDataSetChanged() {
        if (selectedPosition < fragments.size()) {
            fragments.get(selectedPosition).setIsNeedRefresh();
        }
        super.notifyDataSetChanged();
    }

    public void sortChannel(List<NewsChannelBean> channels) {
        List<NewsBaseFragment> pages = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            NewsChannelBean channel = channels.get(i);
            NewsBaseFragment page;
            if ("2".equals(channel.getType())) {
                page = NewsHtmlFragment.newInstance(i, channel);
            } else if ("3".equals(channel.getType())) {
                page = NewsItemFragmentMain.newInstance(i, channel);
            } else if ("4".equals(channel.getType())) {
                page = NewsColumnsItemFragment.newInstance(i, channel);
            } else if ("5".equals(channel.getType())) {
                page = ZhengWuFragment.newInstance();
            } else if ("6".equals(channel.getType())) {
                page = new SubscribeFragment();
            } else {
                page = NewsItemFragment.newInstance(i, channel);
            }
            page.setTitle(channel.getCnname());
            pages.add(page);
        }
        selectedPosition = 0;
        setFragments(pages);
    }
}
