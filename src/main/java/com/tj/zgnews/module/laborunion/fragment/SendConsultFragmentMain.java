/*
 * Hosts two pages in a ViewPager: the consultation form at position 0 and AIServerFragment at
 * position 1. Two text tabs above the pager switch between them. Tapping a tab restyles both tabs
 * and moves the pager. Swiping fires onPageSelected, which applies the same styling, so the tabs
 * follow the visible page either way. The selected tab gets the filled drawable with white text,
 * and the other gets its unselected drawable with red text.
 */
package com.tj.zgnews.module.laborunion.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class SendConsultFragmentMain extends BaseFragment {

    @BindView(R.id.rengong_server)
    TextView rengong_server;
    @BindView(R.id.ai_server)
    TextView ai_server;
    @BindView(R.id.fragment_legal_viewpager)
    ViewPager fragment_legal_viewpager;
    /**
     * A child fragment manager is used, so the pages are nested inside this fragment rather than
     * added to the activity.
     */
    private FragmentManager fm;//这个用于切换fragment
    private MyViewPagerAdapter adapter;
    public static SendConsultFragmentMain newInstance() {
        return new SendConsultFragmentMain();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_legalask_main;
    }

    /**
     * Applies the position-0 styling at start, because the pager opens on the first page and
     * onPageSelected does not fire for it.
     */
    @Override
    public void initView() {
        rengong_server.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_left));
        rengong_server.setTextColor(getResources().getColor(R.color.white));
        ai_server.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_right_unselected));
        ai_server.setTextColor(getResources().getColor(R.color.color_e7363e));
    }

    @Override
    public void initData() {
        fm = getChildFragmentManager();
        adapter = new MyViewPagerAdapter(fm);
        List<BaseFragment> list = new ArrayList<BaseFragment>();
        SendConsultFragment fragment1 = SendConsultFragment.newInstance();
        AIServerFragment fragment2 = AIServerFragment.newInstance();

        list.add(fragment1);
        list.add(fragment2);

        // The list must be set before setAdapter, because the pager then calls getCount, which
        // reads list.size() and would fail on a null list.
        adapter.setFragments(list);
        fragment_legal_viewpager.setAdapter(adapter);

        fragment_legal_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int newpostion) {
                // Position 0 selects the left tab; every other position, which here can only be 1,
                // selects the right one.
                if (newpostion==0){
                    rengong_server.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_left));
                    rengong_server.setTextColor(getResources().getColor(R.color.white));
                    ai_server.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_right_unselected));
                    ai_server.setTextColor(getResources().getColor(R.color.color_e7363e));
                }else {
                    rengong_server.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_left_unselected));
                    rengong_server.setTextColor(getResources().getColor(R.color.color_e7363e));
                    ai_server.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_right));
                    ai_server.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
    /**
     * Styles are set directly and then the page is changed. If the page really changes,
     * onPageSelected reapplies the same styles; if it is already showing, only the direct styling
     * runs.
     */
    @OnClick({R.id.rengong_server, R.id.ai_server})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.rengong_server:
                rengong_server.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_left));
                rengong_server.setTextColor(getResources().getColor(R.color.white));
                ai_server.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_right_unselected));
                ai_server.setTextColor(getResources().getColor(R.color.color_e7363e));
                fragment_legal_viewpager.setCurrentItem(0);
                break;
            case R.id.ai_server:
                rengong_server.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_left_unselected));
                rengong_server.setTextColor(getResources().getColor(R.color.color_e7363e));
                ai_server.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_right));
                ai_server.setTextColor(getResources().getColor(R.color.white));

                fragment_legal_viewpager.setCurrentItem(1);
                break;

        }
    }
    /**
     * 适配器
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds the pages in display order; position n shows list.get(n).
         */
        private List<BaseFragment> list;

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(List<BaseFragment> list) {
            this.list = list;
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment for the position is already held
         * by the manager, so each page is normally the instance created in initData.
         */
        @Override
        public Fragment getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
