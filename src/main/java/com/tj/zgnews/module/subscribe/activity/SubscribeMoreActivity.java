/*
 * Shows a two-list subscription picker. The first list holds account categories and the second
 * holds the accounts in the selected category. initData starts the category request. When it
 * returns, setListData appends the categories and, on the first page, loads the accounts of the
 * first one. Tapping a category records it in currentid, highlights it and reloads the account
 * list. Tapping follow or unfollow (logged-in users only) sends the request, broadcasts the new
 * state over EventBus and reloads the same category so the buttons match the server; network calls
 * run on the io scheduler and deliver results on the main thread.
 */
package com.tj.zgnews.module.subscribe.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MToolBarActivity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.event.PublishEventForPublisher;
import com.tj.zgnews.model.subscribe.SubscribeListBean;
import com.tj.zgnews.model.subscribe.SubscribeListEntity;
import com.tj.zgnews.model.subscribe.SubscribeListSecondBean;
import com.tj.zgnews.model.subscribe.SubscribeListSecondEntity;
import com.tj.zgnews.module.subscribe.adapter.SubscribeMoreAdapter;
import com.tj.zgnews.module.subscribe.adapter.SubscribeMoreListAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the item-child click listener for the category list and as the load-more hook of
 * BaseQuickAdapter.
 */
public class SubscribeMoreActivity extends MToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final int TOTAL_COUNTER = 18;
    /**
     * Sent as PageSize with account requests, and also the threshold for ending category
     * load-more: a category response shorter than this ends it.
     */
    private static final int pageSize = 15;

    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;

    @BindView(R.id.recycler_list2_id)
    RecyclerView recyclerList2Id;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;


    @BindView(R.id.layout_title)
    TextView tv_title;

    private SubscribeMoreAdapter adapter;
    private SubscribeMoreListAdapter adapter2;
    /**
     * Category page counter. Only the value 1 makes setListData auto-select the first category,
     * and onLoadMoreRequested raises it.
     */
    private int page = 1;
    /**
     * Account page sent as Page, reset to 1 whenever a different category is tapped.
     */
    private int page2 = 1;
    /**
     * Id of the category whose accounts are shown. Follow and unfollow reuse it to reload that
     * list once their request finishes.
     */
    private String currentid;
    private boolean isErr;
    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;
    /**
     * Intent extra "type", forwarded unchanged as the type parameter of account requests. It is
     * null when the extra is absent.
     */
    private String type;

    @Override
    public void initView() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_title.setText("添加您感兴趣的订阅号");

        // Each list gets its own layout manager, because one LinearLayoutManager can be attached
        // to only one RecyclerView.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(mLayoutManager);

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(activity);
        mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList2Id.setLayoutManager(mLayoutManager2);

        // Both adapters start without data; the network responses fill them later.
        initAdapter();
        initAdapter2();
    }

    private void initAdapter() {
        // Category row taps reach onItemChildClick in this activity through this listener.
        adapter = new SubscribeMoreAdapter(null);
        adapter.setOnItemChildClickListener(this);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getSubscribeList();
        // type is assigned after the request starts, yet before any result uses it. The response
        // callback is posted to the main thread and cannot run until this method returns, so
        // getVideoListData2 sees the assigned value.
        type = getIntent().getStringExtra("type");
    }

    /**
     * 获取订阅列表
     */
    private void getSubscribeList() {
        Map<String, String> map = new HashMap<String, String>();
        // siteid is a fixed value, the same one the account request sends.
        map.put("siteid", "21");
        Factory.provideHttpService().subscribeList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubscribeListEntity>() {
                               @Override
                               public void call(SubscribeListEntity repsonse) {
                                   setListData(repsonse.data);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // On failure the category adapter's load-more footer switches
                                   // to its failed state. No retry starts here.
                                   adapter.loadMoreFail();
                               }
                           }


                );
    }

    /**
     * addData appends rather than replaces, so repeated calls grow the category list. Example: a
     * first response of 8 categories is appended; page is 1, so the first category becomes
     * currentid and its accounts load; and since 8 < 15, load-more ends with the footer hidden.
     */
    public void setListData(List<SubscribeListBean> list) {

        adapter.addData(list);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        LogUtils.i("size-->" + adapter.getData().size());
        // Auto-selection runs only on the first page and matches SubscribeMoreAdapter's default
        // highlight at position 0. An empty first response skips it, and the account list stays
        // empty.
        if (page == 1 && !list.isEmpty()) {
            currentid = list.get(0).getId();
            getVideoListData2(list.get(0).getId());

        }
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns the tapped category. rl_root_id is the only child view
        // SubscribeMoreAdapter registers for clicks.
        SubscribeListBean bean = (SubscribeListBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_root_id://频道
                currentid = bean.getId();
                this.adapter.setPosition(position);
                // Paging restarts so the new category is fetched from its first page.
                page2 = 1;
                getVideoListData2(bean.getId());
                break;
        }
    }

    private void initAdapter2() {
        adapter2 = new SubscribeMoreListAdapter(null);
        adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SubscribeListSecondBean bean = (SubscribeListSecondBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.img_subscribe_id://订阅
                        // Following needs a logged-in user; without one the login screen opens
                        // instead.
                        if (spu.getUser() != null) {
                            LogUtils.i("订阅");
                            focusUser(bean.getUid(), bean.getType());
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }

                        break;
                    case R.id.img_remove_subscribe_id://取消
                        if (spu.getUser() != null) {
                            LogUtils.i("取消订阅");
                            removeFocusUser(bean.getUid(), bean.getType());
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                        break;

                    case R.id.ll_root_id:
                        // A row tap opens the account detail screen with the account's uid and tid
                        // and a fixed "1".
                        PageCtrl.start2zhuzhouVSubscribeDetailActivity(activity, bean.getUid(), bean.getTid(), "1");
                        break;
                }
            }
        });

        recyclerList2Id.setAdapter(adapter2);
    }

    /**
     * 关注用户
     */
    private void focusUser(final String tuid, String type) {
        Map<String, String> map = new HashMap<String, String>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", tuid);
        map.put("type", type);
        Factory.provideHttpService().focusUser(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                               @Override
                               public void call(BaseEntity repsonse) {
                                   PublishEventForPublisher event = new PublishEventForPublisher();
                                   event.setUid(tuid);
                                   // published 1 tells EventBus subscribers this account is now
                                   // followed; removeFocusUser sends 0.
                                   event.setPublished(1);
                                   EventBus.getDefault().post(event);
                                   // Reloads the shown category so each row's isfocus flag, and
                                   // with it the button shown, comes fresh from the server.
                                   getVideoListData2(currentid);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   Toast.makeText(activity, "关注失败", Toast.LENGTH_SHORT).show();
                                   // Reloads even after a failure, so the buttons return to the
                                   // server's state.
                                   getVideoListData2(currentid);
                               }
                           }


                );
    }

    /**
     * 取消关注用户
     */
    private void removeFocusUser(final String tuid, String type) {
        Map<String, String> map = new HashMap<String, String>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", tuid);
        map.put("type", type);
        Factory.provideHttpService().removeFocusUser(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                               @Override
                               public void call(BaseEntity repsonse) {
                                   PublishEventForPublisher event = new PublishEventForPublisher();
                                   event.setUid(tuid);
                                   event.setPublished(0);
                                   EventBus.getDefault().post(event);
                                   getVideoListData2(currentid);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   Toast.makeText(activity, "取消关注失败", Toast.LENGTH_SHORT).show();
                                   getVideoListData2(currentid);
                               }
                           }


                );
    }

    /**
     * 获取二级类目
     */
    private void getVideoListData2(String classId) {
        Map map = new HashMap();
        map.put("siteid", "21");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("type", type);
        map.put("classId", classId);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("Page", page2 + "");
        map.put("PageSize", pageSize + "");

        Factory.provideHttpService().subscribeSecondList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubscribeListSecondEntity>() {
                               @Override
                               public void call(SubscribeListSecondEntity repsonse) {
                                   setListData2(repsonse.data);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // On failure the account list's load-more footer switches to
                                   // failed, and the current rows stay.
                                   adapter2.loadMoreFail();
                               }
                           }


                );
    }

    public void setListData2(List<SubscribeListSecondBean> beanList) {
        // setNewData swaps the whole list, which is why reloads after follow changes do not
        // duplicate rows.
        adapter2.setNewData(beanList);

    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getSubscribeList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // ButterKnife.bind fills the @BindView fields through SubscribeMoreActivity_ViewBinding;
        // any code touching those views depends on this having run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        // The layout must contain the four ids that SubscribeMoreActivity_ViewBinding looks up.
        return R.layout.activity_subscribe_more;
    }
}
