/*
 * Shows the user's messages in a pull-to-refresh list that loads page after page. Each page is
 * fetched by user id, with Page and PageSize as request parameters. The request runs on an IO
 * thread and its response is handled on the main thread. The flag mFlagRefresh decides whether a
 * response replaces the list or is appended to it, and whether Page is stepped back after a
 * failure. Tapping a message's title opens the item it replied to, chosen by replyto rtype.
 * Tapping reply opens an input dialog whose text is posted as a comment on that item.
 */
package com.tj.zgnews.module.personal.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.custorm.RecycleViewDivider;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.ComResultEntity;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.usercenter.MessageBean;
import com.tj.zgnews.model.usercenter.MessageEntity;
import com.tj.zgnews.module.news.activity.NewsAlbum_Activity;
import com.tj.zgnews.module.news.activity.NewsDetailActivity;
import com.tj.zgnews.module.news.activity.NewsVideoActivity;
import com.tj.zgnews.module.news.activity.ZhuantiActivityNew;
import com.tj.zgnews.module.news.dialog.ReplyDialog;
import com.tj.zgnews.module.personal.adapter.MessageAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.AAnim;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description：消息界面
 */
public class MessageFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Page is 1-based and PageSize is the number of rows asked for. Page goes up on load-more, is
     * reset to 1 on refresh, and is stepped back when a load-more request fails.
     */
    int Page = 1;
    int PageSize = 15;
    MessageAdapter adapter;
    SmartRefreshLayout swipe_layout;
    RecyclerView recyclerView;

    /**
     * The backing list given to the adapter in init. setListData changes the adapter's data
     * through its own methods, not through this list directly.
     */
    private List<MessageBean> list;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        init();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_message;
    }

    // 下拉刷新
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // The reload waits 2 seconds. mFlagRefresh is set inside the runnable, so it becomes true
        // only as the refresh request starts.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                Page = 1;
                initList();   //网络请求获取数据
            }
        }, 2000);
    }

    /**
     * Starts the first request before the RecyclerView is set up. This works because the response
     * is delivered on the main thread, after init returns, so the adapter is attached before
     * setListData runs.
     */
    public void init() {
        list = new ArrayList<>();
        //  创建适配器
        adapter = new MessageAdapter(list, activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //网络请求获取数据
        initList();
        //  设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, 0, (int) getResources().getDimension(R.dimen.x2), getResources().getColor(R.color.color_e8e8e8)));

        swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
        swipe_layout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
        // Giving the adapter the RecyclerView lets it call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the item a reply belongs to, picked by replyto rtype: "1" opens the detail screen, "2"
     * the album screen (nid is also passed as rvalue), "4" the topic screen and "6" the video
     * screen. Only rtypes 1, 2, 4 and 6 start anything.
     */
    private void ReplyItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The NewsBean sent to each target screen carries only nid and imgs. The "from" extra is
        // "collection" for every rtype.
        MessageBean item = (MessageBean) adapter.getItem(position);
        boolean isFlag = false;
        Intent intent = new Intent();
        intent.putExtra("from", "collection");
        NewsBean bean = new NewsBean();
        bean.setNid(item.getReplyto().getNid());
        bean.setImgs(item.getReplyto().getImgs());
        if ("1".equals(item.getReplyto().getRtype())) {
            isFlag = true;
            intent.putExtra("newbean", bean);
            intent.setClass(activity, NewsDetailActivity.class);
        } else if ("2".equals(item.getReplyto().getRtype())) {
            isFlag = true;
            intent.putExtra("newbean", bean);
            intent.putExtra("rvalue", item.getReplyto().getNid());
            intent.setClass(activity, NewsAlbum_Activity.class);
        } else if ("4".equals(item.getReplyto().getRtype())) {
            isFlag = true;
            intent.putExtra("newbean", bean);
            intent.setClass(activity, ZhuantiActivityNew.class);
        } else if ("6".equals(item.getReplyto().getRtype())) {
            isFlag = true;
            intent.putExtra("newbean", bean);
            intent.setClass(activity, NewsVideoActivity.class);
        }
        if (isFlag) {
            startActivity(intent);
            AAnim.startScreen(activity);
        }
    }

    /**
     * Sends a request built from the current Page, PageSize and the stored user's uid. Both the
     * success handler and the error handler end by clearing mFlagRefresh.
     */
    private void initList() {
        Map<String, String> param = new HashMap<>();
        param.put("Page", "" + Page);
        param.put("PageSize", "" + PageSize);
        param.put("uid", spu.getUser().getUid());   //用户ID
        Factory.provideHttpService().my_message(ParamUtils.getRequestParam(param)).onBackpressureBuffer().subscribeOn(Schedulers.io()).filter(new Func1<MessageEntity, Boolean>() {
            @Override
            public Boolean call(MessageEntity entity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MessageEntity>() {
            @Override
            public void call(MessageEntity entity) {
                LogUtils.e("code--" + entity.code);
                LogUtils.e("code--" + entity.msg);

                // The refresh header is closed only for a refresh. When a load-more gets a non-200
                // code, Page is stepped back, so the next load-more asks for the same page again.
                if (mFlagRefresh) swipe_layout.finishRefresh();
                if ("200".equals(entity.code)) {
                    setListData(entity.data);
                    adapter.notifyDataSetChanged();
                    LogUtils.e("" + list.size());
                } else {
                    if (!mFlagRefresh) Page--;
                }

                // Cleared here, so the next request counts as a load-more unless onRefresh sets
                // the flag again.
                mFlagRefresh = false;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("throwable--" + throwable.getMessage());
                // After a network error, a refresh only closes its header and keeps the current
                // list. A load-more steps Page back and marks the footer as failed.
                if (mFlagRefresh) {
                    swipe_layout.finishRefresh();
                } else {
                    Page--;
                    adapter.loadMoreFail();
                }
                mFlagRefresh = false;
            }
        });
    }

    /**
     * Page is raised before the request, and the handlers lower it if the request fails. For
     * example, Page 2 becomes 3, and a failed response sets it back to 2.
     */
    @Override
    public void onLoadMoreRequested() { //加载更多
        Page++;
        initList();
    }

    /**
     * This defaults to false, so the first load from init goes down the append path. It is true
     * only from the refresh runnable until that response arrives.
     */
    boolean mFlagRefresh;

    /**
     * A refresh replaces the adapter data, and any other load appends to it and closes the
     * load-more state. With PageSize 15 and 9 rows returned, loadMoreEnd(true) stops further
     * paging. A full page of 15 keeps paging open until a later page comes back short.
     */
    public void setListData(List<MessageBean> data) {
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (data.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // item is final so the dialog's input callback can read its cid and replyto later.
        final MessageBean item = (MessageBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.reply_message://回复
                ReplyDialog dialog = new ReplyDialog(activity, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
                    @Override
                    public void inputstr(String inputstr) {
                        // The comment is posted against the message's cid and the nid and type of
                        // the item it replied to.
                        sendComment(inputstr, item.getCid(), item.getReplyto().getNid(), item.getReplyto().getType());
                    }
                });
                dialog.show();
                break;
            case R.id.tv_title:
                ReplyItemClick(adapter, view, position);
                break;
        }
    }

    /**
     * Posts the typed text as a comment. The nid is sent as both nid and title, and cid links the
     * comment to the message being answered.
     */
    private void sendComment(String tochange, String cid, String nid, String type) {
        Map<String, String> param = new HashMap<>();
        param.put("nid", nid);
        param.put("uid", spu.getUser().getUid());   //用户ID
        param.put("type", type);
        param.put("title", nid);
        param.put("content", tochange);
        param.put("cid", cid);
        param.put("json_url", "fsdfsdfsfs");
        param.put("siteid", "21");

        // The filter logs the code and passes on only entities whose code is "200". Only those
        // reach the success handler.
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(param)).onBackpressureBuffer().subscribeOn(Schedulers.io()).filter(new Func1<ComResultEntity, Boolean>() {
            @Override
            public Boolean call(ComResultEntity entity) {
                LogUtils.i("200-->" + entity.code);
                if ("200".equals(entity.code)) {
                    LogUtils.i("200-->成功");
                    return true;
                } else {
                    LogUtils.i("200失败");
                    return false;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ComResultEntity>() {
            @Override
            public void call(ComResultEntity entity) {
                if ("200".equals(entity.code)) {
                    TUtils.toast("评论成功");
                } else {
                    TUtils.toast(entity.msg);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Runs on a network error or an exception in the chain, and shows the failure
                // toast.
                TUtils.toast("评论失败");
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
