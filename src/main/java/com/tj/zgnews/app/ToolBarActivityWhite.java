/*
 * Abstract base screen built on a white toolbar shell. onCreate sets activity_tool_bar_white,
 * wires the toolbar and back area, inflates the subclass layout from setMyContentView into
 * content_layout, binds it with ButterKnife, and then calls the initView and initData hooks.
 * Night-mode brightness, a transparent status bar on Lollipop and later, and a connectivity
 * receiver are set up after that. The toolbar is hidden right after lookup, so a page shows it
 * with setToolBarVisiable(true). onDestroy releases the receiver, the immersion bar and any
 * dialog, and onResume and onPause feed Umeng analytics.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CustomProgressInDexDialog;
import com.tj.zgnews.model.event.DayNightEvent;
import com.tj.zgnews.services.NetWorkChangeReceiver;
import com.tj.zgnews.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public abstract class ToolBarActivityWhite extends BaseActivity {
    protected Activity activity;
    App app;
    TextView tvTitle;
    public EditText et_send;
    public TextView tv_send;
    LinearLayout ll_back_1;
    // 标题栏
    LinearLayout ll_back;// 返回
    protected SPUtil spu;
    protected FragmentManager fm;
   /**
    * The search, collection and share icons are only looked up in initToolBar; any click handling
    * for them belongs to subclasses.
    */
   ImageView share_tool_bar;
    ImageView search_tool_bar;
    ImageView collection_tool_bar;
    Toolbar toolbar;
    private InputMethodManager imm;
    private IntentFilter intentFilter;
    private NetWorkChangeReceiver netWorkChangeReceiver;
    private CustomProgressInDexDialog dialog;

    /**
     * Read from SPUtil once in onCreate and passed to changeAppBrightness; it is not updated here
     * when the mode changes.
     */
    Boolean isNight;
    private LocalBroadcastManager manager;

    /**
     * Stays null when isImmersionBarEnabled returns false, so onDestroy checks it before calling
     * destroy.
     */
    protected ImmersionBar mImmersionBar;


    /**
     * Returns the layout resource of the subclass page, which is inflated into content_layout
     * during onCreate.
     */
    public abstract int setMyContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);


        // Must come before initToolBar and initContentView, since every findViewById below
        // searches this shell layout.
        setContentView(R.layout.activity_tool_bar_white);
        activity = this;
        fm = this.getSupportFragmentManager();
        spu = SPUtil.getInstance();
        if(isImmersionBarEnabled()){
            initImmersionBar();
        }


        initToolBar();
        // Runs after initToolBar so the subclass views exist and are bound by ButterKnife before
        // initView and initData use them.
        initContentView();
        initView();
        initData();
        isNight = spu.getIsNight();
        spu.changeAppBrightness(activity, isNight);

        app = (App) getApplication();
        //全屏显示 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // With these flags and the transparent color, the page lays out and draws behind the
            // status bar.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }

        // Registered last; onDestroy unregisters it, so this registration must have happened by
        // then.
        initNetWork();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initNetWork() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        activity.registerReceiver(netWorkChangeReceiver, intentFilter);
    }


    /**
     * 初始化 AppBar
     */
    private void initToolBar() {
        et_send = (EditText) findViewById(R.id.et_send);
        tv_send = (TextView) findViewById(R.id.tv_send);


        // Looked up under id ll_back_1, but showBackButton attaches a handler only to ll_back.
        ll_back_1 = (LinearLayout) findViewById(R.id.ll_back_1);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Hidden from the start, yet still styled and installed as the support action bar below,
        // so title and action bar calls have a bar to act on once it is shown.
        toolbar.setVisibility(View.GONE);

        search_tool_bar = (ImageView) findViewById(R.id.search_tool_bar);
        collection_tool_bar = (ImageView) findViewById(R.id.collection_tool_bar);
        share_tool_bar = (ImageView) findViewById(R.id.share_tool_bar);

        toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.nav_more));

        // Starts with an empty title; setTvTitle fills it in later.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        showBackButton();

    }

    /**
     * Only ll_back is toggled; GONE also frees its space in the layout.
     */
    public void setBackVisiable(boolean b) {
        if (b) {
            ll_back.setVisibility(View.VISIBLE);
        } else {
            ll_back.setVisibility(View.GONE);
        }
    }


    /**
     * The argument is the title text itself, not a resource id.
     */
    public void setTvTitle(String resId) {
        toolbar.setTitle(resId);
    }

    public void settitleBg() {

        toolbar.setBackgroundResource(R.color.white);
    }

    public void setToolBarVisiable(boolean b) {
        if (b) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }

    }

    /**
     * Needs the support action bar installed in initToolBar, so it only works after onCreate has
     * passed that step.
     */
    protected void hiteToolBarBack() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    private void showBackButton() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });


    }

    private void initContentView() {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id
                .content_layout);
        // Passing frameLayout as the root attaches the inflated views to it as children.
        getLayoutInflater().inflate(setMyContentView(), frameLayout);
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);
        // Dismissing here keeps an open dialog from outliving the activity window.
        if (dialog != null) {

            dialog.dismiss();
        }
        unregisterReceiver(netWorkChangeReceiver);
        super.onDestroy();
        // Cleared so a later hideSoftKeyBoard call fetches the service again.
        imm = null;

        if (mImmersionBar != null){
            mImmersionBar.destroy();
        }

    }

    @Override
    public void finish() {

        super.finish();
        // Runs on every finish, so a keyboard opened for et_send does not stay up after the page
        // closes.
        hideSoftKeyBoard();
    }

    public void hideSoftKeyBoard() {
        // 隐藏软键盘
        View localView = getCurrentFocus();
        // The manager is fetched lazily and cached; with no focused view nothing is hidden, and
        // HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }





    /**
     * Empty hook; subclasses override it to show their own loading state.
     */
    public void showDialog() {

    }

    public void disMissDialog() {
    }



    /**
     * 初始化数据
     */
    public void initData() {

    }

    /**
     * 初始化View
     */
    public void initView() {

    }

    /**
     * Empty here; subclasses override it to react when day or night mode changes.
     */
    @Override
    @Subscribe
    public void onEventMainThread(DayNightEvent event) {

    }


    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so Umeng analytics can track the time spent on this
        // page.
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * 是否可以使用沉浸式，默认开启
     */
    protected boolean isImmersionBarEnabled() {
        // Subclasses return false to skip initImmersionBar, which leaves mImmersionBar null.
        return true;
    }






}
