/*
 * Checks the settings screen and the Me tab's quick switches under Robolectric by reading the
 * results where they end up: SPUtil values, broadcasts recorded by the shadow application, JPush
 * calls logged to ShadowLog, alert dialogs from ShadowAlertDialog, and the URLs given to web
 * views. It reuses meTab, wode and open from RecordsTest; settings opens SystemSetActivity through
 * PageCtrl, and cacheFile places a file in the image cache so clearing can be checked. Every test
 * starts from a fresh install.
 */
package com.tj.zgnews.module.personal;

import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.module.personal.RecordsTest.meTab;
import static com.tj.zgnews.module.personal.RecordsTest.wode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tj.zgnews.R;
import com.tj.zgnews.api.InterfaceJsonfile;
import com.tj.zgnews.app.App;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.laborunion.activity.JustWebViewActivity;
import com.tj.zgnews.module.personal.acticity.AboutActivity;
import com.tj.zgnews.module.personal.acticity.AccountSetActivity;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.module.personal.acticity.MianZeActivity;
import com.tj.zgnews.module.personal.acticity.SystemSetActivity;
import com.tj.zgnews.module.personal.dialog.WifiDialog;
import com.tj.zgnews.services.ClearCacheService;
import com.tj.zgnews.utils.GlideCatchConfig;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Settings, the Me tab's quick switches, disclaimer, about and privacy pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * A fresh install before every test resets stored settings such as text size, images, push and
     * the logged-in user.
     */
    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
    }

    /**
     * PageCtrl starts the settings screen from the main activity, and AppDriver.next picks up the
     * activity that was started.
     */
    private static SystemSetActivity settings(MainActivity main) {
        PageCtrl.start2SystemSetActivity(main);
        SystemSetActivity screen = AppDriver.next(main, SystemSetActivity.class);
        idle(100);
        return screen;
    }

    /**
     * The idle after the click lets handlers posted to the main looper run before the test checks
     * their effects.
     */
    private static void tap(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(50);
    }

    /**
     * Collects the actions of the broadcasts the shadow application has recorded in the current
     * test, so callers can check whether an action was sent at any point.
     */
    private static List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    /** Puts a file of the size into the image cache that the settings count and clear. */
    private static File cacheFile(int size) throws Exception {
        // The directory is created first because a fresh install has no image cache yet. The file
        // holds size zero bytes, enough to change the reported cache size.
        File dir = new File(App.getContext().getCacheDir(), GlideCatchConfig.GLIDE_CARCH_DIR);
        dir.mkdirs();
        File file = new File(dir, "picture.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void settingsStoreTextSizeImagesVideoReminderAndPush() {
        MainActivity main = meTab(null);
        SystemSetActivity screen = settings(main);
        // The small text-size option stores a size of 14.
        tap(screen, R.id.little_textsize);
        assertEquals(14, SPUtil.getInstance().getTextSize());

        ToggleButton images = screen.findViewById(R.id.togglebtn_net);
        // Checking the images switch stores "1" and sends UNSHOW.IMAGEVIEW; unchecking it stores
        // "0" and sends SHOW.IMAGEVIEW.
        tap(screen, R.id.togglebtn_net);
        assertTrue(images.isChecked());
        assertEquals("1", SPUtil.getInstance().getShowImage());
        assertTrue(broadcasts().contains("UNSHOW.IMAGEVIEW"));
        tap(screen, R.id.togglebtn_net);
        assertEquals("0", SPUtil.getInstance().getShowImage());
        assertTrue(broadcasts().contains("SHOW.IMAGEVIEW"));

        // The video reminder dialog's first option stores "1" and shows the every-time label, and
        // its second option shows the remind-once label.
        tap(screen, R.id.fwifivideo_set_activity);
        assertTrue(AppDriver.dialog() instanceof WifiDialog);
        AppDriver.click(AppDriver.dialog(), R.id.tv_1);
        assertEquals("1", SPUtil.getInstance().getWifi());
        assertEquals("每次提醒", ((TextView) screen.findViewById(R.id.tv_wifi_type)).getText().toString());
        tap(screen, R.id.fwifivideo_set_activity);
        AppDriver.click(AppDriver.dialog(), R.id.tv_2);
        assertEquals("提醒一次", ((TextView) screen.findViewById(R.id.tv_wifi_type)).getText().toString());

        ToggleButton push = screen.findViewById(R.id.togglebtn);
        boolean wasOn = push.isChecked();
        tap(screen, R.id.togglebtn);
        // Only the last JPush log line counts, so calls made while the app starts cannot satisfy
        // the check. Turning the switch from on calls stopPush, and from off calls resumePush.
        String last = ShadowLog.getLogsForTag("JPushInterface").get(ShadowLog.getLogsForTag("JPushInterface").size() - 1).msg;
        assertEquals(wasOn ? "stopPush" : "resumePush", last);

        // A new settings screen must reflect the stored values: the small size highlighted in red,
        // images off after the second tap, and the remind-once label.
        SystemSetActivity again = settings(main);
        int red = again.getResources().getColor(R.color.color_df3031);
        assertEquals(red, ((TextView) again.findViewById(R.id.little_textsize)).getCurrentTextColor());
        assertFalse(((ToggleButton) again.findViewById(R.id.togglebtn_net)).isChecked());
        assertEquals("提醒一次", ((TextView) again.findViewById(R.id.tv_wifi_type)).getText().toString());
    }

    @Test
    public void settingsClearTheCacheAndOpenTheirPages() throws Exception {
        File picture = cacheFile(4096);
        MainActivity main = meTab(null);
        SystemSetActivity screen = settings(main);
        TextView size = screen.findViewById(R.id.tv_cache_size);
        String before = size.getText().toString();
        tap(screen, R.id.cache_set_activity);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // In this dialog the negative button confirms clearing, which starts ClearCacheService.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(50);
        assertEquals(ClearCacheService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService().getComponent().getClassName());
        // Runs the started service so that it deletes the planted file.
        AppDriver.runStartedServices();
        assertFalse(picture.exists());
        // Advancing the clock by 2 s lets the delayed success dialog replace the confirmation
        // dialog.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        assertNotEquals(ask, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("删除成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNotEquals(before, size.getText().toString());

        tap(screen, R.id.about_set_activity);
        AboutActivity about = AppDriver.next(screen, AboutActivity.class);
        // The about and disclaimer screens load fixed pages into their web views. When logged out,
        // the account entry opens the login screen.
        assertEquals(InterfaceJsonfile.ABOUTUS, shadowOf((WebView) about.findViewById(R.id.webview_id)).getLastLoadedUrl());
        tap(screen, R.id.mianze_set_activity);
        MianZeActivity disclaimer = AppDriver.next(screen, MianZeActivity.class);
        assertEquals("https://app.news-portal.example/jhxt/feedback.html", shadowOf((WebView) disclaimer.findViewById(R.id.webview_id)).getLastLoadedUrl());
        tap(screen, R.id.user_set_activity);
        assertNotNull(AppDriver.next(screen, LoginActivity.class));

        RecordsTest.login("13800000001");
        // the Me tab has the user that the login names fetched (an answer not to land in the next test)
        assertTrue(AppDriver.waitFor(() -> ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(l -> "setAlias 1 1001".equals(l.msg)), 8000));
        SystemSetActivity mine = settings(main);
        tap(mine, R.id.user_set_activity);
        // Once the user is logged in, the same entry opens account settings instead of the login
        // screen.
        assertEquals(AccountSetActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabSwitchesEyeCarePushAndCacheAndOpensAboutAndPrivacy() throws Exception {
        MainActivity main = meTab(null);
        WodeFragment me = wode(main);
        // The eye-care switch stores the night flag and stays checked.
        me.getView().findViewById(R.id.togglebutton_huyan).performClick();
        idle(50);
        assertTrue(SPUtil.getInstance().getIsNight());
        assertTrue(((ToggleButton) me.getView().findViewById(R.id.togglebutton_huyan)).isChecked());

        ToggleButton push = me.getView().findViewById(R.id.togglebtn);
        // A fresh install starts with push on, so one click turns the stored push setting off.
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(SPUtil.getInstance().getPushSetting());

        File picture = cacheFile(2048);
        // The Me tab's clear entry also asks first, confirms with its negative button, and deletes
        // the planted file through the started service.
        me.getView().findViewById(R.id.my_clear_ll).performClick();
        idle(50);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(50);
        AppDriver.runStartedServices();
        assertFalse(picture.exists());

        assertNotNull(RecordsTest.open(main, R.id.my_about_ll, AboutActivity.class));
        // The privacy entry opens JustWebViewActivity and passes the page's URL and title as
        // extras.
        JustWebViewActivity privacy = RecordsTest.open(main, R.id.my_yinsi_ll, JustWebViewActivity.class);
        assertEquals("https://app.union-news.example/jhxt/download/privacy.html", privacy.getIntent().getStringExtra("url"));
        assertEquals("隐私政策", privacy.getIntent().getStringExtra("title"));
    }
}
