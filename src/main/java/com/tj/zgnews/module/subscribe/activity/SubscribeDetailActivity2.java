/*
 * Shows a followed account's profile with follow and unfollow buttons above two tabs: a news list
 * and a detail page. onCreate binds the views, lets the window draw under a transparent status bar
 * and calls initView_1, which builds the tab pager and requests the profile for the focusUid
 * extra. setData fills the header from the answer, passes the bean to both tab fragments and asks
 * the server whether the signed-in user follows the account; that status decides which of the two
 * buttons is visible. Follow and unfollow clicks send their request and then query the state again
 * instead of flipping the buttons directly. Every request is added to subscriptions, which
 * onDestroy cancels.
 */
package com.tj.zgnews.module.subscribe.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.subscribe.FocusUserDetailBean;
import com.tj.zgnews.model.subscribe.FocusUserDetailEntity;
import com.tj.zgnews.model.subscribe.IsfocusUserEntity;
import com.tj.zgnews.module.subscribe.RefreshSubScribeListListener;
import com.tj.zgnews.module.subscribe.adapter.SubscribeFragmentPagerAdapter;
import com.tj.zgnews.module.subscribe.fragment.SubscribeDetailFragment;
import com.tj.zgnews.module.subscribe.fragment.SubscribeNewsListFragment;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 订阅详情页面
 */
public class SubscribeDetailActivity2 extends AppCompatActivity {
    TextView title_toolbar;
    RelativeLayout rl_sub;
    CircleImageView imgIconId;
    ImageView imgFocususerId;
    TextView tvNameId;
    TextView tvDescribeId;
    TextView tvSubscribeNumId;
    TabLayout tablayoutId;
    ViewPager viewpagerId;
    ImageView imgRemovefocususerId;
    ImageView share_subscribe;
    private SPUtil spu;
    /**
     * Set from the profile answer, and both follow buttons act on it, so it stays null until that
     * answer arrives.
     */
    private String currentUid;
    private String focusId;
    private SubscribeFragmentPagerAdapter adapter;
    protected ImmersionBar mImmersionBar;
    private Unbinder unbinder;
    /** The requests still running; onDestroy drops them, so no answer reaches a closed page. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_detail);
        // This fills the view fields and click handlers, and every use of those fields below
        // depends on it.
        unbinder = ButterKnife.bind(this);
        spu = SPUtil.getInstance();
        // From API 21 the content is laid out under the status bar, and the status bar is made
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The action bar is hidden, where the theme has one; the layout carries its own title row
        // with a back button.
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        initView_1();
        mImmersionBar = ImmersionBar.with(this);
        // ImmersionBar sizes top_view to the status bar, makes the navigation bar transparent and
        // sets dark status bar icons.
        mImmersionBar.statusBarView(R.id.top_view).navigationBarColor(R.color.transparent).fullScreen(true).statusBarDarkFont(true).init();
    }

    public void initView_1() {
        focusId = getIntent().getStringExtra("focusUid");
        // When the signed-in user opens their own profile, rl_sub is hidden; with no user signed
        // in it stays visible.
        if (spu.getUser()!=null)
        if (focusId.equals(spu.getUser().getUid())) rl_sub.setVisibility(View.GONE);
        share_subscribe.setVisibility(View.GONE);
        adapter = new SubscribeFragmentPagerAdapter(getSupportFragmentManager());
        List<Fragment> fragmentList = new ArrayList<>();
        // Tab order matters. setData casts items 0 and 1 to RefreshSubScribeListListener, so both
        // fragments must implement it and stay in these slots.
        fragmentList.add(new SubscribeNewsListFragment());
        fragmentList.add(SubscribeDetailFragment.getIntance(focusId));
        adapter.setFragmentList(fragmentList);
        viewpagerId.setAdapter(adapter);
        // The tabs take their titles and count from the pager adapter.
        tablayoutId.setupWithViewPager(viewpagerId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        getFocusUserDetail(focusId);
    }

    /**
     * Status "0" shows the follow button; any other value, null included, shows the unfollow
     * button. Exactly one of the two is made visible on each call.
     */
    private void setFocusData(String status) {

        if ("0".equals(status)) {
            imgFocususerId.setVisibility(View.VISIBLE);
            imgRemovefocususerId.setVisibility(View.GONE);
        } else {
            imgFocususerId.setVisibility(View.GONE);
            imgRemovefocususerId.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sends the same profile request as the list page, but without a type. A failure changes
     * nothing on screen.
     */
    private void getFocusUserDetail(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "21");
        params.put("uid", uid);
        if (spu.getUser() != null) {
            params.put("nowuid", spu.getUser().getUid());
        }
        params.put("device", DeviceUtils.getMyUUID(this));
        subscriptions.add(Factory.provideHttpService().focusUserDetail(ParamUtils.getRequestParam(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FocusUserDetailEntity>() {
            @Override
            public void call(FocusUserDetailEntity focusUserDetailEntity) {
                setData(focusUserDetailEntity.data);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        }));
    }

    public void setData(FocusUserDetailBean bean) {
        currentUid = bean.getUid();
        // The follow state is checked for the uid in the answer, not for the intent's focusUid.
        isFocus(bean.getUid());
        Glide.with(this).load(bean.getAvatarPath()).crossFade().placeholder(R.drawable.default_bg).into(imgIconId);
        tvNameId.setText(bean.getNickname());
        tvDescribeId.setText("介绍:" + bean.getDesc());
        tvSubscribeNumId.setText(bean.getFans());
        RefreshSubScribeListListener listener_1 = (RefreshSubScribeListListener) adapter.getItem(0);
        RefreshSubScribeListListener listener_2 = (RefreshSubScribeListListener) adapter.getItem(1);
        // Both tabs receive the same bean.
        listener_1.refresh(bean);
        listener_2.refresh(bean);
    }

    /**
     * The binding class wires this to both follow images. Each of the two handled ids acts on
     * currentUid.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_focususer_id:
                focusUser(currentUid);
                break;
            case R.id.img_removefocususer_id:
                removeFocusUser(currentUid);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled before the views are unbound, so a late answer cannot write into
        // cleared fields.
        subscriptions.unsubscribe();
        unbinder.unbind();
        mImmersionBar.destroy();
        super.onDestroy();
    }

    /**
     * Bound to the back button in the title row.
     */
    public void goback(View view) {
        finish();
    }

    /**
     * 关注用户
     */
    private void focusUser(String uid) {
        // The signed-in uid is sent only when there is one, and type is always "0". On success the
        // follow state is fetched again, which switches the buttons; on failure a toast appears
        // and the buttons stay as they are.
        Map<String, String> params = new HashMap<>();

        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        params.put("device", DeviceUtils.getMyUUID(this));
        params.put("focusid", uid);
        params.put("type", "0");
        subscriptions.add(Factory.provideHttpService().focusUser(ParamUtils.getRequestParam(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
               isFocus(currentUid);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Toast.makeText(SubscribeDetailActivity2.this, "关注失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 取消关注用户
     */
    private void removeFocusUser(String uid) {
        // Built like focusUser but without a type.
        Map<String, String> params = new HashMap<>();
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        params.put("device", DeviceUtils.getMyUUID(this));
        params.put("focusid", uid);
        subscriptions.add(Factory.provideHttpService().removeFocusUser(ParamUtils.getRequestParam(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                isFocus(currentUid);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Toast.makeText(SubscribeDetailActivity2.this, "取消关注失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Asks whether the signed-in user follows uid and passes the returned status to setFocusData.
     * A failure leaves the buttons as they were.
     */
    private void isFocus(String uid) {
        HashMap<String, String> params_isFocus = new HashMap<>();
        params_isFocus.put("device", DeviceUtils.getMyUUID(this));
        params_isFocus.put("focusid", uid);
        if (spu.getUser() != null) {
            params_isFocus.put("uid", spu.getUser().getUid());
        }
        subscriptions.add(Factory.provideHttpService().isFocusUser(ParamUtils.getRequestParam(params_isFocus)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IsfocusUserEntity>() {
            @Override
            public void call(IsfocusUserEntity isfocusUserEntity) {
                setFocusData(isfocusUserEntity.data.getStatus());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        }));
    }

}
