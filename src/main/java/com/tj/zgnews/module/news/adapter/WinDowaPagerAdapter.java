/*
 * Supplies a fixed set of four video-channel pages to a ViewPager, taking the fragments from the
 * given list and the titles from a built-in array. getTabView builds a custom tab view for each
 * position, using one layout for the first tab and another for the rest.
 */
package com.tj.zgnews.module.news.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tj.zgnews.R;

import java.util.List;

public class WinDowaPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list;
    private Context context;

    /**
     * The length of this array sets the page count, so the fragment list must hold at least four
     * entries or getItem throws.
     */
    private String titles[] = new String[]{"央媒视讯", "八桂视窗", "广西热击", "热报视讯"};


    public WinDowaPagerAdapter(FragmentManager fragmentManager, List<Fragment> list, Context context) {
        super(fragmentManager);
        this.list = list;
        this.context = context;
    }


    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the titles rather than the fragment list, so extra fragments are
        // never shown.
        return titles.length;
    }

    /**
     * These two fields are overwritten on every getTabView call and only hold the last tab that
     * was built.
     */
    View view;
    TextView tv;

    public View getTabView(int position){

        // Position 0 inflates tab_comment and reads its comment_mine text view; any other position
        // inflates tab_message and reads notify.
        if(position == 0){
            view= LayoutInflater.from(context).inflate(R.layout.tab_comment,null);
            tv = (TextView)view.findViewById(R.id.comment_mine);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.tab_message,null);
            tv = (TextView) view.findViewById(R.id.notify);
        }
        tv.setText(titles[position]);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
