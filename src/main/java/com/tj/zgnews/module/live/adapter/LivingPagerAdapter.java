/*
 * Gives a two-page ViewPager its fragments from the caller's list and a fixed pair of titles, and
 * builds custom tab views for those titles. The page count comes from the titles array, not from
 * the list, so the list must hold at least two fragments.
 */
package com.tj.zgnews.module.live.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tj.zgnews.R;

import java.util.List;

public class LivingPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list;
    private Context context;
    private String[] titles = new String[]{"央媒视讯", "八桂视窗"};
    TextView tv;
    View view;

    public LivingPagerAdapter(FragmentManager fm, List<Fragment> list, Context context) {
        super(fm);
        this.list = list;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // Always 2, and getItem indexes the fragment list by the same positions.
        return titles.length;
    }

    /**
     * Inflates a new tab view on each call: position 0 uses tab_comment with its comment_mine
     * text, and any other position uses tab_message with notify. The view and tv fields are
     * overwritten each time, so they only hold the last tab built. i must be 0 or 1 for titles[i].
     */
    public View getTabView(int i) {
        if (i == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.tab_comment, null);
            tv = (TextView) view.findViewById(R.id.comment_mine);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.tab_message, null);
            tv = (TextView) view.findViewById(R.id.notify);
        }
        tv.setText(titles[i]);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
