/*
 * Shares the toolbar frame and helpers of ToolBarActivity but loads activity_tool_bar2 and keeps
 * showDialog and disMissDialog as empty hooks. Subclass content goes into content_layout and is
 * bound by ButterKnife. onDestroy leaves EventBus, releases the unbinder and receiver only when
 * they are set, clears the cached input manager and destroys the immersion bar if one was created.
 * finish also hides the soft keyboard for the focused view.
 */
package com.tj.zgnews.app;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.tj.zgnews.R;
import com.tj.zgnews.model.event.DayNightEvent;
import com.tj.zgnews.services.NetWorkChangeReceiver;
import com.tj.zgnews.utils.SPUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Toollbar 封装类 本类公共Toollbar 原理:替换内容布局，提取公共的Toolllbar
 *
 */
public abstract class ToolBarActivity2 extends BaseActivity {
    /**
     * Lighter base screen: onCreate sets up the toolbar, inflates the subclass layout into
     * content_layout of activity_tool_bar2, then calls initView and initData. It sets no theme,
     * status bar or network receiver there.
     */
    protected Activity activity;
    LinearLayout ll_back;
    public TextView tv_send;
    private Unbinder unbinder;
    protected FragmentManager fm;
    Toolbar toolbar;
    ImageView search_tool_bar;
    ImageView collection_tool_bar;
    ImageView share_tool_bar;


    /**
     * Layout resource inflated into content_layout; initContentView calls it once during onCreate.
     */
    public abstract int setMyContentView();


    public void initView() {
    }

    public void initData() {
    }

    private LocalBroadcastManager manager;
    private IntentFilter intentFilter;
    private NetWorkChangeReceiver netWorkChangeReceiver;
    App app;
    /**
     * 沉浸式状态栏
     */
    protected ImmersionBar mImmersionBar;
    Boolean isNight;
    protected SPUtil spu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_bar2);
        activity = this;
        // initToolBar runs before initContentView and the hooks, so toolbar helpers such as
        // setTvTitle already work inside initView.
        initToolBar();
        initContentView();
        initView();
        initData();
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Unlike ToolBarActivity, this keeps the default status bar font colour; the bar is stored in
     * mImmersionBar so onDestroy can destroy it.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }


    private void initNetWork() {
        intentFilter = new IntentFilter();
        // 添加动作,网络, 信息等...
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        // 注册广播
        activity.registerReceiver(netWorkChangeReceiver, intentFilter);
    }

    /**
     * Hides the toolbar, clears its title, installs it as the support action bar and routes taps
     * on ll_back to onBackPressed.
     */
    private void initToolBar() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        search_tool_bar = (ImageView) findViewById(R.id.search_tool_bar);
        collection_tool_bar = (ImageView) findViewById(R.id.collection_tool_bar);
        share_tool_bar = (ImageView) findViewById(R.id.share_tool_bar);
        toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.nav_more));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        showBackButton();
    }

    /**
     * Uses ll_back, so it works only after initToolBar has run in onCreate.
     */
    public void setBackVisiable(boolean isVisiable) {
        if (isVisiable) {
            ll_back.setVisibility(View.VISIBLE);
        } else {
            ll_back.setVisibility(View.GONE);
        }
    }

    public void setTvTitle(String title) {

        toolbar.setTitle(title);
    }

    public void settitleBg() {

        toolbar.setBackgroundResource(R.color.white);
    }

    public void setToolBarVisiable(boolean isVisiable) {
        if (isVisiable) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * getSupportActionBar is non-null only after the setSupportActionBar call in initToolBar.
     */
    protected void hiteToolBarBack() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    private void showBackButton() {
        ll_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
    }

    /**
     * Passing the container as parent attaches the inflated layout, and ButterKnife then binds the
     * subclass view fields against it.
     */
    private void initContentView() {
        FrameLayout container = (FrameLayout) findViewById(R.id.content_layout);
        getLayoutInflater().inflate(setMyContentView(), container);
        butterknife.ButterKnife.bind(this);
    }

    /**
     * Empty here, so no progress dialog is shown unless a subclass overrides this.
     */
    public void showDialog() {
    }

    /**
     * Empty counterpart of showDialog; it is safe to call even though nothing was shown.
     */
    public void disMissDialog() {
    }

    @Override
    protected void onDestroy() {
        // onCreate never binds an Unbinder nor registers the receiver here
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        if (netWorkChangeReceiver != null) {
            unregisterReceiver(netWorkChangeReceiver);
        }
        super.onDestroy();
        // Drops the InputMethodManager that hideSoftKeyBoard cached.
        imm = null;
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden after super.finish; if no view has focus, nothing happens.
        super.finish();
        hideSoftKeyBoard();
    }

    private InputMethodManager imm;

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        View v = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (v != null && imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Empty; a subclass overrides it to react to DayNightEvent.
     */
    @Override
    @Subscribe
    public void onEventMainThread(DayNightEvent event) {
    }

}
