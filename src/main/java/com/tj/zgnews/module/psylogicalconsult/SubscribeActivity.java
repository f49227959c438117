/*
 * Shows a two-page booking screen: page 0 holds an online booking fragment and page 1 a fragment
 * for the user's bookings, and both get the phone extra. initData reads the phone, opens a notice
 * dialog whose cancel or back key closes the screen, and fills the ViewPager. initView styles the
 * two top tabs for page 0, and they are restyled on every page change. Tapping a tab only moves
 * the pager; the pager's change callback then swaps the tab styling, so swiping and tapping share
 * one styling path.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.app.FragmentVPAdapter;
import com.tj.zgnews.module.psylogicalconsult.dialog.ShengmingDialog;
import com.tj.zgnews.module.psylogicalconsult.fragments.MyPsylogicSubscribFragment;
import com.tj.zgnews.module.psylogicalconsult.fragments.OnlineSubscribeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询预约界面
 */
public class SubscribeActivity extends ToolBarActivity {
    /**
     * SubscribeActivity_ViewBinding sets these four view fields, and they stay null until it runs.
     */
    TextView title_toolbar;
    TextView psylogic_online_consult;//线上预约
    TextView psylogic_my_consult;//我的预约

    ViewPager fragment_psylogical_viewpager;
    /**
     * Holds the two page fragments; their list order fixes the page numbers that onPageSelected
     * and doclick rely on.
     */
    private FragmentVPAdapter<BaseFragment> adapter;
    private String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        title_toolbar.setText("咨询预约");

    }


    @Override
    public void initView() {
        // Starts with the online tab selected and the other unselected, matching the pager's first
        // page; the position 0 branch of onPageSelected restores the same look.
        psylogic_online_consult.setBackgroundResource(R.drawable.backgroundlegaltop_left);
        psylogic_online_consult.setTextColor(getResources().getColor(R.color.white));
        psylogic_online_consult.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xlzx_subscribe_left_selected_img), null, null, null);
        psylogic_online_consult.setText("线上预约");
        psylogic_my_consult.setBackgroundResource(R.drawable.backgroundlegaltop_right_unselected);
        psylogic_my_consult.setTextColor(getResources().getColor(R.color.color_e7363e));
        psylogic_my_consult.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xlzx_mysubscribe_left_unselected_img), null, null, null);
        psylogic_my_consult.setText("我的预约");
    }


    @Override
    public void initData() {
        super.initData();
        // Phone is null if the extra is absent, and it is passed as is to both fragments.
        phone = getIntent().getStringExtra("phone");
        adapter = new FragmentVPAdapter<>(fm);
        // The dialog is shown before the pages are built, so the pager fills in behind it;
        // cancelling closes the whole activity.
        showShengmingDialog();

        List<BaseFragment> list = new ArrayList<BaseFragment>();
        final OnlineSubscribeFragment onlineSubscribeFragment = OnlineSubscribeFragment.newInstance(phone);//在线预约
        final MyPsylogicSubscribFragment myPsylogicZixunFragment = MyPsylogicSubscribFragment.newInstance(false, phone);//我的预约
        // Online booking is added first and becomes page 0; my bookings is added second and
        // becomes page 1.
        list.add(onlineSubscribeFragment);
        list.add(myPsylogicZixunFragment);
        adapter.setFragments(list);
        fragment_psylogical_viewpager.setAdapter(adapter);

        fragment_psylogical_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 restores the initial look, and any other position is treated as page
                // 1 because the adapter has just two pages.
                if (position == 0) {
                    psylogic_online_consult.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_left));
                    psylogic_online_consult.setTextColor(getResources().getColor(R.color.white));
                    psylogic_online_consult.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xlzx_subscribe_left_selected_img), null, null, null);
                    psylogic_my_consult.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_right_unselected));
                    psylogic_my_consult.setTextColor(getResources().getColor(R.color.color_e7363e));
                    psylogic_my_consult.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xlzx_mysubscribe_left_unselected_img), null, null, null);
                } else {
                    // init runs on each switch to page 1, not just the first, so the fragment's
                    // init is repeated every time the user returns to that page.
                    myPsylogicZixunFragment.init();
                    psylogic_online_consult.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_left_unselected));
                    psylogic_online_consult.setTextColor(getResources().getColor(R.color.color_e7363e));
                    psylogic_online_consult.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xlzx_subscribe_left_unselected_img), null, null, null);
                    psylogic_my_consult.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_right));
                    psylogic_my_consult.setTextColor(getResources().getColor(R.color.white));
                    psylogic_my_consult.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xlzx_mysubscribe_left_selected_img), null, null, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.psylogic_online_consult://线上预约
                // setCurrentItem makes the pager call onPageSelected, which does the styling;
                // tapping the tab whose page is already current changes nothing.
                fragment_psylogical_viewpager.setCurrentItem(0);
                break;
            case R.id.psylogic_my_consult://我的预约
                fragment_psylogical_viewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    private void showShengmingDialog() {//弹出声明弹窗，取消或返回键则关闭界面
        final ShengmingDialog tipdialog = new ShengmingDialog(activity, R.style.member_dialog);
        tipdialog.setOnBtnClickDialogListener(new ShengmingDialog.onBtnClickListener() {
            @Override
            public void onConfirm() {
                tipdialog.dismiss();
            }

            @Override
            public void onCancel() {
                tipdialog.dismiss();
                activity.finish();
            }
        });
        // The key listener sees the back key before the dialog's own handling. Only the first
        // press, with repeat count 0, dismisses the dialog and closes the activity, and returning
        // false still lets the dialog process the key.
        tipdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    tipdialog.dismiss();
                    activity.finish();
                }
                return false;
            }
        });
        tipdialog.show();
        tipdialog.setTexts("https://scdn.psyservice.example//files/download/notice.html", "确认", "取消");
        tipdialog.showcheckbu();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_psylogic_online;
    }
}
