/*
 * Runs the legal-aid screen: a bottom bar with two tabs above a single fragment container.
 * initView marks tab 0, builds the send and my fragments in that order and puts the one at index
 * into frame_fragment. onViewClicked then maps the tapped bar item to a list position, updates the
 * bar's selected state, and shows that fragment while hiding the other. Positions in the fragments
 * list must match the cases in setSelected and getTag.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.module.laborunion.fragment.MyAidFragment;
import com.tj.zgnews.module.laborunion.fragment.SendAidFragment;
import com.tj.zgnews.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律援助，总
 * 送援助与我的援助
 */
public class LegalAidActivity extends ToolBarActivity {
    TextView title_toolbar;
    FrameLayout frameFragment;
    ImageView imgSend;
    TextView tvSend;
    ImageView imgMy;
    TextView tvMy;
    /**
     * Position of the fragment now shown; it starts at 0, so the send fragment is the default.
     */
    private int index = 0;
    private List<Fragment> fragments;

    @Override
    public void initView() {
        setToolBarVisiable(true);
        title_toolbar.setText("法律援助");
        setToolBarVisiable(true);
        setSelected(0);

        SendAidFragment sendFragment = SendAidFragment.newInstance();
        MyAidFragment myFragment = MyAidFragment.newInstance();
        fragments = new ArrayList<>();
        fragments.add(sendFragment);
        fragments.add(myFragment);


        setDefaultFragment(index);
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTheme(R.style.AppTheme_account);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_legalaid;
    }

    public void onViewClicked(View view) {
        // This starts out of range. An id that matches neither case leaves 273, which is not below
        // the list size of 2, so the guard returns and nothing changes.
        int position = 273;
        switch (view.getId()) {
            case R.id.ll_send:
                setSelected(0);
                position = 0;
                break;
            case R.id.ll_my:
                setSelected(1);
                position = 1;
                break;
        }
        // The null check also covers a click that arrives before initView has built the list.
        if (fragments == null || position >= fragments.size()) return;
        LogUtils.e("position" + position);
        index = position;
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = fragments.get(position);
        // setDefaultFragment has already added the default fragment, so this adds a fragment only
        // on its first selection. For example, the first tap on ll_my adds fragment 1, and later
        // taps only show it.
        if (!fragment.isAdded()) {
            transaction.add(R.id.frame_fragment, fragment);
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (index == i) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }

        transaction.commit();
    }

    /**
     * 刚加载activity的时候设置默认展示的是第一个fragment
     */
    private void setDefaultFragment(int position) {
        // Removes any fragment the manager already holds in frame_fragment, such as one restored
        // after the activity is recreated, so the new instance does not stack on an old one.
        // commitNowAllowingStateLoss runs the transaction at once, so the default fragment reports
        // isAdded before any click.
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        List<Fragment> restored = fm.getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f != null && f.getId() == R.id.frame_fragment) {
                    transaction.remove(f);
                }
            }
        }
        transaction.add(R.id.frame_fragment, fragments.get(position), getTag(position));
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 设置底部菜单栏当前选中的项目
     */
    private void setSelected(int position) {
        // A position other than 0 or 1 leaves every item's state unchanged.
        switch (position) {
            case 0:
                imgSend.setSelected(true);
                tvSend.setSelected(true);
                imgMy.setSelected(false);
                tvMy.setSelected(false);
                break;

            case 1:
                imgSend.setSelected(false);
                tvSend.setSelected(false);
                imgMy.setSelected(true);
                tvMy.setSelected(true);
                break;
        }
    }

    /**
     * 根据position得到相应的tag
     */
    private String getTag(int position) {
        // Any position other than 1 falls through to the "send" tag.
        switch (position) {
            case 0:
            default:
                return "send";
            case 1:
                return "my";

        }


    }
}
