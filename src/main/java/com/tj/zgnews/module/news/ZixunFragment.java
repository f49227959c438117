/*
 * Hosts the news channel tabs. Once the activity is created, it reads the chosen channels from the
 * LitePal database on a background thread, then on the UI thread builds one page fragment per
 * channel and wires the pages to a ViewPager and a TabPageIndicator. A ChannelSortedList event
 * from EventBus reorders those pages and returns to the first. Header clicks open search, column
 * editing or the personal page through PageCtrl. EventBus registration is done in initView and
 * undone in onDestroyView.
 */
package com.tj.zgnews.module.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.event.ChannelSortedList;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.news.adapter.NewsFragmentPagerAdapter;
import com.tj.zgnews.module.news.fragment.NewsColumnsItemFragment;
import com.tj.zgnews.module.news.fragment.NewsHtmlFragment;
import com.tj.zgnews.module.news.fragment.NewsItemFragment;
import com.tj.zgnews.module.news.fragment.NewsItemFragmentMain;
import com.tj.zgnews.module.news.fragment.ZhengWuFragment;
import com.tj.zgnews.module.subscribe.SubscribeFragment;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.viewpagerindicator.TabPageIndicator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ZixunFragment extends BaseFragment {

    public static final String ACTION_USER = "com.hzpd.cms.user";
    private NewsFragmentPagerAdapter adapter;
    /**
     * Reset to 0 whenever a page is selected.
     */
    int itemPosition = 0;
    @BindView(R.id.news_tablepage_ll)
    RelativeLayout newsTablepageLl;
    Unbinder unbinder;
    @BindView(R.id.ll_head_id)
    LinearLayout ll_head_id;
    @BindView(R.id.rl_head_id)
    RelativeLayout rl_head_id;
    @BindView(R.id.news_pager)
    ViewPager newsPager;

    @BindView(R.id.home_my)
    ImageView home_my;
    @BindView(R.id.home_read)
    ImageView home_read;

    @BindView(R.id.ll_search_id)
    LinearLayout llSearchId;

    @BindView(R.id.news_button)
    RelativeLayout newsButton;

    @BindView(R.id.news_indicator)
    TabPageIndicator indicator;

    private MainActivity.MyOnTouchListener onTouchListener;

    public static ZixunFragment newInstance() {
        ZixunFragment fragment = new ZixunFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("yong", "fragment oncreate");

    }

    @OnClick({R.id.home_read, R.id.ll_search_id, R.id.news_button, R.id.img_search, R.id.img_close_id,
            R.id.tv_double_id, R.id.tv_time_id, R.id.img_previous_id, R.id.img_play_id, R.id.img_next_id})
    public void onViewClicked(View view) {

        // Only img_search, ll_search_id and news_button have a case; the other bound IDs reach
        // this method and do nothing. img_search and ll_search_id open the same search screen.
        switch (view.getId()) {
            case R.id.img_search:
                PageCtrl.start2SearchActivity(activity);
                break;
            case R.id.news_button:
                PageCtrl.start2EditColumnActivity(activity);
                break;
            case R.id.ll_search_id:
                PageCtrl.start2SearchActivity(activity);
                break;
        }
    }

    @OnClick(R.id.home_my)
    public void Start2HomeMy() {
        PageCtrl.start2HomeMyActivity(activity);
    }

    @Override
    public void initView() {
        // Matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);


    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Load the selected channels off the UI thread, then build the pages on it
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only channels flagged ischoice = 1 are read, ordered by sortOrder, so the page
                // order follows the saved channel order.
                final List<NewsChannelBean> mList = DataSupport.where("ischoice=?", "1").order("sortOrder").find(NewsChannelBean.class);
                // Views may only be touched on the UI thread, so building the pages is posted back
                // to it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initDataChild(mList);
                    }
                });

            }
        }).start();
    }

    /**
     * Builds the pages in list order and binds them to the pager. A null list is treated as empty,
     * which gives an empty pager and leaves the tab row at its initial visibility.
     */
    public void initDataChild(List<NewsChannelBean> mlist) {
        if (null == mlist) mlist = new ArrayList<NewsChannelBean>();
        LogUtils.i("mlist_size-->" + mlist.size());
        LogUtils.e("before make list:" + System.currentTimeMillis());
        List<NewsBaseFragment> NewsbaseFragment = new ArrayList<NewsBaseFragment>();
        for (int i = 0; i < mlist.size(); i++) {
            NewsChannelBean newsChannelBean = mlist.get(i);
            // The channel type picks the page class: "2" NewsHtmlFragment, "3"
            // NewsItemFragmentMain, "4" NewsColumnsItemFragment, "5" ZhengWuFragment, "6"
            // SubscribeFragment, and any other value, null included, NewsItemFragment. For
            // example, types "1", "5", "2" give NewsItemFragment, ZhengWuFragment and
            // NewsHtmlFragment in that order. Where a factory takes it, the loop index i is passed
            // as the page position.
            if ("2".equals(newsChannelBean.getType())) {
                NewsHtmlFragment newsHtmlFragment = NewsHtmlFragment.newInstance(i, newsChannelBean);
                newsHtmlFragment.setTitle(newsChannelBean.getCnname());
                NewsbaseFragment.add(newsHtmlFragment);
            } else if ("3".equals(newsChannelBean.getType())) {
                NewsItemFragmentMain fragment = NewsItemFragmentMain.newInstance(i, newsChannelBean);
                fragment.setTitle(newsChannelBean.getCnname());
                NewsbaseFragment.add(fragment);
            } else if ("4".equals(newsChannelBean.getType())) {
                NewsColumnsItemFragment columnsItemFragment = NewsColumnsItemFragment.newInstance(i, newsChannelBean);
                columnsItemFragment.setTitle(newsChannelBean.getCnname());
                NewsbaseFragment.add(columnsItemFragment);
            } else if ("5".equals(newsChannelBean.getType())) {
                ZhengWuFragment zhengWuFragment = ZhengWuFragment.newInstance();
                zhengWuFragment.setTitle(newsChannelBean.getCnname());
                NewsbaseFragment.add(zhengWuFragment);
            } else if ("6".equals(newsChannelBean.getType())) {
                SubscribeFragment subscribeFragment = new SubscribeFragment();
                subscribeFragment.setTitle(newsChannelBean.getCnname());
                NewsbaseFragment.add(subscribeFragment);
            } else {
                NewsItemFragment newsItemFragment = NewsItemFragment.newInstance(i, newsChannelBean);
                newsItemFragment.setTitle(newsChannelBean.getCnname());
                NewsbaseFragment.add(newsItemFragment);
            }
        }
        LogUtils.e("end make list:" + System.currentTimeMillis());
        // The tab row is made visible only when at least one channel produced a page.
        if (NewsbaseFragment.size() > 0) {
            newsTablepageLl.setVisibility(View.VISIBLE);
        }
        adapter = new NewsFragmentPagerAdapter(fm, activity);
        LogUtils.e("time 1:" + System.currentTimeMillis());
        // The adapter is attached to the pager before its fragments are set. The indicator is
        // bound after that and told to refresh, so it draws tabs for the fragments just set.
        newsPager.setAdapter(adapter);
        LogUtils.e("time 2:" + System.currentTimeMillis());

        adapter.setFragments(NewsbaseFragment);
        LogUtils.e("time 3:" + System.currentTimeMillis());
        indicator.setViewPager(newsPager);
        LogUtils.e("time 4:" + System.currentTimeMillis());
        indicator.notifyDataSetChanged();
        // The offscreen limit equals the page count, so every page stays alive once created
        // instead of being torn down when scrolled away.
        newsPager.setOffscreenPageLimit(adapter.getCount());


        LogUtils.e("endend make list:" + System.currentTimeMillis());

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each selection resets itemPosition, calls init on the chosen page and tells the
                // adapter which position is selected. The cast expects every page to be a
                // NewsBaseFragment, which holds for the list built above.
                itemPosition = 0;
                NewsBaseFragment fragmentTmp = (NewsBaseFragment) adapter.getItem(position);
                fragmentTmp.init();
                adapter.setSelectedPosition(position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe
    public void onEventMainThread(ChannelSortedList event) {
        // Relies on the adapter built in initDataChild. After the adapter reorders by the saved
        // title list, the offscreen limit and tabs are refreshed, and the pager and adapter both
        // go back to position 0 so the selection matches the new first page.
        adapter.sortChannel(event.getSaveTitleList());
        newsPager.setOffscreenPageLimit(adapter.getCount());
        indicator.notifyDataSetChanged();
        newsPager.setCurrentItem(0);
        adapter.setSelectedPosition(0);

    }


    @Override
    public int setMyContentView() {
        return R.layout.fragment_news_main_new;
    }

    @Override
    public void onDestroyView() {
        Log.e("yong", "fragment destroyview");
        super.onDestroyView();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        Log.e("yong", "fragment oncreate");
        return v;
    }

    @Override
    public void onDestroy() {
        Log.e("yong", "fragment destroy");
        super.onDestroy();
    }

    /**
     * Jumps the pager back to the first page.
     */
    public void MoveToStart() {
        newsPager.setCurrentItem(0);
    }


    /**
     * Both recognised actions only make the pager adapter refresh, and only once the adapter
     * exists; any other action is ignored.
     */
    public class ImageShowBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            //显示图片
            if (action.equals("SHOW.IMAGEVIEW")) {
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }

            }
            //不显示图片
            else if (action.equals("UNSHOW.IMAGEVIEW")) {
                if (null != adapter) {
                    adapter.notifyDataSetChanged();

                }
            }

        }
    }

}
