package com.tj.zgnews.module.subscribe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.tj.zgnews.app.FragmentVPAdapter;

import java.util.List;

/**
 * Pages of a subscription account: its articles first, then its details, titled for the tab
 * strip.
 */
public class SubscribeFragmentPagerAdapter extends FragmentVPAdapter<Fragment> {

    private final String[] titles = new String[]{"文章", "详情"};

    public SubscribeFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        setFragments(fragmentList);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
