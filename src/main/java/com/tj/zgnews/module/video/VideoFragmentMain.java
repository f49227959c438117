/*
 * Builds the video section's tab bar from the channel list the server returns for the site.
 * initView sends the request and creates the lists the success callback fills. That callback then
 * creates one VideoItemFragment per channel and hands them, with the tab entities, to the tab
 * layout. Selecting a tab or scrolling the view pager stops the shared player and calls init on
 * the fragment now shown. The tab request's subscription is kept so it can be cancelled when the
 * view is destroyed.
 */
package com.tj.zgnews.module.video;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.model.news.NewsChannelCommonBean;
import com.tj.zgnews.model.news.NewsChannelEntity;
import com.tj.zgnews.model.video.TabEntity;
import com.tj.zgnews.module.video.adapter.FragmentVideoAdapter;
import com.tj.zgnews.module.video.fragment.VideoItemFragment;
import com.tj.zgnews.module.video.utils.VideoPlayerHelper;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoFragmentMain extends BaseFragment {

    CommonTabLayout tabLayout;
    ViewPager viewpager;
    private FragmentVideoAdapter adapter;
    private List<String> mTabTitles;
    private List<String> mTabTitlesList;
    private ArrayList<Fragment> mFragmentArrays;
    /**
     * Tab icons, each used as both the selected and unselected icon; the tab bar gets one entry
     * per icon here, not one per channel.
     */
    private int[] imgs = new int[]{R.drawable.jingxuan, R.drawable.jiepai, R.drawable.zhibo};


    public static VideoFragmentMain newInstance() {
        VideoFragmentMain fragment = new VideoFragmentMain();
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_video_main;
    }

    @Override
    public void initView() {
        // The request is sent before the lists below are assigned. Its result is posted to the
        // main thread, so it runs after initView returns, when those lists exist.
        getVideoTabs();
        mFragmentArrays = new ArrayList<>();
        adapter = new FragmentVideoAdapter(getFragmentManager());
        mTabTitles = new ArrayList<>();

        // Every scroll callback, not just a settled page change, stops the shared player and calls
        // init on the fragment at that position.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                VideoPlayerHelper.getInstance().stop();
                adapter.getItem(position).init();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    private void getVideoTabs() {
        Map<String, String> map = new HashMap<>();
        // Only the site id is sent; the common channel list in the reply defines the tabs.
        map.put("siteid", "21");
        tabsSubscription = Factory.provideHttpService().videoTypes(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsChannelEntity>() {
                               @Override
                               public void call(NewsChannelEntity newsChannelEntity) {
                                   // Titles are collected first so the tab entities below can pair
                                   // each icon with the title at the same index.
                                   List<NewsChannelBean> common = ((NewsChannelCommonBean) newsChannelEntity.data).getCommon();
                                   for (int i = 0; i < common.size(); i++) {
                                       mTabTitles.add(common.get(i).getCnname());
                                   }
                                   for (int i = 0; i < common.size(); i++) {
                                       NewsChannelBean channelTypeBean = common.get(i);
                                       // Each fragment gets its channel index and bean, and the
                                       // channel name as its title.
                                       VideoItemFragment videoFragment = VideoItemFragment.newInstance(i, channelTypeBean);
                                       videoFragment.setTitle(channelTypeBean.getCnname());
                                       mFragmentArrays.add(videoFragment);
                                   }
                                   // Builds one tab entity per icon in imgs, each taking the title
                                   // at the same index.
                                   for (int i = 0; i < imgs.length; i++) {
                                       mTabEntities.add(new TabEntity(mTabTitles.get(i), imgs[i], imgs[i]));
                                   }
                                   // Hands the fragments and the container fl_change to the tab
                                   // layout, which shows the fragment for the selected tab in that
                                   // container.
                                   tabLayout.setTabData(mTabEntities, getActivity(), R.id.fl_change, mFragmentArrays);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("异常-->" + throwable.toString());

                            }
                        });
    }

    /**
     * Tab entries filled by the channel callback and passed to setTabData.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private Subscription tabsSubscription;

    @Override
    public void initData() {
        // Selecting a tab stops the shared player and initialises the fragment at the same
        // position in mFragmentArrays.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                VideoPlayerHelper.getInstance().stop();
                ((VideoItemFragment) mFragmentArrays.get(position)).init();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels the channel request if it is still pending, so its callback does not fill tabs
        // for a destroyed view.
        if (tabsSubscription != null && !tabsSubscription.isUnsubscribed()) {
            tabsSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

}
