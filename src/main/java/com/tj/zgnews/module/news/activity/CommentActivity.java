/*
 * Lists the comments on one news item, with pull-to-refresh and paged loading, and lets a
 * logged-in user post a comment or a reply. onCreate reads ids and a NewsDetailBean from the
 * intent, requests page one, and registers a receiver for two broadcast actions. SEND_MSG stores a
 * comment id and user name so the next post becomes a reply, and PRASE raises one child comment's
 * praise count in place. Page and mFlagRefresh are shared by refresh, load-more, a successful post
 * and the list response, and they choose the page fetched and whether rows replace or append.
 * Posting without a login opens the login screen instead.
 */
package com.tj.zgnews.module.news.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivityForComment;
import com.tj.zgnews.custorm.RecycleViewDivider;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.ComResultEntity;
import com.tj.zgnews.model.news.CommBean;
import com.tj.zgnews.model.news.CommEntity;
import com.tj.zgnews.model.news.NewsDetailBean;
import com.tj.zgnews.module.news.adapter.NewsCommentAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentActivity extends ToolBarActivityForComment implements
        OnRefreshListener, OnRefreshLoadmoreListener {

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView recyclerview_comm;

    @BindView(R.id.img_back_id)
    ImageView img_back_id;

    @BindView(R.id.ll_empty)
    ImageView ll_empty;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.tv_empty_collection_activity)
    TextView tv_empty_collection_activity;
    /**
     * One-based page number sent as "Page"; load-more raises it, and refresh and a successful post
     * reset it to 1.
     */
    private int Page = 1;
    private String newsid;
    private String type;
    private String newstype;
    /**
     * Id of the comment being replied to, from a SEND_MSG broadcast. Null means the next post is a
     * top-level comment.
     */
    private String CID;
    /**
     * Name of the user being replied to, shown in the input hint.
     */
    private String USERNANME;

    private boolean mFlagRefresh = true;
    /**
     * Compared with the size of each reply; the request itself sends the literal "15".
     */
    private static final int PageSize = 15;
    List<CommBean> list;

    NewsCommentAdapter adapter;
    private String nid;
    private NewsDetailBean ndb;
    private int position;
    private int f_position;
    private boolean isRePlyUSer = false;

    /**
     * Action strings matched by GetUserInfo; broadcasts must use exactly these values to reach it.
     */
    public static String SEND_MSG = "com.hdkj.guangxi.sendmsg";
    public static String PRASE = "com.hdkj.guangxi.priase";
    private CommentActivity.GetUserInfo getUserInfobr;


    @Override
    public int setMyContentView() {
        return R.layout.activity_comm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initBR();
        et_send.setVisibility(View.VISIBLE);
        tv_send.setVisibility(View.VISIBLE);
    }

    /**
     * Registered on the activity and unregistered in onDestroy; the two calls have to stay paired.
     */
    private void initBR() {
        getUserInfobr = new CommentActivity.GetUserInfo();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SEND_MSG);
        intentFilter.addAction(PRASE);
        activity.registerReceiver(getUserInfobr, intentFilter);
    }

    /**
     * newsid and type go into the list request, while nid and newstype go to the adapter. ndb
     * supplies the fields sendComment posts, so this screen expects all of them as intent extras.
     */
    private void init() {
        setToolBarVisiable(true);
        tv_title.setText("评论列表");
        nid = getIntent().getStringExtra("nid");
        newsid = getIntent().getStringExtra("newsid");
        ndb = (NewsDetailBean) getIntent().getSerializableExtra("newsbean");
        type = getIntent().getStringExtra("type");
        newstype = getIntent().getStringExtra("newstype");
        list = new ArrayList<>();
        adapter = new NewsCommentAdapter(list, nid, newstype, activity);
        initList();


        // Draws a divider of dimension x2, in colour e8e8e8, between rows.
        int dividerHeight = (int) getResources().getDimension(R.dimen.x2);
        recyclerview_comm.addItemDecoration(new RecycleViewDivider(
                activity, LinearLayoutManager.HORIZONTAL,
                dividerHeight, getResources().getColor(R.color.color_e8e8e8)));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_comm.setLayoutManager(manager);
        recyclerview_comm.setAdapter(adapter);

        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);
        swipe_layout.setOnLoadmoreListener(this);

        // Emptying the input cancels a pending reply: CID becomes null and the hint is cleared, so
        // the next post is top-level.
        et_send.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() <= 0) {
                    isRePlyUSer = false;
                    CID = null;
                    et_send.setHint("");

                }
            }
        });


    }


    /**
     * Sends nid, type, Page, PageSize, siteid, the device UUID under the key "deivce", and uid
     * when a user is logged in. The response handler then decides between filling the list,
     * showing the empty image and showing a toast.
     */
    private void initList() {
        Map map = new HashMap();
        map.put("nid", newsid);
        map.put("type", type);
        map.put("Page", Page + "");
        map.put("PageSize", "15");
        map.put("siteid", "21");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("deivce", DeviceUtils.getMyUUID(activity));


        LogUtils.e(newsid + "--" + type + "--" + Page + "--" + PageSize + "--" + DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().AllNewsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CommEntity, Boolean>() {
                    @Override
                    public Boolean call(CommEntity collectionListEntity) {

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommEntity>() {

                    @Override
                    public void call(CommEntity listEntity) {
                        // Closes the progress dialog that sendComment opens before it reloads the
                        // list.
                        disMissDialog();
                        // Only a refresh response closes the refresh header and re-opens load-more
                        // here.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                            swipe_layout.setLoadmoreFinished(false);
                        }
                        LogUtils.e("code---" + listEntity.data);
                        // On code "200" the rows go through setListData and the empty image is
                        // hidden. Otherwise, on page 1 the empty image is shown; on a later page,
                        // for example page 4, the server message is shown as a toast and the rows
                        // already listed stay.
                        if (listEntity.code.equals("200")) {
                            setListData((List<CommBean>) listEntity.data);
                            LogUtils.e("code" + list.size());
                            adapter.notifyDataSetChanged();
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            if (Page == 1) {
                                ll_empty.setVisibility(View.VISIBLE);
                            } else {
                                TUtils.toast(listEntity.msg);
                                ll_empty.setVisibility(View.GONE);
                            }

                        }


                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request closes the dialog and the refresh header, and the rows
                        // already listed stay.
                        disMissDialog();
                        swipe_layout.finishRefresh();
                        LogUtils.e("comment list error " + throwable);
                    }
                });

    }


    /**
     * Replaces rows when mFlagRefresh is true, otherwise appends them and reports the adapter's
     * load-more as complete.
     */
    public void setListData(List<CommBean> list) {

        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }

        LogUtils.i("size-->" + adapter.getData().size());
        // For example, a reply of 15 rows leaves the adapter's load-more open, while 4 rows calls
        // loadMoreEnd(true).
        if (list.size() < PageSize) {
            adapter.loadMoreEnd(true);

        }
    }

    /**
     * Bound to tv_send clicks. A logged-out user is sent to login; otherwise the trimmed input is
     * posted together with the current CID.
     */
    public void Send(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else {
                    sendComment(et_send.getText().toString().trim(), CID);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(getUserInfobr);
    }

    /**
     * Page is raised before initList so the request carries the next page. The footer is closed at
     * once, and the response appends when it arrives.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        Page++;
        // append the next page instead of replacing the list
        mFlagRefresh = false;
        swipe_layout.finishLoadmore();
        initList();
        swipe_layout.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 2000 ms delay, this returns to page one in replace mode and reloads. The header
        // is closed right away as well as in the response handler.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                initList();

                swipe_layout.finishRefresh();
                swipe_layout.setLoadmoreFinished(false);
            }
        }, 2000);
    }


    /**
     * Expects a logged-in user, which Send checks first, and the NewsDetailBean from the intent;
     * its nid, title and newsurl are posted along with the text, newstype and siteid.
     */
    private void sendComment(String content, String cid) {
        showDialog();

        final Map<String, String> map = new HashMap<>();
        map.put("nid", ndb.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("type", newstype);
        // A top-level comment has no cid; Retrofit refuses a null field.
        if (cid != null) {
            map.put("cid", cid);
        }
        map.put("content", content);
        map.put("title", ndb.getTitle());
        map.put("json_url", ndb.getNewsurl());
        map.put("siteid", "21");
        LogUtils.i("nid-->" + ndb.getNid());
        LogUtils.i("nid-->" + spu.getUser().getUid());
        LogUtils.i("nid-->" + newstype);
        LogUtils.i("nid-->" + cid);
        LogUtils.i("nid-->" + content);
        LogUtils.i("nid-->" + ndb.getTitle());
        LogUtils.i("nid-->" + ndb.getNewsurl());

        // Every answer reaches the subscriber, which closes the progress dialog and shows a
        // refusal's message.
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity commResultEntity) {
                        disMissDialog();
                        if ("200".equals(commResultEntity.code)) {
                            TUtils.toast(commResultEntity.msg);
                            // Clearing the text also runs afterTextChanged, which drops CID and
                            // the reply hint.
                            et_send.setText("");
                            ll_empty.setVisibility(View.GONE);
                            //刷新数据
                            Page = 1;
                            mFlagRefresh = true;
                            initList();
                        } else {
                            TUtils.toast(commResultEntity.msg);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("评论失败");
                        disMissDialog();
                    }
                });
    }

    /**
     * An inner class, so it reads and writes this activity's CID, USERNANME, position fields and
     * adapter directly.
     */
    public class GetUserInfo extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(SEND_MSG)) {
                // The stored cid and username make the next sendComment a reply to that comment.
                CID = intent.getStringExtra("cid");
                USERNANME = intent.getStringExtra("username");
                et_send.setHint("回复：" + USERNANME);
            } else if (action.equals(PRASE)) {
                // f_position picks the top-level comment and position picks one of its children.
                // Both default to 0 when the extra is absent.
                f_position = intent.getIntExtra("f_position", 0);
                position = intent.getIntExtra("position", 0);
                // Any index outside the data, or a missing item or child list, ends the update.
                // For example, f_position 2 with two top-level comments returns here.
                if (f_position < 0 || f_position >= adapter.getData().size()
                        || adapter.getItem(f_position) == null
                        || adapter.getItem(f_position).getChildren() == null
                        || position < 0
                        || position >= adapter.getItem(f_position).getChildren().size()) {
                    return;
                }
                // The praise count is stored as a string, so it is parsed, raised by one and
                // written back; "7" becomes "8". The child is then marked as praised with "1".
                int pine = Integer.parseInt(adapter.getItem(f_position).getChildren().get(position).getPraise());
                adapter.getItem(f_position).getChildren().get(position).setPraise((pine + 1) + "");
                adapter.getItem(f_position).getChildren().get(position).setIspraise("1");
            }
        }
    }


}
