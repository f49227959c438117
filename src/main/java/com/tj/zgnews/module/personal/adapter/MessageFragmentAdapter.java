/*
 * Pager adapter for the message screen's two pages. Fragments come from the supplied list by
 * position, and tab views come from getTabView with labels from titles. getCount is fixed at 2, so
 * the list must hold at least two fragments.
 */
package com.tj.zgnews.module.personal.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tj.zgnews.R;

import java.util.List;

public class MessageFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list;

    private Context context;
    /**
     * Indexed by tab position in getTabView.
     */
    private String[] titles = new String[]{"评价我的", "通知"};
    TextView tv;
    View view;
    public MessageFragmentAdapter(FragmentManager fm, List<Fragment> list, Context context) {
        super(fm);
        this.list = list;
        this.context = context;
    }


    @Override
    public Fragment getItem(int i) {
        return list.get(i);
    }


    //每个Item的标题
    @Override
    public CharSequence getPageTitle(int position) {
        // No title is supplied here; tab labels come from the custom views built by getTabView.
        return null;
    }


    @Override
    public int getCount() {
        return 2;
    }


    /**
     * Position 0 inflates the comment tab layout and any other position the notice tab layout. The
     * label is titles[position], so only positions 0 and 1 are valid.
     */
    public View getTabView(int position) {
       if(position==0) {
           view = LayoutInflater.from(context).inflate(R.layout.tab_comment, null);
          tv = (TextView) view.findViewById(R.id.comment_mine);
        }else {
           view = LayoutInflater.from(context).inflate(R.layout.tab_message, null);
            tv = (TextView) view.findViewById(R.id.notify);
       }
        tv.setText(titles[position]);
        return view;
    }
}
