/*
 * Hosts WodeFragment under a visible toolbar with dark status bar text, and closes when the back
 * view is tapped. onActivityResult reads a scan result from the returned extras: result_type 1
 * opens result_string through PageCtrl.start2HtmlSaoActivity, and 2 shows a failure toast.
 */
package com.tj.zgnews.module.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.module.personal.WodeFragment;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.TUtils;

public class Home_MyActivity extends ToolBarActivity {

    private FragmentManager fm;
    private WodeFragment fragment;

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .init();

        fragment = new WodeFragment();
        fm = getSupportFragmentManager();
        FragmentTransaction f = fm.beginTransaction();
        // replace leaves only this fragment in the home_my container.
        f.replace(R.id.home_my,fragment);
        f.commit();
    }

    /**
     * Bound to the ll_back view by Home_MyActivity_ViewBinding; the view argument is unused.
     */
    public void doclick(View v) {
        finish();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_home__my;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("requestCode-->"+requestCode);
        LogUtils.i("resultCode-->"+resultCode);
        if(data!=null){
            LogUtils.i("data-->"+data);
            Bundle bundle = data.getExtras();
            if(bundle==null){
                return;
            }
            // A missing result_type reads as 0 and matches neither branch, so nothing happens.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                PageCtrl.start2HtmlSaoActivity(activity,result);
            } else if (bundle.getInt("result_type") == 2) {
                TUtils.toast("解析二维码失败");
            }
        }

    }
}
