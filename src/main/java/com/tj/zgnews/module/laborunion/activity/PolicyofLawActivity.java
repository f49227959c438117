/*
 * Shows a paged list of items fetched from the news-list service, and lets the user refresh, load
 * more, search or open an item. initData requests page 1, onRefresh resets to page 1 and
 * onLoadMoreRequested advances the page, and all three reuse getServerList. Its callbacks read
 * mFlagRefresh to decide whether setListData replaces or appends rows. page and mFlagRefresh are
 * the state these paths share, so each entry point sets them before the request is sent. The view
 * fields are filled by ButterKnife in onCreate, and a tap on an item's child view opens the detail
 * screen.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsListEntity;
import com.tj.zgnews.module.laborunion.adapter.LegalProvisionAdapter;
import com.tj.zgnews.module.oa.dialog.GoToLoginDialog;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @describe 法律政策
 */
public class PolicyofLawActivity extends ToolBarActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        OnRefreshListener {

    // bound by PolicyofLawActivity_ViewBinding
    TextView title_toolbar;
    RecyclerView rvId;
    SmartRefreshLayout slId;
    ImageView search_tool_bar;

    /**
     * Created with null data, so no rows show until the first successful reply reaches
     * setListData.
     */
    private LegalProvisionAdapter adapter;
    /**
     * One-based page number sent as "Page". It is reset to 1 on refresh, raised on load-more, and
     * lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * Sent as "PageSize" and also used by setListData, where a reply shorter than this ends
     * paging.
     */
    private int pageSize = 15;
    /**
     * True for the first load and for refresh, false after a load-more. It is read when a reply
     * arrives, so it reflects the latest entry point rather than the one that sent that request.
     */
    private boolean mFlagRefresh = true;
    private String Tid = "821";


    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        search_tool_bar.setVisibility(View.VISIBLE);
        title_toolbar.setText("法律政策");
        adapter = new LegalProvisionAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvId.setAdapter(adapter);
        slId.setRefreshHeader(new ClassHeader_other(activity));
        slId.setOnRefreshListener(this);
        rvId.setLayoutManager(manager);
        adapter.setOnLoadMoreListener(this, rvId);
        // Only clicks on an item's child views reach onItemChildClick; whole-row clicks are not
        // routed here.
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * The view binding wires this to the search icon; any other id falls through the switch and
     * does nothing.
     */
    public void doclick(View v) {

        switch (v.getId()) {

            case R.id.search_tool_bar:
                PageCtrl.start2SearchLegalActivity(activity);
                break;
        }
    }


    @Override
    public void initData() {
        super.initData();
        // The first load runs with page 1 and mFlagRefresh still true, so its rows replace the
        // adapter's empty data.
        getServerList();
    }

    @Override
    public int setMyContentView() {

        return R.layout.activity_policyoflaw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills title_toolbar, rvId, slId and search_tool_bar and wires the search click; every
        // method that touches these fields depends on this having run.
        ButterKnife.bind(this);
    }

    /**
     * Requests the current page. Only a reply with code "200" changes the list. Any other code
     * closes the dialog, plus the refresh header when refreshing, and ends paging on a load-more.
     */
    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        // The request carries fixed siteid and tid values, the paging values, the device id and,
        // for a signed-in user, the uid.
        Map map = new HashMap<>();
        map.put("siteid", "21");
        map.put("tid", "1013");

        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        // The uid is added only when a stored user exists, so anonymous requests omit it.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        // The network call runs on the io scheduler and the results are handled on the main
        // thread, where the adapter and the refresh layout can be touched.
        Factory.provideHttpService().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListEntity) {
                        if ("200".equals(newsListEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        }
                        LogUtils.i("200--list>失败");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListEntity) {
                        disMissDialog();
                        // During a load-more the refresh header is not showing, so only refresh
                        // mode closes it here.
                        if (mFlagRefresh) {
                            slId.finishRefresh();
                        }
                        if ("200".equals(newsListEntity.code)) {
                            setListData((List) newsListEntity.data);
                        } else if (!mFlagRefresh) {
                            adapter.loadMoreEnd(true);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mFlagRefresh && slId != null) {
                            slId.finishRefresh();
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        // A failed load-more steps the page back so the next load-more asks for
                        // the same page again. For example, if page 2 fails, page returns to 1 and
                        // the next onLoadMoreRequested sends 2 again.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * In refresh mode the rows are replaced; otherwise they are appended and the spinner is
     * stopped. For example, with pageSize 15, a reply of 7 items ends paging. A reply of exactly
     * 15 allows one more request, which may come back empty (code "209") and then ends paging in
     * getServerList.
     */
    public void setListData(List<NewsBean> list) {
        // setNewData swaps in the whole list, while addData keeps earlier pages and adds the new
        // rows after them.
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());

        // This check also runs after a refresh, so a first page of 7 rows stops paging at once.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is cleared before the request so the reply is appended instead of replacing the
        // rows already loaded.
        mFlagRefresh = false;
        page++;
        getServerList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean at the clicked position is passed whole, along with its nid and the same tid
        // "1013" the list request uses.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        Intent intent = new Intent(activity, LegalDetailActivity.class);
        intent.putExtra("newbean", newsBean);
        intent.putExtra("nid", newsBean.getNid());
        intent.putExtra("tid", "1013");
        activity.startActivity(intent);


    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarting at page 1 in refresh mode makes the reply replace every row.
        page = 1;
        mFlagRefresh = true;
        // Closes the header after 3000 ms even if no reply or error has arrived; the callbacks may
        // close it sooner.
        slId.postDelayed(new Runnable() {
            @Override
            public void run() {
                slId.finishRefresh();
            }
        }, 3000);
        getServerList();
    }

    /**
     * Shows a notice dialog: confirm only dismisses it, while cancel or the back key closes both
     * the dialog and this screen.
     */
    private void showShengmingDialog() {


        final GoToLoginDialog tipdialog =
                new GoToLoginDialog(activity, R.style.member_dialog);
        tipdialog.setOnBtnClickDialogListener(new GoToLoginDialog.onBtnClickListener() {
            @Override
            public void onConfirm() {
                tipdialog.dismiss();
            }

            @Override
            public void onCancel() {
                tipdialog.dismiss();
                PolicyofLawActivity.this.activity.finish();
            }


        });
        tipdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back press finishes the screen, since repeats have a repeat count
                // above 0. Returning false leaves the key unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    tipdialog.dismiss();
                    PolicyofLawActivity.this.activity.finish();
                }
                return false;
            }
        });
        tipdialog.show();
        tipdialog.setTexts("法律服务由市总工会、团市委、市妇联共同主办", "确认", "取消");
        tipdialog.showcheckbu();
    }


}
