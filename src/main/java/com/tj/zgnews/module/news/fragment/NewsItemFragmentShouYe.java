/*
 * Home news list fragment. It shows the cached list for the channel held in Tid at once, then
 * pulls a fresh first page from the server, appends pages of 15 on load-more, and adds a flash
 * carousel header on the first accepted flash reply. Refresh and load-more share getServerList and
 * setListData, and the flag mFlagRefresh is set before each request so they know whether to
 * replace or append and whether to rewrite the local cache. Praise events from the event bus patch
 * counts in matching rows. The top bar routes search and an office-platform entry that depends on
 * login and user type.
 */
package com.tj.zgnews.module.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.api.InterfaceJsonfile;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.custorm.swiperefreshhelper.SwipeRefreshHelper_1;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.event.PraiseEvent;
import com.tj.zgnews.model.news.NewBeanRead;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.model.news.NewsFlashDataEntity;
import com.tj.zgnews.model.news.NewsListEntity;
import com.tj.zgnews.module.laborunion.dialog.OfficerapplyDialog;
import com.tj.zgnews.module.news.NewsBaseFragment;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.news.utils.FitPopupUtil;
import com.tj.zgnews.module.news.view.TopViewMain;
import com.tj.zgnews.module.news.view.TopViewPagerView;
import com.tj.zgnews.module.oa.dialog.GoToLoginDialog;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.AESUtil;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.GrayManager;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;
import com.tj.zgnews.utils.UserStateUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsItemFragmentShouYe extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private NewsItemListViewAdapterNew adapter;
    private TopViewPagerView topViewPagerView;
    /**
     * Starts true and turns false once the flash carousel header is inserted, so later flash
     * replies only refresh its data; onDestroyView sets it back so a recreated view gets the
     * header again.
     */
    private Boolean isFirstLoadFlash = true;
    private TopViewMain topViewMain;
    /**
     * Number of rows ahead of the news items in the adapter; it is added to a data index to get
     * the adapter position passed to notifyItemChanged.
     */
    private int topnum = 0;
    SwipeRefreshHelper_1 helper_1;
    /**
     * 1-based page of the news list; load-more increments it before the request and rolls it back
     * on failure, and a refresh resets it to 1.
     */
    private int page = 1;
    private static final int pageSize = 15;
    /**
     * Copy of the items shown, cleared on refresh and appended on every setListData call, handed
     * out by getNewsContent.
     */
    private List<NewsBean> strList;
    /**
     * True while the pending list request is a pull-to-refresh, false for a load-more;
     * getServerList and setListData read it after the reply, so it must be set before the request.
     */
    private boolean mFlagRefresh;
    private boolean isNeedRefresh = false;
    RecyclerView recyclerNewslistId;
    private String mTitle;
    /**
     * Set once the first automatic refresh is scheduled, so init does not schedule a second one.
     */
    private boolean isRefresh = false;
    /**
     * Channel id for the list request, the flash request and the local cache rows.
     */
    private String Tid = "1007";
    private GoToLoginDialog dialog_gotologin;
    private UserStateUtils userStateUtils;
    private OfficerapplyDialog dialog_officer;
    SmartRefreshLayout swipeNewsId;
    LinearLayout topLl;

    public static final NewsItemFragmentShouYe newInstance() {
        NewsItemFragmentShouYe f = new NewsItemFragmentShouYe();
        return f;
    }

    @Override
    public int setMyContentView() {
        return R.layout.news_main_layout;
    }

    @Override
    public void initView() {
        userStateUtils = new UserStateUtils();
        // Guarded so a repeat call does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        helper_1 = new SwipeRefreshHelper_1(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);
        topnum = 0;
        initAdapter();
        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if ("2".equals(InterfaceJsonfile.getGRAYMODE())) {
            new GrayManager().setLayerGrayType(getView(), true);
        }
    }

    private void initAdapter() {
        topViewPagerView = TopViewPagerView.Instance(activity);
        adapter = new NewsItemListViewAdapterNew(activity, null, true);
        adapter.setOnItemChildClickListener(this);
        // Load-more is bound to the RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);

        topViewMain = TopViewMain.instance(activity);
        // The main top view goes in as a header, so data items start after it and topnum becomes
        // 1.
        adapter.addHeaderView(topViewMain.getView(), 1);
        topnum = 1;
    }

    @Override
    public void initData() {
        strList = new ArrayList<>();
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);

        // Rows cached by an earlier successful refresh for this channel show right away;
        // mFlagRefresh is still false here, so setListData appends them.
        List<NewsBean> newsBeen = DataSupport.where("tid=?", Tid).find(NewsBean.class);
        setListData(newsBeen);
        // After 300 ms the header is auto-refreshed, which fires onRefresh and so the server
        // request; isRefresh is set so init skips its own 800 ms trigger.
        swipeNewsId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                swipeNewsId.autoRefresh();
            }
        }, 300);
        isRefresh = true;
        isNeedRefresh = false;

        getTopPic();
    }

    @Override
    public void init() {
        // Fires only when initData has not yet scheduled a refresh and the list view exists.
        if (!isRefresh && recyclerNewslistId != null) {
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh = true;
                    swipeNewsId.autoRefresh();
                }
            }, 800);
            isRefresh = true;
            isNeedRefresh = false;

        }
    }

    /**
     * Loads the logo of channel 1054 for site 21 and sets it as the top bar background once Glide
     * has decoded it; a non-200 code is only logged, and so are errors.
     */
    private void getTopPic() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("tid", "1054");
        map.put("device", DeviceUtils.getMyUUID(activity));
        // uid is sent only for a logged-in user; the device id is always sent.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());

        }

        Factory.provideHttpService().getChannelDetail(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channelDetail -> {
                    if ("200".equals(channelDetail.code)) {
                        Log.d("jingyide", "url = " + ((NewsChannelBean) channelDetail.data).getLogo());
                        Glide.with(activity).load(((NewsChannelBean) channelDetail.data).getLogo()).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                topLl.setBackgroundDrawable(resource);
                            }
                        });
                    } else {
                        Log.d("jingyide", "url = " + channelDetail.code);
                    }

                }, throwable -> {
                    LogUtils.e(throwable.toString());

                });
    }


    @Override
    public List<NewsBean> getNewsContent() {
        return strList;
    }

    @Override
    public void setIsNeedRefresh() {
        isNeedRefresh = true;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * Updates the praise count in every row whose nid matches, repainting at data index plus
     * topnum so header rows are skipped; with topnum 1, the item at index 4 is adapter position 5.
     */
    @Subscribe
    public void onEventMainThread(PraiseEvent event) {
        String nid = event.getNid();
        String praisecount = event.getPraisecount();
        LogUtils.e("event.getNid:" + nid + "event.getPraisecount:" + praisecount);
        LogUtils.e("topnum:" + topnum);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getNid().equals(nid)) {
                adapter.getData().get(i).setPraisecount(praisecount);
                adapter.notifyItemChanged(topnum + i);
                LogUtils.e("notifyitem:" + (topnum + i));
            }
        }
    }

    /**
     * Handles the two top-bar buttons bound in the view binding. The office button opens the
     * platform web page only for user type 3 with a uid. Any other logged-in user is refreshed
     * from the server first and then either sent on or checked for upgrade eligibility. A guest
     * gets the login dialog.
     */
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                PageCtrl.start2SearchActivity(activity);
                break;
            case R.id.img_oa:
                if (spu.getUser() != null) {
                    if (!TextUtils.isEmpty(spu.getUser().getUsertype()) && spu.getUser().getUsertype().equals("3") &&
                            !TextUtils.isEmpty(spu.getUser().getUid())) {
                        // The uid and the current URL token fill the two placeholders in order.
                        String url = String.format("https://app.union-news.example/web/api.php?s=Oa/oaSystem/uid/%s/_token/%s/tjcodeupdatetime/20221018",
                                spu.getUser().getUid(), ParamUtils.getURLToken());
                        PageCtrl.start2OAWebviewActivity(activity, url, "工会信息工作平台");
                    } else {
                        // Refresh the user first, then decide by the updated user type
                        userStateUtils.setonreceived(() -> {
                            if ("3".equals(spu.getUser().getUsertype())) {
                                String url = String.format("https://app.union-news.example/web/api.php?s=Oa/oaSystem/uid/%s/_token/%s/tjcodeupdatetime/20221018",
                                        spu.getUser().getUid(), ParamUtils.getURLToken());
                                PageCtrl.start2OAWebviewActivity(activity, url, "工会信息工作平台");
                            } else {
                                checkUpOfficer();
                            }
                        });
                        // The callback is set before updateUser so the reply finds it.
                        userStateUtils.updateUser();
                    }
                } else {
                    showLoginDialog();
                }
                break;
        }
    }


    /**
     * Builds a new dialog each time; confirm opens login, and both buttons close it.
     */
    private void showLoginDialog() {
        dialog_gotologin = new GoToLoginDialog(activity, R.style.member_dialog);
        dialog_gotologin.setOnBtnClickDialogListener(new GoToLoginDialog.onBtnClickListener() {
            @Override
            public void onConfirm() {
                PageCtrl.start2LoginActivity(activity);
                dialog_gotologin.dismiss();
            }

            @Override
            public void onCancel() {
                dialog_gotologin.dismiss();
            }
        });
        dialog_gotologin.show();
        dialog_gotologin.setTexts("请先登录（仅限授权工会干部使用）", "立即登录", "暂不登录");
    }

    /**
     * Asks the server whether the user may be upgraded, sending founderid and the AES-encrypted
     * mobile; only code 200 leads to the confirm dialog, other codes show a toast, and errors are
     * only logged.
     */
    private void checkUpOfficer() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("founderid", spu.getUser().getFounderid());
            map.put("mobile", AESUtil.encrypt("AES_KEY_PLACEHOLDER", spu.getUser().getMobile()));
        }

        Factory.provideHttpService().isUserUpOfficer(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        LogUtils.e("code--" + baseEntity.code);
                        //200提示可升级
                        if ("200".equals(baseEntity.code)) {
                            upOfficerConfirm();
                        } else {
                            LogUtils.e(baseEntity.msg);
                            TUtils.toast("您不是授权工会干部，不能进行此操作");
                        }
                    }
                }, throwable -> LogUtils.e("throwable------" + throwable.getMessage()));
    }

    /**
     * Shows a dialog only when a user is logged in; confirm sends the upgrade, and the dialog is
     * closed by the reply or error in upOfficer.
     */
    private void upOfficerConfirm() {
        if (spu.getUser() != null) {
            dialog_officer = new OfficerapplyDialog(activity, R.style.member_dialog);
            dialog_officer.show();
            dialog_officer.setOnBtnClickDialogListener(new OfficerapplyDialog.onBtnClickListener() {
                @Override
                public void onConfirm() {
                    upOfficer();
                }

                @Override
                public void onCancel() {
                    dialog_officer.dismiss();
                }
            });
        }
    }


    /**
     * Needs a logged-in user, which upOfficerConfirm checks. It sends founderid and the plain
     * mobile; either reply shows a toast and then closes the confirm dialog, and an error closes
     * it without a toast.
     */
    private void upOfficer() {
        Map<String, String> map = new HashMap<>();
        map.put("founderid", spu.getUser().getFounderid());
        map.put("mobile", spu.getUser().getMobile());
        Factory.provideHttpService().upOfficer(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity s) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        LogUtils.e("code--" + baseEntity.code);
                        if ("200".equals(baseEntity.code)) {
                            TUtils.toast("升级成功");
                        } else {
                            TUtils.toast(baseEntity.msg);
                        }
                        dialog_officer.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                        dialog_officer.dismiss();
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter argument hides the field of the same name; position is a data index, so
        // topnum is added when repainting.
        final NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                // Only items with isLogin "1" need a signed-in user; a guest is sent to login and
                // the item is not marked read. Every other case takes the same path.
                if (newsBean.getIsLogin() != null) {
                    if (newsBean.getIsLogin().equals("1")) {
                        if (spu.getUser() == null) {
                            PageCtrl.start2LoginActivity(activity);
                        } else {
                            // The nid is saved as read and the row is repainted at position plus
                            // topnum before the detail page opens.
                            NewBeanRead newBeanRead = new NewBeanRead();
                            newBeanRead.setNid(newsBean.getNid());
                            newBeanRead.save();

                            adapter.notifyItemChanged(position + topnum);
                            MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                            LogUtils.e("rtype--" + newsBean.getRtype());
                        }
                    } else {
                        NewBeanRead newBeanRead = new NewBeanRead();
                        newBeanRead.setNid(newsBean.getNid());
                        newBeanRead.save();

                        adapter.notifyItemChanged(position + topnum);
                        MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                        LogUtils.e("rtype--" + newsBean.getRtype());
                    }
                } else {
                    NewBeanRead newBeanRead = new NewBeanRead();
                    newBeanRead.setNid(newsBean.getNid());
                    newBeanRead.save();

                    adapter.notifyItemChanged(position + topnum);
                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                    LogUtils.e("rtype--" + newsBean.getRtype());
                }
                break;
            // Opens the "not interested" popup. The chosen tag and this row's nid are passed on.
            case R.id.lose_interest_id:
                final FitPopupUtil fitPopupUtil = new FitPopupUtil(activity, newsBean.getNid());
                fitPopupUtil.setOnClickListener(new FitPopupUtil.OnCommitClickListener() {
                    @Override
                    public void onClick(String data) {
                        notLikeNews(newsBean.getNid(), data, position);
                    }
                });
                fitPopupUtil.getData(view);
                break;
        }
    }

    /**
     * The row with this nid is looked up again and removed after any server reply, whatever the
     * code. It is kept only on a network error.
     */
    private void notLikeNews(String nid, String tagId, final int position) {
        // tagid is the tag picked in the popup; uid is sent only for a logged-in user.
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("tagid", tagId);
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());

        Factory.provideHttpService().newsLoseInterest(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        LogUtils.i("notLike-->" + baseEntity.code);
                        adapter.removeNews(nid);
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });

    }


    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMoreRequested() {
        // Marks the request as load-more before bumping page; after the first page, page becomes 2
        // and page 2 with PageSize 15 is requested.
        mFlagRefresh = false;
        page++;
        getServerList();
    }

    /**
     * Requests the current page of the channel list. On 200 the items go through setListData, and
     * a refresh also replaces this channel's cache rows. A load-more with another code rolls page
     * back; 209 ends load-more and other codes mark it failed. On a network error a refresh
     * reloads the cache and a load-more rolls page back; both then mark load-more failed.
     */
    public void getServerList() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("tid", Tid);
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());

        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));

        Factory.provideHttpService().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListEntity) {
                        // Closes the loading dialog shown by onRefresh.
                        disMissDialog_index();
                        // Only a refresh owns the pull header. A load-more ends through
                        // setListData, loadMoreEnd or loadMoreFail.
                        if (mFlagRefresh)
                            swipeNewsId.finishRefresh();
                        if ("200".equals(newsListEntity.code)) {

                            setListData((List<NewsBean>) newsListEntity.data);
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                                // Old rows for this channel are deleted before the new page is
                                // saved, so the cache holds only the latest first page.
                                DataSupport.deleteAll(NewsBean.class, "tid=?", Tid);
                                DataSupport.saveAll((Collection<NewsBean>) newsListEntity.data);
                            }

                        } else if (!mFlagRefresh) {
                            page--;
                            if ("209".equals(newsListEntity.code)) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreFail();
                            }
                        }
                    }
                }, e -> {
                    if (mFlagRefresh) {
                        if (swipeNewsId != null)
                            swipeNewsId.finishRefresh();
                        // A failed refresh falls back to the cache, so the list stays filled
                        // offline.
                        List<NewsBean> newsBeen = DataSupport.where("tid=?", Tid).find(NewsBean.class);
                        setListData(newsBeen);
                    } else {
                        page--;
                    }
                    LogUtils.i("异常-->" + e.toString());
                    adapter.loadMoreFail();
                });
    }

    /**
     * Replaces the list on refresh and appends on load-more, keeping strList in step. A page
     * shorter than 15 ends load-more: 15 items leave it open, while 9 items or an empty page close
     * it. list must not be null, because size and addAll are called on it.
     */
    public void setListData(List<NewsBean> list) {
        if (mFlagRefresh) {
            strList.clear();
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
        strList.addAll(list);
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }

    }

    /**
     * flash
     */
    private void getFlash() {
        // Fetches the carousel items. Replies other than 200 are filtered out and never reach the
        // subscriber. The first accepted reply inserts the pager view as header 0, and each
        // accepted reply then refreshes its data.
        LogUtils.i("refresh-->2");
        LogUtils.i("init", "getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("tid", Tid);
        map.put("type", "0");
        Factory.provideHttpService().newsFlashlist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(newsFlashDataEntityBaseEntity -> "200".equals(newsFlashDataEntityBaseEntity.code))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (isFirstLoadFlash) {
                        isFirstLoadFlash = false;
                        adapter.addHeaderView(topViewPagerView.getView(), 0);
                        topnum = 1;
                    }
                    topViewPagerView.reFreshFlashData(((NewsFlashDataEntity) entity.data).flash);
                }, e -> {
                    LogUtils.i("flash--200-->失败" + e.toString());

                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next created view insert the carousel header again.
        isFirstLoadFlash = true;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the animation of the helper created in initView.
        helper_1.animationDrawable.stop();
        Log.e("NewsItemFragmentMain", "ondestroy");
        // Pairs with the register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The request starts 2 s after the pull; page and mFlagRefresh are reset inside the
        // delayed task, just before getFlash and getServerList read them.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;

                mFlagRefresh = true;

                LogUtils.i("refresh-->1");
                showDialog_index();
                getFlash();
                getServerList();
            }
        }, 2000);
    }
}
