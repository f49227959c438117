package com.tj.zgnews.module.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.tj.zgnews.app.FragmentVPAdapter;

/**
 * Search result pages: news first, then subscription accounts, titled for the tab strip.
 */
public class SearchFragmentPagerAdapter extends FragmentVPAdapter<Fragment> {

    private final String[] titles = new String[]{"新闻", "订阅"};

    public SearchFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
