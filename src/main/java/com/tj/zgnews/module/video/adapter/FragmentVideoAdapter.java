/*
 * Supplies NewsBaseFragment pages and their tab titles to a view pager from two lists held by
 * reference, given either to the constructor or later through setData.
 */
package com.tj.zgnews.module.video.adapter;

import android.support.v4.app.FragmentManager;

import com.tj.zgnews.app.FragmentVPAdapter;
import com.tj.zgnews.module.news.NewsBaseFragment;

import java.util.List;

public class FragmentVideoAdapter extends FragmentVPAdapter<NewsBaseFragment> {
    private List<NewsBaseFragment> mFragments;
    private List<String> titles;

    public FragmentVideoAdapter(FragmentManager fm, List<NewsBaseFragment> mFragments, List<String> titles) {
        super(fm);
        this.mFragments = mFragments;
        this.titles = titles;
    }

    /**
     * Leaves both lists null, so setData must be called before the pager asks for getCount or
     * getItem, which read mFragments directly.
     */
    public FragmentVideoAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<NewsBaseFragment> mFragments, List<String> titles){
        this.mFragments = mFragments;
        this.titles = titles;
    }

    @Override
    public NewsBaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }


    public CharSequence getPageTitle(int position) {
        // A null or empty title list gives a null title for every page instead of an exception.
        if(titles!=null&&titles.size()>0){
            return titles.get(position);
        }else{
            return null;
        }

    }


}
