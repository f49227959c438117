/*
 * Shows one followed user's detail page: a header with name, description, fan count and a banner
 * background, a pair of follow/unfollow views, and a ViewPager of SubscribeItemFragment pages with
 * tabs. initView reads the "focusUid" extra and requests the category list. It builds one fragment
 * per category, or a single fallback fragment with id "0" when the list is empty or the request
 * fails. initData requests the user's details, and the uid in that response drives the
 * follow-status query that decides which of the two views is shown. A click on either view, when
 * logged in, sends the follow or unfollow request and posts a PublishEventForPublisher on the
 * default EventBus; when logged out it opens the login page. Every network result here is observed
 * on the main thread, so the fields and views are only touched there.
 */
package com.tj.zgnews.module.subscribe.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MToolBarActivity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.event.PublishEventForPublisher;
import com.tj.zgnews.model.news.SubscribeChannelCommonBean;
import com.tj.zgnews.model.news.SuscribeEntity;
import com.tj.zgnews.model.subscribe.FocusUserDetailBean;
import com.tj.zgnews.model.subscribe.FocusUserDetailEntity;
import com.tj.zgnews.model.subscribe.IsfocusUserEntity;
import com.tj.zgnews.module.news.NewsBaseFragment;
import com.tj.zgnews.module.subscribe.fragment.SubscribeItemFragment;
import com.tj.zgnews.module.subscribe.view.TopViewSubscribeDetail;
import com.tj.zgnews.module.video.adapter.FragmentVideoAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 订阅详情页（标签化）
 */
public class SubscribeDetailActivityTaps extends MToolBarActivity implements View.OnClickListener {
    /**
     * Filled by the getTabs callback and handed together to the adapter; on the fallback path one
     * fragment is added while mTabTitles stays empty.
     */
    private List<NewsBaseFragment> mFragmentArrays;
    private   List<String> mTabTitles;
    private FragmentVideoAdapter adapter;
    private TopViewSubscribeDetail detailview;
    TabLayout tabLayout;
    ViewPager viewpager;
    /**
     * Only one of img_subscribe_id and img_unsubscribe_id is visible at a time, and setFocusData
     * chooses which.
     */
    TextView tv_title_id, tv_introduce_id, img_subscribe_id, img_unsubscribe_id;
    LinearLayout ll_bg_id;
    TextView fensi_id;


    /**
     * Uid taken from the detail response in setData and used as the target of the follow and
     * unfollow requests and events; it is null until that response arrives.
     */
    private String currentUid;
    private String focusId;
    /**
     * Written from the "focusUid" extra in initView, from the "tid" extra in initData, and from
     * the detail response in setData. getTabs receives its own copy as a parameter, so these later
     * writes do not change a category request already sent.
     */
    private String tid;//名人id
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        // The "focusUid" extra is used here as the celebrity id for the category request.
        tid = getIntent().getStringExtra("focusUid");//tid

        // The request is issued before the lists and adapter below exist. Its result is delivered
        // through the main thread's scheduler, so the callback reads fields that initView has
        // already set.
        getTabs(tid);

        mFragmentArrays = new ArrayList<>();
        adapter=new FragmentVideoAdapter(getSupportFragmentManager());
        mTabTitles = new ArrayList<>();

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame for the first page currently displayed, so the
                // fragment's init() is called many times and must tolerate repeated calls.
                adapter.getItem(position).init();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Requests the categories for one celebrity id, adding the current user's uid only when logged
     * in.
     */
    private void getTabs(final String tid) {


        Map<String,String> map = new HashMap<>();
        LogUtils.i("celebrityid--00>"+tid);
        map.put("celebrityid",tid);
        if ( spu.getUser()!=null){
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().cateList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SuscribeEntity>() {
                    @Override
                    public void call(SuscribeEntity entity) {
                        List<SubscribeChannelCommonBean> data = (List<SubscribeChannelCommonBean>) entity.data;
                        LogUtils.i("celebrityid--00>"+(data != null ? data.size() : 0));
                        // Example: two categories A and B give titles [A, B], fixed-mode tabs, and
                        // fragments created with index 0 and 1 from their beans.
                        if(data!=null&&data.size()>0) {
                            for (int i=0;i<data.size();i++) {
                                mTabTitles.add(data.get(i).getCategoryName());
                            }
                            tabLayout.setTabMode(TabLayout.MODE_FIXED);
                            for (int i=0;i<data.size();i++) {
                                SubscribeChannelCommonBean data1=data.get(i);
                                SubscribeItemFragment fragment = SubscribeItemFragment.newInstance(i,data1);
                                fragment.setTitle(data1.getCategoryName());
                                mFragmentArrays.add(fragment);
                            }
                        }else {

                            // For a null or empty list the tab strip is hidden and a single
                            // fragment is built from a fresh bean with id "0" and this celebrity
                            // id. Its title is whatever getCategoryName returns for that fresh
                            // bean.
                            tabLayout.setVisibility(View.GONE);
                            SubscribeChannelCommonBean data1=new SubscribeChannelCommonBean();
                            data1.setId("0");
                            data1.setCelebrityid(tid);
                            SubscribeItemFragment fragment = SubscribeItemFragment.newInstance(0,data1);
                            fragment.setTitle(data1.getCategoryName());
                            mFragmentArrays.add(fragment);
                        }
                            // Both lists go to the adapter before it is attached, and the
                            // TabLayout is linked after the adapter is set so it builds its tabs
                            // from those pages.
                            adapter.setData(mFragmentArrays,mTabTitles);

                            viewpager.setAdapter(adapter);
                            tabLayout.setupWithViewPager(viewpager);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request takes the same fallback as an empty list, so in every
                        // outcome the pager ends up with at least one fragment.
                        tabLayout.setVisibility(View.GONE);

                        tabLayout.setVisibility(View.GONE);
                        SubscribeChannelCommonBean data1=new SubscribeChannelCommonBean();
                        data1.setId("0");
                        data1.setCelebrityid(tid);
                        SubscribeItemFragment fragment = SubscribeItemFragment.newInstance(0,data1);
                        fragment.setTitle(data1.getCategoryName());
                        mFragmentArrays.add(fragment);

                        adapter.setData(mFragmentArrays,mTabTitles);

                        viewpager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewpager);


                        LogUtils.i("异常-->"+throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void initData() {
        // focusId is sent as "uid" in the detail request, while tid is replaced by the separate
        // "tid" extra.
        focusId = getIntent().getStringExtra("focusUid");//uid
        tid = getIntent().getStringExtra("tid");
        type = getIntent().getStringExtra("type");
        getFocusUserDetail(focusId);

        img_unsubscribe_id.setOnClickListener(this);
        img_subscribe_id.setOnClickListener(this);
        tv_introduce_id.setOnClickListener(this);
    }

    /**
     * Sends siteid "21", the target uid, type, the device id and, when logged in, "nowuid". Errors
     * are ignored, so on failure the header stays unfilled and isFocus is never called.
     */
    private void getFocusUserDetail(String focusUid) {

        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("uid", focusUid);
        map.put("type", type);
        if (spu.getUser() != null) {
            map.put("nowuid", spu.getUser().getUid());//登录时传当前用户的uid
        }
        map.put("device", DeviceUtils.getMyUUID(this));
        Factory.provideHttpService().focusUserDetail(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FocusUserDetailEntity>() {
                    @Override
                    public void call(FocusUserDetailEntity entity) {
                        setData(entity.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /**
     * Copies tid and currentUid from the response and fills the header text, for example fans 120
     * shows "粉丝 120". It then loads the banner and queries the follow status for the returned uid.
     */
    public void setData(FocusUserDetailBean data) {
        this.tid = data.getTid();//名人ID
        this.currentUid = data.getUid();
        tv_title_id.setText(data.getNickname());
        tv_introduce_id.setText(data.getDesc());
        fensi_id.setText("粉丝 " + data.getFans());

        //设置背景图
        LogUtils.i("banner-->"+data.getBanner());
        // The banner is loaded into a custom ViewTarget because it becomes the LinearLayout's
        // background rather than an ImageView's image; getCurrent() yields the drawable that is
        // set.
        Glide.with(activity)
                .load(data.getBanner())
                .into(new ViewTarget<View, GlideDrawable>(ll_bg_id) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        this.view.setBackground(resource.getCurrent());

                    }
                });
        //是否关注
        isFocus(data.getUid());
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_subscribedetailtabs;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_introduce_id:
                // A click on the description sets its maximum to five lines; nothing in this class
                // sets it back.
                tv_introduce_id.setMaxLines(5);
                break;

            // img_unsubscribe_id is the view shown in the not-followed state (status "0"), so
            // clicking it follows the user.
            case R.id.img_unsubscribe_id:

                if ( spu.getUser()!=null){
                    LogUtils.i("dingyue");
                    PublishEventForPublisher data = new PublishEventForPublisher();
                    // The event is posted right after the request is started, without waiting for
                    // its result, so listeners receive published=1 whether or not the follow
                    // succeeds.
                    focusUser(currentUid);
                    data.setUid(currentUid);
                    data.setPublished(1);
                    EventBus.getDefault().post(data);
                }else {
                PageCtrl.start2LoginActivity(activity);
                }
                break;
            // img_subscribe_id is shown in the followed state; clicking it unfollows and posts
            // published=0 the same way.
            case R.id.img_subscribe_id:
                if ( spu.getUser()!=null){
                    LogUtils.i("quxiao ");
                    PublishEventForPublisher data2 = new PublishEventForPublisher();
                    removeFocusUser(currentUid);
                    data2.setUid(currentUid);
                    data2.setPublished(0);
                    EventBus.getDefault().post(data2);
                }else {
                PageCtrl.start2LoginActivity(activity);
                }
                break;
        }
    }


    /**
     * 是否关注
     *
     * @param uid 别人的uid
     */
    private void isFocus(String uid) {
        // Sends the target as "focusid" with the device id and, when logged in, "uid". The
        // returned status goes to setFocusData, and an error leaves both views as they were.
        HashMap<String, String> map = new HashMap<>();
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid);
        if ( spu.getUser()!=null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().isFocusUser(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsfocusUserEntity>() {
                    @Override
                    public void call(IsfocusUserEntity entity) {
                        setFocusData(entity.data.getStatus());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /**
     * 关注别人
     *
     * @param focusid 被关注者的uid
     */
    private void focusUser(String focusid) {
        // onClick only reaches this method when logged in, so "uid" is present in that path.
        Map<String, String> map = new HashMap<>();
        if ( spu.getUser()!=null) {
            map.put("uid", spu.getUser().getUid());//登录用户的uid
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", focusid);//被关注用户的uid
        // type is sent as "1". On success the followed state is shown; on failure a message is
        // shown and the buttons are left unchanged.
        map.put("type", "1");
        Factory.provideHttpService().focusUser(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity entity) {
                        setFocusData("1");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(activity, "关注失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 取关某人
     *
     * @param focusid 被关注者的uid
     */
    private void removeFocusUser(final String focusid) {
        // Also sends type "1". On success it switches to the not-followed state with "0"; on
        // failure it shows a toast and leaves the views unchanged.
        Map<String, String> map = new HashMap<>();
        if ( spu.getUser()!=null) {
            map.put("uid", spu.getUser().getUid());//登录用户的uid
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", focusid);//被关注用户的uid
        map.put("type", "1");
        Factory.provideHttpService().removeFocusUser(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity entity) {
                        setFocusData("0");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(activity, "取消关注失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 设置关注按钮
     *
     * @param status 0 未关注 1已关注
     */
    private void setFocusData(String status) {
        LogUtils.i("status-->" + status);
        // Only "0" selects the not-followed state; any other value, including null, shows the
        // followed view, so "1" makes img_subscribe_id visible.
        if ("0".equals(status)) {
            img_unsubscribe_id.setVisibility(View.VISIBLE);
            img_subscribe_id.setVisibility(View.GONE);
        } else {
            img_unsubscribe_id.setVisibility(View.GONE);
            img_subscribe_id.setVisibility(View.VISIBLE);
        }
    }
}
