/*
 * Hosts seven tab pages in one container, with a tab bar of plain TextViews built in code.
 * onCreate builds the bar, recovers any fragments the FragmentManager restored, shows tab 0, then
 * starts an update check. selectTab is the single switch point: it hides the current page and then
 * shows the chosen one, or adds it on first use. Each page is tagged "tab" plus its index so a
 * recreated activity can find it again. The fragments array and current hold the state that every
 * switch reads and writes.
 */
package com.tj.zgnews.module;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseActivity;
import com.tj.zgnews.module.news.ZixunFragment;
import com.tj.zgnews.module.news.fragment.NewsItemFragmentShouYe;
import com.tj.zgnews.module.newspager.NewspagerFragment;
import com.tj.zgnews.module.organization.OrganizationFragment;
import com.tj.zgnews.module.personal.WodeFragment;
import com.tj.zgnews.module.service.ServiceFragment;
import com.tj.zgnews.module.version.UpdateVersionListener;
import com.tj.zgnews.module.version.VersionCheck;
import com.tj.zgnews.module.video.VideoFragmentMain;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


/**
 * The main screen: one tab page at a time, switched by show/hide, and the tab bar. It also checks
 * for an app update once it starts.
 */
public class MainActivity extends BaseActivity {

    public interface MyOnTouchListener {
        boolean onTouch(MotionEvent ev);
    }

    /**
     * Order fixes each tab's index, so a title's position must match its createTab case; for
     * example, index 3, "视频", gives VideoFragmentMain. The array length also sizes the bar and the
     * fragments array.
     */
    private static final String[] TITLES = {"首页", "资讯", "数字报", "视频", "服务", "工会", "我的"};
    /**
     * Slot i stays null until tab i is first opened or is found again after recreation.
     */
    private final Fragment[] fragments = new Fragment[TITLES.length];
    private LinearLayout tabs;
    /**
     * -1 means nothing is shown yet, so the first selectTab hides nothing and is not taken for a
     * repeated tap.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = (LinearLayout) findViewById(R.id.ll_main_tabs);
        for (int i = 0; i < TITLES.length; i++) {
            // Final copy so the click lambda captures this tab's own index.
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> selectTab(index));
            // Zero width with weight 1 shares the bar evenly, giving each of the seven tabs a
            // seventh.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // On recreation the FragmentManager has already re-added the old pages. Reusing them by
        // tag stops selectTab from adding duplicates, and hiding them all leaves only the page
        // selectTab shows visible.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < TITLES.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragments[i] != null) {
                    restored.hide(fragments[i]);
                }
            }
            restored.commitAllowingStateLoss();
        }
        // Always opens tab 0, even after recreation, because current restarts at -1.
        selectTab(0);
        checkVersion();
    }

    public void selectTab(int index) {
        // A tap on the visible tab does not switch pages; only the news tab reacts, by going back
        // to its start.
        if (index == current) {
            if (fragments[index] instanceof ZixunFragment) {
                ((ZixunFragment) fragments[index]).MoveToStart();
            }
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        // Created on first use and tagged, for example "tab2", matching the lookup in onCreate.
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            ft.add(R.id.fl_main_content, fragments[index], "tab" + index);
        } else {
            ft.show(fragments[index]);
        }
        // Allowing state loss keeps a switch made after onSaveInstanceState from throwing, but
        // such a switch may not survive recreation.
        ft.commitAllowingStateLoss();
        current = index;
        // Recolours every tab so that only the chosen one uses colorPrimary.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.colorPrimary : R.color.color_666666));
        }
    }

    /**
     * Maps a tab index to a fresh page instance.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return NewsItemFragmentShouYe.newInstance();
            case 1:
                return ZixunFragment.newInstance();
            case 2:
                return NewspagerFragment.newInstance();
            case 3:
                return VideoFragmentMain.newInstance();
            case 4:
                return ServiceFragment.newInstance();
            case 5:
                return OrganizationFragment.newInstance();
            // Covers index 6 and any other value outside 0 to 5.
            default:
                return WodeFragment.newInstance();
        }
    }

    private void checkVersion() {
        // The request runs on the io scheduler, and the result comes back on the main thread,
        // where VersionCheck is built.
        Factory.provideHttpService().checkUpdata()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Only a "200" code with data starts the check; any other reply is dropped
                    // silently, and errors are only logged.
                    if ("200".equals(entity.code) && entity.data != null) {
                        // The listener's four callbacks are empty, so nothing here reacts to what
                        // VersionCheck reports.
                        new VersionCheck(MainActivity.this, entity.data, new UpdateVersionListener() {
                            @Override
                            public void onVersionChecked(boolean isNeedUpdate) {
                            }

                            @Override
                            public void onInstallAPK() {
                            }

                            @Override
                            public void onUpdateInfoDialogDismiss(boolean isClickDownLoadButton) {
                            }

                            @Override
                            public void onDownLoadDialogDismiss(boolean isDownLoadSuccess) {
                            }
                        }).beginCheckVersion();
                    }
                }, throwable -> LogUtils.i("checkUpdata-->" + throwable));
    }
}
