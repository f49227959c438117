/*
 * Runs the legal-consultation screen: a bottom bar with three tabs (send, new, my) above a single
 * fragment container. initView marks tab 0, builds the three fragments in that order and puts the
 * one at index into frame_fragment. onViewClicked then turns the tapped bar item into a list
 * position, updates the bar's selected state, and shows that fragment while hiding the other two.
 * The order of the fragments list must match the cases in setSelected, getTag and onViewClicked.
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
import com.tj.zgnews.module.laborunion.fragment.MyConsultFragment;
import com.tj.zgnews.module.laborunion.fragment.NewConsultFragment;
import com.tj.zgnews.module.laborunion.fragment.SendConsultFragmentMain;
import com.tj.zgnews.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律咨询，总
 * 送咨询、新咨询与我的咨询
 */
public class LegalConsultActivity extends ToolBarActivity {
    TextView title_toolbar;
    FrameLayout frameFragment;
    ImageView imgSend;
    TextView tvSend;
    ImageView imgNew;
    TextView tvNew;
    ImageView imgMy;
    TextView tvMy;
    /**
     * Position of the visible fragment; 0 makes the send fragment the default.
     */
    private int index = 0;
    private List<Fragment> fragments;

    @Override
    public void initView() {
        setToolBarVisiable(true);
        title_toolbar.setText("法律咨询");
        setSelected(0);

        SendConsultFragmentMain sendFragment = SendConsultFragmentMain.newInstance();
        NewConsultFragment newFragment = NewConsultFragment.newInstance();
        MyConsultFragment myFragment = MyConsultFragment.newInstance();
        fragments = new ArrayList<>();
        fragments.add(sendFragment);
        fragments.add(newFragment);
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
        return R.layout.activity_legalconsult;
    }

    public void onViewClicked(View view) {
        // 273 lies outside the three-item list, so an id matching no case makes the guard below
        // return without changing anything.
        int position = 273;
        switch (view.getId()) {
            case R.id.ll_send:
                setSelected(0);
                position = 0;
                break;
            case R.id.ll_new:
                setSelected(1);
                position = 1;
                break;
            case R.id.ll_my:
                setSelected(2);
                position = 2;
                break;
        }
        // The null check also stops a click that comes before initView has created the list.
        if (fragments == null || position >= fragments.size()) return;
        LogUtils.e("position" + position);
        index = position;
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = fragments.get(position);
        // Only a fragment's first selection adds it, because the default one is already in place.
        // For example, the first tap on ll_new adds fragment 1, and repeat taps just show it.
        if (!fragment.isAdded()) {
            transaction.add(R.id.frame_fragment, fragment);
        }
        // Keeps exactly one fragment visible. With index 1, fragment 1 is shown and fragments 0
        // and 2 are hidden.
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
        // Clears any fragment the manager already holds in frame_fragment, such as one restored
        // after recreation, so the new instance does not overlap an old one.
        // commitNowAllowingStateLoss applies the transaction immediately, so isAdded is already
        // true for the default fragment.
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (fm.getFragments() != null) {
            for (Fragment restored : fm.getFragments()) {
                if (restored != null && restored.getId() == R.id.frame_fragment) {
                    transaction.remove(restored);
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
        // Positions outside 0 to 2 change no item's state.
        switch (position) {
            case 0:
                imgSend.setSelected(true);
                tvSend.setSelected(true);
                imgNew.setSelected(false);
                tvNew.setSelected(false);
                imgMy.setSelected(false);
                tvMy.setSelected(false);
                break;

            case 1:
                imgSend.setSelected(false);
                tvSend.setSelected(false);
                imgNew.setSelected(true);
                tvNew.setSelected(true);
                imgMy.setSelected(false);
                tvMy.setSelected(false);
                break;
            case 2:
                imgSend.setSelected(false);
                tvSend.setSelected(false);
                imgNew.setSelected(false);
                tvNew.setSelected(false);
                imgMy.setSelected(true);
                tvMy.setSelected(true);
                break;
        }
    }

    /**
     * 根据position得到相应的tag
     */
    private String getTag(int position) {
        // Tags follow the list order; any position other than 1 or 2 falls through to "send".
        switch (position) {
            case 0:
            default:
                return "send";
            case 1:
                return "new";
            case 2:
                return "my";

        }


    }
}
