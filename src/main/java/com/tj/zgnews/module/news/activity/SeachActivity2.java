/*
 * Drives a search screen with four parts: an input box, a tag cloud of up to four hot search terms
 * fetched from the server, a tag cloud of past searches stored with LitePal, and a two-tab pager
 * whose news and subscription fragments show results. Typing switches between the history panel,
 * shown while the box is empty, and the clear and search controls. A query can be sent from the
 * keyboard, by tapping a tag, or with the search buttons; each route hides the panel and calls
 * reflushListView, which passes the current text to both fragments through RefreshDataListener and
 * shows the result area. Of these routes, only the two search-button cases in OnClick save the
 * query to history.
 */
package com.tj.zgnews.module.news.activity;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivityWhite;
import com.tj.zgnews.custorm.TagCloudLayout;
import com.tj.zgnews.model.news.HotSearchBean;
import com.tj.zgnews.model.news.HotSearchEntity;
import com.tj.zgnews.model.news.SearchHisBean;
import com.tj.zgnews.module.news.adapter.SearchFragmentPagerAdapter;
import com.tj.zgnews.module.news.adapter.TagBaseAdapter;
import com.tj.zgnews.module.news.adapter.TagHistoryAdapter;
import com.tj.zgnews.module.news.fragment.SearchNewsFragment;
import com.tj.zgnews.module.news.fragment.SearchSubscribeFragment;
import com.tj.zgnews.module.news.listener.RefreshDataListener;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.StringUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 搜索页面
 */
public class SeachActivity2 extends ToolBarActivityWhite {
    /**
     * 热门搜索adapter
     */
    private TagBaseAdapter hotAdapter;
    /**
     * 历史搜索adapter
     */
    private TagHistoryAdapter historyAdapter;
    /**
     * Package-visible so that the binding class in the same package can assign these views by id.
     */
    LinearLayout ll_searchresult_id;
    EditText search_edittext_id;
    LinearLayout search_clear_ll;
    TextView text_search_id;
    TextView text_remove_id;
    TagCloudLayout search_record_lv;
    LinearLayout ll_root_id;
    TagCloudLayout tagclout_layout;
    LinearLayout llHistoryId;
    View viewDriverId;
    TabLayout tablayoutId;
    ViewPager viewpagerSearchId;
    private boolean isRefresh = false;

    private SearchFragmentPagerAdapter viewpagerAdapter;

    /**
     * Held so that onDestroy can cancel the hot-search request if it has not finished yet.
     */
    private Subscription hotSearchSubscription;

    @Override
    public int setMyContentView() {
        return R.layout.search_main_layout;
    }

    @Override
    public void initView() {
        setTitle("搜索");
        // Must run before any search can start, because reflushListView reads both fragments out
        // of viewpagerAdapter.
        initViewPager();
        // Results stay hidden until the first search, when reflushListView shows them.
        ll_searchresult_id.setVisibility(View.GONE);
        hotAdapter = new TagBaseAdapter(this);
        tagclout_layout.setAdapter(hotAdapter);
        // Asynchronous; the hot tags appear only once the response arrives on the main thread.
        getHotSearchData();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        historyAdapter = new TagHistoryAdapter(this);
        search_record_lv.setAdapter(historyAdapter);
        search_edittext_id.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyWord = s.toString();
                // Non-empty text shows the clear and search controls and hides the history panel;
                // empty text, for example after the clear button, brings back the cancel text and
                // the history panel and reloads history from the database.
                if (keyWord.length() > 0) {
                    search_clear_ll.setVisibility(View.VISIBLE);
                    text_search_id.setVisibility(View.VISIBLE);
                    text_remove_id.setVisibility(View.GONE);
                    ll_root_id.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(keyWord)) {
                    search_clear_ll.setVisibility(View.GONE);
                    text_search_id.setVisibility(View.GONE);
                    text_remove_id.setVisibility(View.VISIBLE);
                    ll_root_id.setVisibility(View.VISIBLE);
                    udaptRecodeListView();
                }
            }
        });
        search_edittext_id.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and returning true consumes it;
                // this path does not check for empty text, so an empty box sends an empty string
                // to both fragments.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    ll_root_id.setVisibility(View.GONE);
                    reflushListView();
                    return true;
                }
                return false;
            }
        });
        search_edittext_id.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 回车键按下
                if ((keyCode == event.KEYCODE_ENTER) && event.getAction() == event.ACTION_DOWN) {
                    // Runs on key-down only, so the matching key-up does not trigger a second
                    // search; the key-down is consumed even when the box is empty and no search
                    // runs.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (!StringUtils.isEmpty(search_edittext_id.getText().toString())) {
                        reflushListView();
                    }
                    return true;
                }
                return false;
            }
        });
        search_record_lv.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                SearchHisBean mySearchHisBean = historyAdapter.getItem(position);
                String keyStr = mySearchHisBean.getContent();
                // setText fires the TextWatcher above before reflushListView reads the same text
                // back out of the box.
                search_edittext_id.setText(keyStr);
                ll_root_id.setVisibility(View.GONE);
                reflushListView();
            }
        });
        tagclout_layout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Positions index straight into hotAdapter, which receives at most four terms from
                // each hot-search response.
                String keyStr = hotAdapter.getItem(position).getContent();
                search_edittext_id.setText(keyStr);
                ll_root_id.setVisibility(View.GONE);
                reflushListView();
            }
        });
        // Fills the history cloud at startup, which also decides whether the history section and
        // its divider are visible.
        udaptRecodeListView();
    }

    /**
     * Fragment order matters: reflushListView casts positions 0 and 1 to RefreshDataListener, so
     * both fragments here have to implement it and stay in this order.
     */
    private void initViewPager() {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> list = new ArrayList<>();
        list.add(new SearchNewsFragment());
        list.add(new SearchSubscribeFragment());
        viewpagerAdapter = new SearchFragmentPagerAdapter(fm);
        viewpagerAdapter.setFragments(list);
        viewpagerSearchId.setAdapter(viewpagerAdapter);
        tablayoutId.setupWithViewPager(viewpagerSearchId);
        viewpagerSearchId.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected tab in step when the user swipes between pages.
                tablayoutId.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the response callback from touching this screen's views after the
        // activity is destroyed.
        if (hotSearchSubscription != null && !hotSearchSubscription.isUnsubscribed()) {
            hotSearchSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * The binding class attaches this to five views, and it branches on the tapped view's id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            // search_ll and text_search_id follow the same path: empty text only shows a toast;
            // otherwise each click saves a new SearchHisBean row, even for a repeated term, then
            // hides the keyboard and runs the search.
            case R.id.search_ll:
                String key = search_edittext_id.getText().toString();
                if (key != null && !"".equals(key)) {
                    ll_root_id.setVisibility(View.GONE);
                    SearchHisBean searchHisBean = new SearchHisBean(key);
                    searchHisBean.save();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search_edittext_id.getWindowToken(), 0);
                    reflushListView();
                } else {
                    TUtils.toast("请输入内容");
                    return;
                }
                break;
            case R.id.search_clear_ll:
                LogUtils.i("clear-->");
                search_clear_ll.setVisibility(View.GONE);
                text_remove_id.setVisibility(View.VISIBLE);
                text_search_id.setVisibility(View.GONE);
                // Clearing the text fires afterTextChanged with an empty string, which reopens the
                // history panel and reloads history.
                search_edittext_id.setText("");
                break;
            case R.id.text_remove_id:
                finish();
                break;
            case R.id.text_search_id:
                String key1 = search_edittext_id.getText().toString();
                if (key1 != null && !"".equals(key1)) {
                    ll_root_id.setVisibility(View.GONE);
                    SearchHisBean searchHisBean = new SearchHisBean(key1);
                    searchHisBean.save();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search_edittext_id.getWindowToken(), 0);
                    reflushListView();
                } else {
                    TUtils.toast("请输入内容");
                    return;
                }
                break;
            case R.id.search_clear_tv:
                llHistoryId.setVisibility(View.GONE);
                LogUtils.i("clear-->" + historyAdapter.getCount());
                // Deletes every stored history row, then empties both the adapter and the tag
                // layout so the cloud stops showing the old tags.
                DataSupport.deleteAll(SearchHisBean.class);
                historyAdapter.clearData();
                search_record_lv.clearData();
                break;
        }
    }

    private int page = 1;
    private static final int pageSize = 15;

    /**
     * 刷新数据
     */
    private void reflushListView() {
        LogUtils.i("pull--visible");
        // Both tabs get the same query, so switching tabs shows results for it without another
        // search.
        RefreshDataListener fragment1 = (RefreshDataListener) viewpagerAdapter.getItem(0);
        RefreshDataListener fragment2 = (RefreshDataListener) viewpagerAdapter.getItem(1);
        fragment1.refreshData(search_edittext_id.getText().toString());
        fragment2.refreshData((search_edittext_id.getText().toString()));
        ll_searchresult_id.setVisibility(View.VISIBLE);
    }

    private void udaptRecodeListView() {
        List<SearchHisBean> list = DataSupport.findAll(SearchHisBean.class);
        LogUtils.i("list-->" + list.size());

        if (list != null && list.size() >0){
            // Reverses the order findAll returned, so rows returned as a, b, c appear in the cloud
            // as c, b, a.
            Collections.reverse(list);
        }

        LogUtils.i("收藏数据--->" + null);
        // With history, the panel is shown and the results are hidden; with none, only the history
        // section and divider are hidden and ll_root_id is left as it was, so the hot tags stay
        // visible.
        if (list != null && list.size() > 0) {
            LogUtils.i("收藏数据--->" + list.get(0).getContent());
            ll_root_id.setVisibility(View.VISIBLE);
            llHistoryId.setVisibility(View.VISIBLE);
            viewDriverId.setVisibility(View.VISIBLE);
            ll_searchresult_id.setVisibility(View.GONE);
            historyAdapter.addData(list);
            historyAdapter.notifyDataSetChanged();
        } else {
            llHistoryId.setVisibility(View.GONE);
            viewDriverId.setVisibility(View.GONE);
        }

    }

    /**
     * A list adapter over HotSearchBean rows that shows each row's content in a gride_item
     * TextView and reuses the recycled view when one is passed in.
     */
    private class GridViewAdapter extends BaseAdapter {

        List<HotSearchBean> listhot;

        protected LayoutInflater inflater;//动态布局映射

        public GridViewAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            listhot = new ArrayList<>();
        }

        public void setData(List<HotSearchBean> listhot) {
            // Keeps the caller's list itself rather than a copy; it must not be null, since
            // getCount calls size on it.
            this.listhot = listhot;
        }

        @Override
        public int getCount() {
            return listhot.size();
        }

        @Override
        public Object getItem(int i) {
            return listhot.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.gride_item, null);
            }
            TextView tvName = (TextView) view.findViewById(R.id.gride_item_id);
            tvName.setText(listhot.get(i).getContent());
            return view;


        }

    }

    /**
     * 请求数据
     */
    private void getHotSearchData() {
        // Runs the request on the io scheduler, drops any response whose code is not the string
        // 200, and delivers the rest on the main thread.
        hotSearchSubscription = Factory.provideHttpService()
                .newsHotSearch()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<HotSearchEntity, Boolean>() {
                    @Override
                    public Boolean call(HotSearchEntity hotSearchEntity) {
                        LogUtils.i("hotcode-->" + hotSearchEntity.code);
                        return "200".equals(hotSearchEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HotSearchEntity>() {
                    @Override
                    public void call(HotSearchEntity hotSearchEntity) {
                        List<HotSearchBean> hotSearchBeans = hotSearchEntity.data;
                        LogUtils.i("hotbean-->" + (hotSearchBeans == null ? 0 : hotSearchBeans.size()));
                        // Always true here, because the filter above already passed only code 200.
                        if ("200".equals(hotSearchEntity.code)) {
                            if (hotSearchBeans == null) {
                                TUtils.toast("暂无数据");
                                return;
                            }
                            // 最多显示4个热门搜索词
                            List<HotSearchBean> listHot = new ArrayList<>();
                            // Takes at most the first four terms: if seven come back, listHot
                            // holds items 0 to 3; if two come back, it holds both.
                            for (int i = 0; i < 4 && i < hotSearchBeans.size(); i++) {
                                listHot.add(hotSearchBeans.get(i));
                            }
                            hotAdapter.addData(listHot);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored, so a failed request leaves the hot-tag cloud empty and
                    // shows no message.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

}
