/*
 * Hosts two feedback tabs, one for sending a suggestion and one for the user's own list, in the
 * frame_fragment container and switches between them. initView builds the two fragments in a fixed
 * order, highlights the first tab and places fragment 0 with a synchronous replace. onViewClicked
 * maps the tab row ids to positions, updates the highlight, adds the chosen fragment if needed,
 * and shows it while hiding the other. index records the visible position and is shared by both
 * paths.
 */
package com.tj.zgnews.module.personal.acticity;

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
import com.tj.zgnews.module.personal.fragment.MySuggestionFragment;
import com.tj.zgnews.module.personal.fragment.SendSuggestionFragment;
import com.tj.zgnews.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class UserSuggestActivityNew extends ToolBarActivity {

    TextView title_toolbar;
    FrameLayout frameFragment;
    ImageView imgSend;
    TextView tvSend;

    ImageView imgMy;

    TextView tvMy;
    private List<Fragment> fragments;
    /**
     * Position in fragments of the visible tab. It starts at 0, so the send tab appears first.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTheme(R.style.AppTheme_account);

    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        title_toolbar.setText("意见反馈");
        setToolBarVisiable(true);
        // setSelected touches only the tab icons and labels, so it can run before the fragment
        // list exists.
        setSelected(0);
        SendSuggestionFragment sendSuggestionFragment = SendSuggestionFragment.newInstance();
        MySuggestionFragment mySuggestionFragment = MySuggestionFragment.newInstance();
        // The list order is the position contract: 0 is send and 1 is my. onViewClicked and getTag
        // rely on the same mapping.
        fragments = new ArrayList<>();
        fragments.add(sendSuggestionFragment);
        fragments.add(mySuggestionFragment);

        // Must run after the list is filled, because setDefaultFragment indexes it.
        setDefaultFragment(index);
        super.initView();
    }

    /**
     * Example: tapping ll_my sets position 1 and highlights that tab. MySuggestionFragment is
     * added to frame_fragment if it is not already there. In one transaction index 1 is shown and
     * index 0 is hidden. Any other id keeps the default and returns before any state changes.
     */
    public void onViewClicked(View view) {
        // out-of-range default: no fragment is switched for unknown views
        int position = 273;
        switch (view.getId()) {
            case R.id.ll_send:
                position = 0;
                setSelected(0);
                break;
            case R.id.ll_my:
                position = 1;
                setSelected(1);
                break;

        }
        // Also stops clicks that arrive before initView has built the list.
        if (fragments == null || position >= fragments.size()) {
            return;
        }
        LogUtils.e("position" + position);
        index = position;
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment f = fragments.get(position);
        // A fragment is added only once; adding one that is already added throws
        // IllegalStateException. Later taps only show or hide it.
        if (!f.isAdded()) {
            transaction.add(R.id.frame_fragment, f);
        }
        // Every fragment except the chosen one is hidden, so exactly one tab page is visible.
        for (int i = 0; i < fragments.size(); i++) {
            if (index == i) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        // Unlike the first placement, this commit runs asynchronously.
        transaction.commit();
    }

    /**
     * commitNowAllowingStateLoss puts the fragment in place of any restored one synchronously and
     * does not throw if state was already saved. Later clicks then see it as added.
     */
    private void setDefaultFragment(int index) {
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_fragment, fragments.get(index), getTag(index));
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Only indexes 0 and 1 change anything. Any other value leaves the highlight as it is.
     */
    private void setSelected(int index) {
        switch (index) {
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
     * Tag for the fragment placed by setDefaultFragment. Any index other than 0 or 1 falls back to
     * "send".
     */
    private String getTag(int index) {
        switch (index) {
            case 0:
                return "send";
            case 1:
                return "my";

        }
        return "send";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_suggestion;
    }
}
