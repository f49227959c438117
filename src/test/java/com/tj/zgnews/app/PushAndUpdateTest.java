/*
 * Robolectric tests drive the app through push-style broadcasts and through MainActivity, starting
 * from AppDriver.freshInstall before each test. openNotification sends an opened-notification
 * broadcast with a JSON extra and returns the next activity the application started, so each call
 * checks one routing decision. The other tests check two things. A message naming another device
 * clears the stored user. The update dialog downloads from BackendServer without starting any view
 * intent.
 */
package com.tj.zgnews.app;

import static com.tj.zgnews.backend.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.model.usercenter.UserBean;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.live.activity.LiveDetailActivity;
import com.tj.zgnews.module.news.activity.NewsAlbum_Activity;
import com.tj.zgnews.module.news.activity.NewsDetailActivity;
import com.tj.zgnews.module.personal.acticity.PushListActivity;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushAndUpdateTest {
    private Application app;

    @Before
    public void freshInstall() throws Exception {
        AppDriver.freshInstall();
        app = RuntimeEnvironment.getApplication();
    }

    private Intent openNotification(String extra) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory("com.tj.zgnews").putExtra("cn.jpush.android.EXTRA", extra));
        idle(20);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationOpensTheScreenOfItsRtype() {
        // rtype picks the screen: 1 opens the article with nid passed on, 2 the album and 14 the
        // live page. rvalue may sit inside data or beside it.
        Intent article = openNotification("{\"data\":{\"nid\":\"88\",\"tid\":\"1001\",\"rtype\":\"1\",\"voteflag\":\"0\"}}");
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("88", article.getStringExtra("nid"));

        Intent album = openNotification("{\"rvalue\":\"5\",\"data\":{\"nid\":\"89\",\"rtype\":\"2\"}}");
        assertEquals(NewsAlbum_Activity.class.getName(), album.getComponent().getClassName());
        Intent live = openNotification("{\"data\":{\"nid\":\"90\",\"rtype\":\"14\",\"rvalue\":\"7\"}}");
        assertEquals(LiveDetailActivity.class.getName(), live.getComponent().getClassName());
        // With no data, atype 11 opens the push inbox. atype 1 starts nothing, so
        // getNextStartedActivity returns null.
        Intent inbox = openNotification("{\"atype\":\"11\"}");
        assertEquals(PushListActivity.class.getName(), inbox.getComponent().getClassName());
        assertNull(openNotification("{\"atype\":\"1\"}"));
    }

    @Test
    public void loginOnAnotherDeviceLogsThisOneOut() {
        UserBean user = new UserBean();
        user.setUid("1001");
        SPUtil.getInstance().setUser(user);
        // The same Intent is reused. The second putExtra replaces the extra, so the second
        // broadcast carries only the other device id.
        Intent message = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory("com.tj.zgnews");

        // A message carrying this install's own id must leave the login in place.
        app.sendBroadcast(message.putExtra("cn.jpush.android.EXTRA", "{\"device\":\"" + DeviceUtils.getMyUUID(app) + "\"}"));
        idle(20);
        assertNotNull(SPUtil.getInstance().getUser());

        app.sendBroadcast(message.putExtra("cn.jpush.android.EXTRA", "{\"device\":\"other-phone\"}"));
        idle(20);
        // Besides clearing the user, the app must have sent a broadcast with the quit action.
        assertNull(SPUtil.getInstance().getUser());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.hzpd.cms.quit".equals(i.getAction())));
    }

    @Test
    public void mainScreenOffersTheServersNewVersionAndInstallsNoUnverifiedPackage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is recognised by its button text and then by a line of the release notes,
        // each waited for with a limit of 8000.
        assertTrue(AppDriver.waitFor(() -> find(main.getWindow().getDecorView(), "立即升级") != null, 8000));
        assertNotNull(find(main.getWindow().getDecorView(), "2. 修复已知问题"));

        find(main.getWindow().getDecorView(), "立即升级").performClick();
        // BackendServer records request paths, so this confirms the click started the package
        // download.
        assertTrue(AppDriver.waitFor(() -> BackendServer.shared().requests().contains("download/zgnews.apk"), 8000));
        // the host can't read a package's signatures, so the download is never confirmed as this
        // app's and no installer opens: it is deleted and the download dialog closes
        java.io.File apk = new java.io.File(main.getExternalCacheDir(), "qilianshan_update.apk");
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.download_percentage) == null && !apk.exists(), 8000));
        Intent started;
        // Drains every activity the screen started. None may be ACTION_VIEW, the intent Android
        // uses to open an installer.
        while ((started = shadowOf(main).getNextStartedActivity()) != null) {
            assertTrue(!Intent.ACTION_VIEW.equals(started.getAction()));
        }
    }

    /**
     * The predicate accepts any TextView whose text contains the fragment, so part of a label is
     * enough.
     */
    private static View find(View view, String text) {
        return AppDriver.find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }
}
