/*
 * Shows a topic page made of a title, an image header and one header block per column of the
 * topic, each filled with that column's news. initData reads the topic id from the "nid" extra and
 * calls getColumns, which on a 200 answer clears the adapter, adds the image header at position 0
 * and starts getServerList. getServerList loads the column at controlsx, adds its block at
 * position controlsx+1 and then requests the next column, so columns arrive one after another in
 * order. Pull-to-refresh resets controlsx to 0 and runs getColumns again after a delay.
 */
package com.tj.zgnews.module.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MToolBarActivity;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsListEntity;
import com.tj.zgnews.model.news.SubJectTypeBean;
import com.tj.zgnews.model.news.SubjectItemColumnsBean;
import com.tj.zgnews.model.news.SubjectTypeEntity;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.news.view.TopImageView;
import com.tj.zgnews.module.news.view.TopLanMuInZhuanTi;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZhuantiActivity extends MToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {

    @BindView(R.id.zhuantiname)
    TextView zhuantiname;
    @BindView(R.id.rv_id)
    RecyclerView rvId;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;


    private NewsItemListViewAdapterNew adapter;
    /**
     * Read by setListData to choose between replacing and appending; set true by onRefresh.
     */
    private boolean mFlagRefresh;
    private int page = 1;
    private int pageSize = 15;
    private String nid;


    @Override
    public void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvId.setLayoutManager(linearLayoutManager);
        // Starts with no data; the page content is built from header views added later.
        adapter = new NewsItemListViewAdapterNew(activity, null,false);
        adapter.setOnItemChildClickListener(this);
        rvId.setAdapter(adapter);
        smartrefresh.setRefreshHeader(new ClassHeader_other(activity));
        smartrefresh.setOnRefreshListener(this);
        mImmersionBar.statusBarDarkFont(true).init();

        rvId.setFocusable(false);
    }

    @Override
    public void initData() {
        nid = getIntent().getStringExtra("nid");
        //topview
        //key--nid
        getColumns();
    }
/**
 * Index of the column being loaded by getServerList, shared across the chain of requests; it must
 * be reset to 0 before a new getColumns, or the blocks would start from the old index.
 */
private  int controlsx =0;
    public void getColumns() {

        Map<String, String> map = new HashMap<>();
        map.put("sid", nid);
        Factory.provideHttpService()
                .newsSubjectColumn(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SubjectTypeEntity, Boolean>() {
                    @Override
                    public Boolean call(SubjectTypeEntity subJectTypeEntity) {

                        // Answers other than code 200 are dropped here and never reach the success
                        // callback.
                        return "200".equals(subJectTypeEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubjectTypeEntity>() {
                    @Override
                    public void call(SubjectTypeEntity subJectTypeEntity) {
                        smartrefresh.finishRefresh();
                        if ("200".equals(subJectTypeEntity.code)) {

                            // Old headers, footers and items are removed first, so a reload does
                            // not stack a second set of blocks under the first.
                            adapter.removeAllHeaderView();

                            adapter.removeAllFooterView();

                            adapter.setNewData(null);

                            String imgurl = subJectTypeEntity.data.getPhoto();
                            zhuantiname.setText(subJectTypeEntity.data.getTitle());

                            // The image header takes index 0; column blocks use indexes from 1 up.
                            adapter.addHeaderView(TopImageView.instance(ZhuantiActivity.this, imgurl).getView(), 0);
                            // Column loading starts from the current controlsx, which is 0 on the
                            // first load and after onRefresh.
                            getServerList(subJectTypeEntity.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        smartrefresh.finishRefresh();
                        LogUtils.i("getColumns-->faild-->" + throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // also closes the header when the filter dropped a non-200 answer
                        smartrefresh.finishRefresh();
                    }
                });

    }

    private void getServerList(final SubJectTypeBean data) {

        Map<String, String> map = new HashMap<>();
        // Requests news for the column at controlsx; the index is read again when the answer
        // arrives and is not advanced until then.
        map.put("cid", ((SubjectItemColumnsBean) data.getColumns().get(controlsx)).getCid());
        Factory.provideHttpService()
                .newsSubjectNewsList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListEntity) {
                        return "200".equals(newsListEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListEntity) {

                        TopLanMuInZhuanTi topLanMuInZhuanTi = TopLanMuInZhuanTi.instance(ZhuantiActivity.this);
                        topLanMuInZhuanTi.setData(newsListEntity.data);
                        topLanMuInZhuanTi.setLanmuname(((SubjectItemColumnsBean) data.getColumns().get(controlsx)).getCname());
                        topLanMuInZhuanTi.setNewsurl(((SubjectItemColumnsBean) data.getColumns().get(controlsx)).getNewsurl());
                        topLanMuInZhuanTi.setImgurl(data.getPhoto());
                        // Example with three columns: blocks go to header positions 1, 2 and 3,
                        // right after the image header at 0.
                        adapter.addHeaderView(topLanMuInZhuanTi.getView(),controlsx+1);
                        adapter.notifyDataSetChanged();

                        // load the next column, if any
                        if (controlsx < data.getColumns().size() - 1) {
                            // One column is advanced per answered request; a failed or non-200
                            // answer for a column ends the chain there, so later columns are not
                            // requested.
                            controlsx++;
                            getServerList(data);
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }





    public void setListData(List<NewsBean> list) {
        // A refresh replaces the adapter's data; otherwise the list is appended and
        // loadMoreComplete lets the adapter request more again.
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // With pageSize 15, a list of 10 items turns further load-more off.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        NewsBean obj = (NewsBean) adapter.getItem(position);
        // Only the item's root view opens its detail screen, passing the item with its tid and
        // rvalue.
        if (view.getId() == R.id.newsItem_root) {
            MyActivitymanager.pushActivity(activity, obj, obj.getTid(), "newsitem", obj.getRvalue());
            LogUtils.e("rtype--" + obj.getRtype());
        }
    }



    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // After 2 seconds the flag is set, the column index reset and the whole page reloaded; the
        // header is then closed from getColumns' callbacks.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                controlsx = 0;
                getColumns();
            }
        }, 2000);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_zhuanti;
    }
}
