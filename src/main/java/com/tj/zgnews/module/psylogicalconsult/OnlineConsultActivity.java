/*
 * Hosts two pages in a ViewPager: an online-consult fragment and a my-consult fragment, both
 * created with the phone number from the intent extra "phone". The two header tabs switch pages
 * through doclick. onPageSelected restyles the tabs so the selected one gets the filled
 * background, white text and selected icon, and the other gets the unselected set. initView
 * applies the page-0 look up front, and every switch to page 1 also calls init on the my-consult
 * fragment.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.app.FragmentVPAdapter;
import com.tj.zgnews.module.psylogicalconsult.fragments.MyPsylogicConsultFragment;
import com.tj.zgnews.module.psylogicalconsult.fragments.OnlineConsultFragment;

import java.util.ArrayList;
import java.util.List;

public class OnlineConsultActivity extends ToolBarActivity {
    TextView title_toolbar;
    TextView psylogic_online_consult;
    TextView psylogic_my_consult;
    ViewPager fragment_psylogical_viewpager;
    /**
     * Adapter holding the two fragments in order: index 0 is online consult and index 1 is my
     * consults. Both doclick and onPageSelected rely on this order.
     */
    private FragmentVPAdapter<BaseFragment> adapter;
    private String phone;


    @Override
    public int setMyContentView() {
        return R.layout.activity_psylogic_online;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        title_toolbar.setText("心理咨询");
    }

    @Override
    public void initView() {
        psylogic_online_consult.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_left));
        psylogic_online_consult.setTextColor(getResources().getColor(R.color.white));
        psylogic_online_consult.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xlzx_online_left_selected_img), null, null, null);

        psylogic_my_consult.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_right_unselected));
        psylogic_my_consult.setTextColor(getResources().getColor(R.color.color_e7363e));
        psylogic_my_consult.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xlzx_myconsult_left_unselected_img), null, null, null);
    }

    @Override
    public void initData() {
        super.initData();
        phone=getIntent().getStringExtra("phone");
        // fm comes from the base class. The order of the fragment list fixes which page each tab
        // opens.
        adapter = new FragmentVPAdapter<>(fm);
        List<BaseFragment> fragments = new ArrayList<>();
        final OnlineConsultFragment onlineConsultFragment = OnlineConsultFragment.newInstance(phone);
        // The fragment is declared final so that the anonymous page listener below can call init
        // on it.
        final MyPsylogicConsultFragment myConsultFragment = MyPsylogicConsultFragment.newInstance(false, phone);
        fragments.add(onlineConsultFragment);
        fragments.add(myConsultFragment);
        adapter.setFragments(fragments);
        fragment_psylogical_viewpager.setAdapter(adapter);

        fragment_psylogical_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 is treated as the my-consult page.
                if (position == 0) {

                    psylogic_online_consult.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_left));
                    psylogic_online_consult.setTextColor(getResources().getColor(R.color.white));
                    psylogic_online_consult.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xlzx_online_left_selected_img), null, null, null);


                    psylogic_my_consult.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_right_unselected));
                    psylogic_my_consult.setTextColor(getResources().getColor(R.color.color_e7363e));
                    psylogic_my_consult.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xlzx_myconsult_left_unselected_img), null, null, null);

                } else {

                    // init is called on every switch to page 1, not only the first time.
                    myConsultFragment.init();

                    // These three setters mirror initView with selected and unselected resources
                    // swapped; the two branches must stay in step with it.
                    psylogic_online_consult.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_left_unselected));
                    psylogic_online_consult.setTextColor(getResources().getColor(R.color.color_e7363e));
                    psylogic_online_consult.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xlzx_online_left_unselected_img), null, null, null);

                    psylogic_my_consult.setBackground(getResources().getDrawable(R.drawable.backgroundlegaltop_right));
                    psylogic_my_consult.setTextColor(getResources().getColor(R.color.white));
                    psylogic_my_consult.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xlzx_myconsult_left_selected_img), null, null, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Tab clicks only change the ViewPager's page. The restyling follows from onPageSelected when
     * the page actually changes.
     */
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.psylogic_my_consult:
                fragment_psylogical_viewpager.setCurrentItem(1);
                break;
            case R.id.psylogic_online_consult:
                fragment_psylogical_viewpager.setCurrentItem(0);
                break;
        }
    }


}
