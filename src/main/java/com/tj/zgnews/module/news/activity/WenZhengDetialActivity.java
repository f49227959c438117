/*
 * Shows a tabbed screen in which a ViewPager pages through the fragments held in list and a
 * TabLayout takes its tabs from that pager. initData fills list first and then attaches
 * MyPagerAdapter, whose count, pages and titles are all read from list and mTitles. The tab strip
 * is linked after the adapter so that it is built from the adapter's pages. The back view closes
 * the activity through GoBack.
 */
package com.tj.zgnews.module.news.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.module.news.fragment.MyNewWzFragment;

import java.util.ArrayList;

public class WenZhengDetialActivity extends ToolBarActivity {
    @BindView(R.id.tablayout_id)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    private MyPagerAdapter adapter;
    /**
     * Backing store for MyPagerAdapter; initData replaces it with a fresh list before the adapter
     * is created.
     */
    private ArrayList<Fragment> list = new ArrayList<Fragment>();

    /**
     * Tab titles by page index; MyPagerAdapter reads the entry at each position, so there must be
     * at least as many titles as fragments in list.
     */
    private final String[] mTitles = {
            "我要问政",
            "全部问政"
    };
    MyNewWzFragment fragment_new;
    public void GoBack(View view){
        activity.finish();
    }
    @Override
    public void initData() {
        super.initData();
        setToolBarVisiable(true);
        tv_title.setText("发布问政");
        list = new ArrayList<>();
        adapter = new MyPagerAdapter(getSupportFragmentManager());

        // The first title is passed to the fragment, matching the label its tab gets at position
        // 0.
        fragment_new = MyNewWzFragment.newInstance(mTitles[0]);
        list.add(fragment_new);
        viewpager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from the page the adapter already reports.
        tabLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Page count follows list, so with the single fragment added in initData only one page
            // and one tab exist.
            return list.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_wen_zheng_detial;
    }
}
