/*
 * Base screen that sets the layout from setLayoutId directly as the window content. onCreate
 * applies the stored night-mode brightness, makes the status bar transparent on API 21 and up, and
 * registers a connectivity receiver. It then binds views and runs the initView, initData and
 * setListener hooks in that order. onDestroy releases the binding, the receiver and the immersion
 * bar, and onResume and onPause report to MobclickAgent analytics.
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.tj.zgnews.R;
import com.tj.zgnews.model.event.DayNightEvent;
import com.tj.zgnews.services.NetWorkChangeReceiver;
import com.tj.zgnews.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.Subscribe;

public abstract class MToolBarActivity extends BaseActivity {
	protected Activity activity;
	private Unbinder unbinder;
	private LocalBroadcastManager manager;
	Boolean isNight;
	protected SPUtil spu;
	/**
	 * 沉浸式状态栏
	 */
	protected ImmersionBar mImmersionBar;



	/**
	 * Layout resource passed to setContentView at the start of onCreate; ButterKnife later binds
	 * subclass fields against the views it inflates.
	 */
	protected abstract int setLayoutId();

	protected void initData() {
	}

	protected void initView() {
	}

	protected void setListener() {
	}

	private IntentFilter intentFilter;
	private NetWorkChangeReceiver netWorkChangeReceiver;
	protected FragmentManager fm;
	App app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.AppTheme_NoActionBar);
		setContentView(setLayoutId());
		activity = this;
		fm = getSupportFragmentManager();
		spu= SPUtil.getInstance();
		// Read once per onCreate; the DayNightEvent handler here is empty, so a later switch is
		// handled only if a subclass overrides it.
		isNight=spu.getIsNight();
		spu.changeAppBrightness(activity,isNight);
		app = (App) getApplication();
		// Lays content out under the status bar and makes the bar transparent, only on API 21 and
		// up, where setStatusBarColor exists.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}

		initNetWork();
		// Binding runs after setContentView so the views exist, and before initView so the
		// subclass hooks can use bound fields.
		unbinder = ButterKnife.bind(this);
		if (isImmersionBarEnabled()) {
			initImmersionBar();
		}
		initView();
		initData();
		setListener();
	}

	/**
	 * Registered once per onCreate and unregistered in onDestroy; the two calls must stay paired,
	 * because unregisterReceiver throws for a receiver that is not registered.
	 */
	private void initNetWork() {
		intentFilter = new IntentFilter();
		// 添加动作,网络, 信息等...
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		netWorkChangeReceiver = new NetWorkChangeReceiver();
		// 注册广播
		activity.registerReceiver(netWorkChangeReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
		activity.unregisterReceiver(netWorkChangeReceiver);
		// Drops the InputMethodManager that hideSoftKeyBoard fetched and cached.
		imm = null;
		if (mImmersionBar != null) {
			mImmersionBar.destroy();
		}
	}

	protected void initImmersionBar() {
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.statusBarDarkFont(true);
		mImmersionBar.init();
	}

	@Override
	public void finish() {
		super.finish();
		hideSoftKeyBoard();
	}

	protected boolean isImmersionBarEnabled() {
		return true;
	}
	private InputMethodManager imm;

	/**
	 * Fetches InputMethodManager on first use and caches it in imm, then hides the keyboard for
	 * the focused view's window; with no focused view it does nothing.
	 */
	public void hideSoftKeyBoard() {
		View v = getCurrentFocus();
		if (imm == null) {
			imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		}
		if (v != null && imm != null)
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Empty here; a subclass must override it to react to DayNightEvent.
	 */
	@Override
	@Subscribe
	public void onEventMainThread(DayNightEvent event) {

	}

}
