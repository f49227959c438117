/*
 * Pager adapter over a replaceable list of fragments, using each fragment's tag as its tab title.
 */
package com.tj.zgnews.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentVPAdapter<T extends Fragment> extends FragmentPagerAdapter{

    protected FragmentManager fm;
    protected List<T> fragments;

    public FragmentVPAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
        fragments = new ArrayList<>();
    }

    /**
     * 设置fragment列表
     *
     * @param fs
     */
    public void setFragments(List<T> fs) {
        if (fragments != null) {
            // Old fragments are removed from the manager and the removal is executed at once, so
            // the pager builds its pages from the new list instead of reattaching the previous
            // fragments.
            FragmentTransaction ft = fm.beginTransaction();
            for (T f : fragments) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        fragments = fs;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence tabTitle = fragments.get(position).getTag();
        // Falls back to the default title, which is null, when a fragment has no tag.
        if (TextUtils.isEmpty(tabTitle)) {
            return super.getPageTitle(position);
        }
        return tabTitle;
    }

    @Override
    public int getItemPosition(Object object) {
        //重写该方法，在notifyDataSetChanged时可刷新所有数据
        return POSITION_NONE;
    }
}
