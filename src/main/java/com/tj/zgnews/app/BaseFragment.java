/*
 * Base for fragments that inflate a layout chosen by the subclass, bind ButterKnife views to it,
 * and then call initImmersionBar, initView and initData in that order. The root view consumes
 * every touch so taps do not fall through to views beneath it. When the view is destroyed, the
 * shared progress dialog is dismissed and the bindings are released.
 */
package com.tj.zgnews.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tj.zgnews.custorm.CustomProgressInDexDialog;
import com.tj.zgnews.utils.SPUtil;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener {

    protected SPUtil spu;
    protected FragmentManager fm;
    public Activity activity;
    private CustomProgressInDexDialog dialog;
    public CustomProgressInDexDialog dialog_index;
    public View root;
    private Unbinder unbinder;//框架

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured in onCreate, so activity, fm and spu are ready before onCreateView calls the
        // subclass hooks.
        activity = getActivity();
        fm = getChildFragmentManager();
        spu = SPUtil.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(setMyContentView(),null);
        // Binding happens before initView and initData, so subclasses can use their bound fields
        // there; onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, root);// 绑定到butterknife
        initImmersionBar();
        initView();
        initData();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disMissDialog();
        unbinder.unbind();//释放资源
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * [防止事件穿透]
     * @param view
     * @param motionEvent
     * @return
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnTouchListener(this);

    }

    public abstract int setMyContentView();
    public abstract void initView();
    public abstract void initData();
    protected void initImmersionBar() {//使用沉浸状态栏
    }

    public void showDialog() {
        // Created once on first use and then reused; disMissDialog acts only when the dialog
        // exists and is showing.
        if (dialog == null) {
            dialog = CustomProgressInDexDialog.createDialog(activity, false);
        }
        dialog.show();
    }

    public void showDialog_index() {
    }

    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void disMissDialog_index() {
    }

    /**
     * hidden true隐藏，否则显示
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
