/*
 * Shows two tabs, messages and notifications, each backed by a fragment in a ViewPager, with
 * custom tab views whose text colors follow the selection. init hands an empty list to the adapter
 * and then adds the two fragments to it. It then links the TabLayout to the pager, swaps in custom
 * views from the adapter, and looks up their text views so the tab listener can recolor them.
 */
package com.tj.zgnews.module.personal.acticity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.module.personal.adapter.MessageFragmentAdapter;
import com.tj.zgnews.module.personal.fragment.MessageFragment;
import com.tj.zgnews.module.personal.fragment.NotifyFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends ToolBarActivity {
    TextView tv_title;
    LinearLayout ll_back;

    private List<Fragment> list;
    MessageFragmentAdapter adapter;
    TabLayout tablayout_message;
    ViewPager vp_message;
    TextView tv_1, tv_2, tv_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads tv_title, ll_back, tablayout_message and vp_message, so these must already be
        // set when it runs.
        init();
    }

    public void init() {
        setToolBarVisiable(true);
        tv_title.setText("消息通知");
        list = new ArrayList<Fragment>();
        adapter = new MessageFragmentAdapter(getSupportFragmentManager(), list, activity);
        vp_message.setAdapter(adapter);
        tablayout_message.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_df3031));
        MessageFragment messageFragment = MessageFragment.newInstance();
        NotifyFragment notifyFragment = NotifyFragment.newInstance();
        // The order of these adds sets the tab order: index 0 is MessageFragment and index 1 is
        // NotifyFragment, which matches the cases in the listener below.
        list.add(messageFragment);
        list.add(notifyFragment);
        // Creates the tabs from the pager, so the custom views can only be set after this call.
        tablayout_message.setupWithViewPager(vp_message);
        TabLayout.Tab tab_1 = tablayout_message.getTabAt(0);
        tab_1.setCustomView(adapter.getTabView(0));
        // Finds the text views through the custom view's parent, the tab's own view, and tv_3
        // comes from the second tab.
        View parent_1 = (View) tab_1.getCustomView().getParent();
        tv_1 = parent_1.findViewById(R.id.comment_mine);
        TabLayout.Tab tab_2 = tablayout_message.getTabAt(1);
        tab_2.setCustomView(adapter.getTabView(1));
        View parent_2 = (View) tab_2.getCustomView().getParent();
        tv_2 = parent_2.findViewById(R.id.notify);
        tv_3 = parent_2.findViewById(R.id.comment_number_tx);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vp_message.setCurrentItem(0);
        // Example: moving from tab 0 to tab 1 turns tv_1 grey and tv_2 red. tv_3 is hidden when
        // tab 1 is selected, and nothing in this listener shows it again.
        tablayout_message.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        tv_1.setTextColor(getResources().getColor(R.color.color_df3031));
                        break;
                    case 1:
                        tv_2.setTextColor(getResources().getColor(R.color.color_df3031));
                        tv_3.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        tv_1.setTextColor(getResources().getColor(R.color.color_666666));
                        break;
                    case 1:
                        tv_2.setTextColor(getResources().getColor(R.color.color_666666));
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_message;
    }
}
