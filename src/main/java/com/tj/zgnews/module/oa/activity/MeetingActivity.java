/*
 * Hosts two tab fragments in frame_fragment, a MeetingBookFragment at position 0 and a
 * MeetingyuyueFragment at position 1, and switches between them when ll_jiucan or ll_yuyue is
 * clicked. initView builds the fragments list, reusing fragments the FragmentManager holds under
 * the tags from getTag, and setDefaultFragment shows the one at index. onViewClicked updates the
 * highlight with setSelected and commits a show/hide transaction. Before initView has built
 * fragments, a click changes only the highlight.
 */
package com.tj.zgnews.module.oa.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.module.oa.fragment.MeetingBookFragment;
import com.tj.zgnews.module.oa.fragment.MeetingyuyueFragment;
import com.tj.zgnews.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetingActivity extends ToolBarActivity {


    @BindView(R.id.frame_fragment)
    FrameLayout frameFragment;
    @BindView(R.id.img_jiucan)
    ImageView imgJiucan;
    @BindView(R.id.tv_jiucan)
    TextView tvJiucan;
    @BindView(R.id.img_yuyue)
    ImageView imgYuyue;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;


    /**
     * Position of the fragment on screen; starts at 0 and is reset by onViewClicked on each
     * switch.
     */
    private int index = 0;
    private List<Fragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and wires both tab views to onViewClicked; setSelected and
        // initView dereference those fields.
        ButterKnife.bind(this);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_meeting;
    }

    @Override
    public void initView() {
        super.initView();

        setToolBarVisiable(true);
        setSelected(0);
        title_toolbar.setText("会议室管理");
        fm = getSupportFragmentManager();
        // After recreation the FragmentManager has restored its fragments, so reusing them by tag
        // keeps frame_fragment from getting a second copy.
        Fragment restored1 = fm.findFragmentByTag(getTag(0));
        Fragment restored2 = fm.findFragmentByTag(getTag(1));
        // A restored fragment of another type, or none, gives a fresh instance.
        MeetingBookFragment fragment1 = restored1 instanceof MeetingBookFragment
                ? (MeetingBookFragment) restored1 : MeetingBookFragment.newInstance();
        MeetingyuyueFragment fragment2 = restored2 instanceof MeetingyuyueFragment
                ? (MeetingyuyueFragment) restored2 : MeetingyuyueFragment.newInstance();

        fragments = new ArrayList<>();
        fragments.add(fragment1);
        fragments.add(fragment2);

        setDefaultFragment(index);
    }

    /**
     * Adds the fragment at position under its tag when it is not yet added, shows it, and hides
     * each other fragment only if it is already added.
     */
    private void setDefaultFragment(int position) {

        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (!fragments.get(position).isAdded()) {
            transaction.add(R.id.frame_fragment, fragments.get(position), getTag(position));
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) {
                transaction.show(fragments.get(i));
            } else if (fragments.get(i).isAdded()) {
                transaction.hide(fragments.get(i));
            }
        }
        // Runs at once, so the shown fragment is already added when initView returns, and it does
        // not throw after state was saved.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void initData() {
        super.initData();

    }


    /**
     * Example: a click on ll_yuyue gives position 1, which is below fragments.size() of 2, so
     * index becomes 1, fragment 1 is shown and fragment 0 is hidden.
     */
    @OnClick({R.id.ll_jiucan, R.id.ll_yuyue})
    public void onViewClicked(View view) {
        // out-of-range position for unknown views, so no fragment switch happens
        int position = 273;
        switch (view.getId()) {
            case R.id.ll_jiucan:
                position = 0;
                setSelected(position);
                break;
            case R.id.ll_yuyue:
                position = 1;
                setSelected(position);
                break;
        }

        if (fragments != null) {
            if (position < fragments.size()) {
                LogUtils.e("position" + position);
                index = position;
                fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();

                Fragment fragment = fragments.get(position);

                // Only the first fragment is added on start. The second is added on its first
                // selection, with its tag.
                if (!fragment.isAdded()) {
                    transaction.add(R.id.frame_fragment, fragment, getTag(position));
                }

                for (int i = 0; i < fragments.size(); i++) {

                    if (index == i) {
                        transaction.show(fragments.get(i));
                    } else {
                        transaction.hide(fragments.get(i));

                    }
                }
                // Scheduled for later instead of run at once, unlike setDefaultFragment.
                transaction.commit();
            }
        }
    }

    /**
     * Selects the icon and label of the chosen tab and unselects the other pair; a position other
     * than 0 or 1 leaves them as they are.
     */
    private void setSelected(int position) {
        switch (position) {
            case 0:

                imgJiucan.setSelected(true);
                tvJiucan.setSelected(true);

                imgYuyue.setSelected(false);
                tvYuyue.setSelected(false);

                break;
            case 1:

                imgJiucan.setSelected(false);
                tvJiucan.setSelected(false);

                imgYuyue.setSelected(true);
                tvYuyue.setSelected(true);

                break;
        }
    }


    /**
     * Returns the tag a fragment is added and looked up under: 0 gives "jiucan", 1 gives "yuyue",
     * and any other value falls back to "jiucan".
     */
    private String getTag(int position) {

        String tag = "jiucan";
        switch (position) {
            case 0:
                tag = "jiucan";
                break;
            case 1:
                tag = "yuyue";
                break;

        }

        return tag;
    }
}
