/*
 * Shows an author's news list. initView wires an empty adapter; refresh(bean) then requests the
 * author's news by the bean's tid, and the returned rows are appended through setData. Tapping a
 * row's root opens that news item.
 */
package com.tj.zgnews.module.subscribe.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.subscribe.FocusUserDetailBean;
import com.tj.zgnews.model.subscribe.WriterListEntity;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.subscribe.RefreshSubScribeListListener;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.ParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeNewsListFragment extends BaseFragment implements RefreshSubScribeListListener, BaseQuickAdapter.OnItemChildClickListener {

    RecyclerView rvListId;
    /**
     * Neither value changes in this class, so every request asks for page 1 with 15 rows.
     */
    private int page = 1;
    private int pageSize = 15;
    private NewsItemListViewAdapterNew adapter;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_subscribe_newslist;
    }

    @Override
    public void initView() {
        LinearLayoutManager mLayoutManage = new LinearLayoutManager(activity);
        mLayoutManage.setOrientation(RecyclerView.VERTICAL);
        rvListId.setLayoutManager(mLayoutManage);
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        rvListId.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void refresh(FocusUserDetailBean bean) {
        // Needs initView to have run, since the response goes to the adapter; only the bean's tid
        // is used.
        getNewsList(bean.getTid());


    }

    private void getNewsList(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        params.put("Page", "" + page);
        params.put("PageSize", "" + pageSize);
        // The network call runs on the io scheduler and the result on the main thread. The error
        // callback does nothing, so a failed request leaves the list as it is.
        Factory.provideHttpService().writerNewsList(ParamUtils.getRequestParam(params))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<WriterListEntity>() {
                               @Override
                               public void call(WriterListEntity listEntity) {

                                   setData(listEntity.data);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {

                               }
                           }
               );

    }


    private void setData(List<NewsBean> listBean) {

        // addData appends after any rows already shown rather than replacing them.
        adapter.addData(listBean);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean bean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                // An empty string is passed where SubscribeItemFragment passes the row's tid.
                MyActivitymanager.pushActivity(activity, bean, "", "newsitem"
                        , bean.getRvalue());
                break;
        }
    }
}
