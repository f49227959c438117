/*
 * Lists subscription accounts of one type, taken from the "type" intent extra. Each row has
 * subscribe and unsubscribe buttons and opens a detail page when tapped. initData loads the list
 * once. After each successful subscribe or unsubscribe, the screen posts a
 * PublishEventForPublisher on EventBus with the account uid and state, then reloads the list. The
 * list is requested with page2 and pageSize, and each response replaces the adapter contents.
 */
package com.tj.zgnews.module.zhengwu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.event.PublishEventForPublisher;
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

public class SubscribeZhuzhouVMoreActivity extends ToolBarActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final int TOTAL_COUNTER = 18;
    /**
     * page is changed only by onLoadMoreRequested. page2 is the value sent as "Page" in each list
     * request.
     */
    private int page = 1;
    private int page2 = 1;
    /**
     * Sent as "PageSize" with every list request.
     */
    private static final int pageSize = 15;
    TextView tv_title;
    LinearLayout ll_back;
    RecyclerView recyclerList2Id;
    private SubscribeMoreListAdapter adapter2;
    private boolean isErr;
    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;
    private SubscribeMoreAdapter adapter;
    /**
     * Read from the intent in initData. It is sent with the list and subscribe requests, but not
     * with unsubscribe.
     */
    private String type;

    @Override
    public void initView() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setToolBarVisiable(true);
        tv_title.setText("添加您感兴趣的订阅号");


        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerList2Id.setLayoutManager(manager);
        initAdapter2();

    }


    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        getVideoListData2();
    }

    private void initAdapter2() {
        // The adapter starts with no data. getVideoListData2 fills it when the first response
        // arrives.
        adapter2 = new SubscribeMoreListAdapter(null);
        //关注等点击事件
        adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped row's bean supplies uid for subscribing and unsubscribing, and uid
                // plus tid for the detail page.
                SubscribeListSecondBean subscribeListSecondBean = (SubscribeListSecondBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.img_subscribe_id://订阅
                        // Subscribing and unsubscribing both need a logged-in user. Without one,
                        // the login page opens and no request is sent.
                        if (spu.getUser() != null) {
                            LogUtils.i("订阅");
                            focusUser(subscribeListSecondBean.getUid());
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                        break;
                    case R.id.img_remove_subscribe_id://取消订阅
                        if (spu.getUser() != null) {
                            LogUtils.i("取消订阅");
                            removeFocusUser(subscribeListSecondBean.getUid());
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                        break;
                    case R.id.ll_root_id:
                        //跳转到订阅详情页
                        PageCtrl.start2zhuzhouVSubscribeDetailActivity(activity, subscribeListSecondBean.getUid(), subscribeListSecondBean.getTid(), "1");
                        break;
                }
            }
        });
        recyclerList2Id.setAdapter(adapter2);
    }

    /**
     * The response code is not checked. Any reply posts published=1 for this uid and reloads the
     * list. Errors show a short message.
     */
    private void focusUser(String tuid) {
        // uid is added only when logged in. The device id, the target uid as focusid, and type are
        // always sent.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", tuid);
        map.put("type", type);
        Factory.provideHttpService().focusUser(ParamUtils.getRequestParam(map)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<BaseEntity>() {
                              @Override
                              public void call(BaseEntity entity) {

                                  PublishEventForPublisher eventForPublisher = new PublishEventForPublisher();
                                  eventForPublisher.setUid(tuid);
                                  eventForPublisher.setPublished(1);
                                  // Other screens subscribed to this event learn that tuid is now
                                  // published=1.
                                  EventBus.getDefault().post(eventForPublisher);
                                  // Reloading replaces the whole list, so each row's buttons come
                                  // from the server's new state.
                                  getVideoListData2();
                              }
                          }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(activity, "订阅失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Mirrors focusUser: no type param, published=0 in the event, and the response code is not
     * checked.
     */
    private void removeFocusUser(String tuid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", tuid);
        Factory.provideHttpService().removeFocusUser(ParamUtils.getRequestParam(map)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<BaseEntity>() {
                              @Override
                              public void call(BaseEntity entity) {

                                  PublishEventForPublisher eventForPublisher = new PublishEventForPublisher();
                                  eventForPublisher.setUid(tuid);
                                  eventForPublisher.setPublished(0);
                                  EventBus.getDefault().post(eventForPublisher);

                                  getVideoListData2();
                              }
                          }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(activity, "取消订阅失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Sends siteid, uid when logged in, type, device id, and the page2/pageSize pair. The
     * response's data list replaces the adapter contents.
     */
    private void getVideoListData2() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("type", type);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("Page", page2 + "");
        map.put("PageSize", pageSize + "");

        Factory.provideHttpService().subscribeSecondList(ParamUtils.getRequestParam(map)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<SubscribeListSecondEntity>() {
                              @Override
                              public void call(SubscribeListSecondEntity subscribeListSecondEntity) {
                                  List<SubscribeListSecondBean> list = subscribeListSecondEntity.data;
                                  setListData2(list);
                              }
                          }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request only puts the adapter's load-more footer in its failed
                        // state. No toast is shown.
                        adapter2.loadMoreFail();
                    }
                });
    }

    public void setListData2(List<SubscribeListSecondBean> list) {
        // setNewData replaces the data rather than appending, so after each reload only page2's
        // results are shown.
        adapter2.setNewData(list);
    }


    @Override
    public void onLoadMoreRequested() {
        // Only page is incremented here. getVideoListData2 sends page2, so this callback does not
        // change what is fetched.
        page++;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields after the base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public int setMyContentView() {
        // The layout is supplied through ToolBarActivity's setMyContentView hook.
        return R.layout.activity_subscribe_zhuzhouv;
    }
}
