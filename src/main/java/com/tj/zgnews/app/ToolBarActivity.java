/*
 * Base screen that wraps each subclass layout in a shared toolbar frame. onCreate sets the theme,
 * loads activity_tool_bar, sets up the immersion bar, wires the toolbar and back area, and
 * inflates setMyContentView into content_layout. It then runs initView and initData, and after
 * them applies night brightness, the status bar flags, view binding and the connectivity receiver.
 * Helpers let subclasses toggle the back area and toolbar, set the title and show a progress
 * dialog that is created once. onDestroy dismisses the dialog, unbinds, leaves EventBus,
 * unregisters the receiver and destroys the immersion bar, and a ForceQuitEvent finishes the
 * screen.
 */
package com.tj.zgnews.app;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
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
import com.tj.zgnews.custorm.CustomProgressInDexDialog;
import com.tj.zgnews.model.event.DayNightEvent;
import com.tj.zgnews.model.event.ForceQuitEvent;
import com.tj.zgnews.services.NetWorkChangeReceiver;
import com.tj.zgnews.utils.SPUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Toollbar 封装类 本类公共Toollbar 原理:替换内容布局，提取公共的Toolllbar
 *
 */
public abstract class ToolBarActivity extends BaseActivity {
    public Activity activity;
    LinearLayout ll_back;
    public TextView tv_send;
    private Unbinder unbinder;
    protected FragmentManager fm;
    Toolbar toolbar;
    ImageView search_tool_bar;
    ImageView collection_tool_bar;
    ImageView share_tool_bar;

    private CustomProgressInDexDialog dialog;

    /**
     * Layout resource inflated into content_layout beneath the shared toolbar; it is called once
     * per onCreate.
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
        // The theme is set before setContentView so that it applies to the views being inflated.
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_tool_bar);
        activity = this;
        fm = getSupportFragmentManager();
        spu=SPUtil.getInstance();
        // Subclasses may override initImmersionBar. The bar it keeps in mImmersionBar
        // is destroyed in onDestroy.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // The toolbar is wired before the content and the hooks, because initView or initData may
        // call setTvTitle or setToolBarVisiable, which use the toolbar field.
        initToolBar();
        initContentView();
        // initView and initData run before isNight, app and the status bar flags are set below, so
        // inside these hooks isNight and app are still null.
        initView();
        initData();
        isNight=spu.getIsNight();
        spu.changeAppBrightness(activity,isNight);
        app = (App) getApplication();
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        unbinder = ButterKnife.bind(this);
        initNetWork();
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).init();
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
     * The toolbar starts hidden and with an empty title, so a subclass must call
     * setToolBarVisiable(true) and setTvTitle to show it. showBackButton makes the back area act
     * like the system back key.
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
        // After this call getSupportActionBar returns this toolbar, which hiteToolBarBack relies
        // on.
        setSupportActionBar(toolbar);
        showBackButton();
    }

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
     * Needs initToolBar to have run first; otherwise getSupportActionBar returns null.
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
     * Inflating with the container as parent attaches the subclass layout inside content_layout,
     * and the ButterKnife bind that follows fills the subclass fields for those views.
     */
    private void initContentView() {
        FrameLayout container = (FrameLayout) findViewById(R.id.content_layout);
        getLayoutInflater().inflate(setMyContentView(), container);
        butterknife.ButterKnife.bind(this);
    }

    /**
     * The dialog is created on the first call and kept in the field, so later calls just show the
     * same instance again.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = CustomProgressInDexDialog.createDialog(activity,true);
        }
        dialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to the closing
        // window.
        disMissDialog();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(netWorkChangeReceiver);
        super.onDestroy();
        imm = null;
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public void finish() {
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
     * Fires only while this instance is registered with EventBus, which onDestroy ends; any
     * ForceQuitEvent then closes the screen.
     */
    @Subscribe
    public void onEventMainThread(ForceQuitEvent event) {
        finish();
    }

    @Override
    @Subscribe
    public void onEventMainThread(DayNightEvent event) {
    }

}
