/*
 * Drives the app through Robolectric against the shared BackendServer, with AppDriver.freshInstall
 * run before every test. It covers five paths: a first start that ends on the main screen with the
 * server's news channels, a refusal of the agreement dialog, a later start that shows the ads the
 * first start cached and opens their link, the intro pages with no countdown, and a channel answer
 * with no channels. Answers arrive off the main thread, so checks poll with AppDriver.waitFor and
 * a timeout in milliseconds. The test that reroutes an endpoint calls reset in a finally block, so
 * the reset runs even when an assertion fails.
 */
package com.tj.zgnews.module;

import static com.tj.zgnews.backend.AppDriver.click;
import static com.tj.zgnews.backend.AppDriver.dialog;
import static com.tj.zgnews.backend.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.HtmlActivity;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.module.news.ZixunFragment;
import com.tj.zgnews.module.yinsizhengce.XieyiDialog;
import com.tj.zgnews.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshInstall() throws Exception {
        AppDriver.freshInstall();
    }

    @Test
    public void firstStartReachesTheNewsChannelsOfTheServer() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        assertNotNull(main);
        assertTrue(SPUtil.getInstance().getHasAgreed());
        assertFalse(SPUtil.getInstance().getIsFirst());
        // Six is the count of channels this test expects to be stored as chosen, meaning the rows
        // whose ischoice column is "1"; the news tab below expects the same six pages.
        assertEquals(6, DataSupport.where("ischoice = ?", "1").find(NewsChannelBean.class).size());
        // App.onCreate's notice fetch, sent before anything else, was answered
        assertTrue(AppDriver.waitFor(() -> "会员积分可在惠享超市、免费观影中使用".equals(SPUtil.getInstance().getHGTipsMsg()), 8000));

        // Tab 1 is the news tab. The idle lets the fragment switch run, after which the manager
        // lists the home fragment at index 0 and the news fragment at index 1.
        main.selectTab(1);
        idle(300);
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        ZixunFragment news = (ZixunFragment) main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(home.isHidden());
        assertFalse(news.isHidden());
        ViewPager pages = news.getView().findViewById(R.id.news_pager);
        AppDriver.waitFor(() -> pages.getAdapter() != null, 8000); // the channels are read off the main thread
        // The first page's title is the first chosen channel, and the page count matches the six
        // stored rows.
        assertEquals("要闻", pages.getAdapter().getPageTitle(0));
        assertEquals(6, pages.getAdapter().getCount());
    }

    @Test
    public void refusingTheAgreementClosesTheAppAndAsksAgainNextTime() {
        WelcomeActivity welcome = AppDriver.launch();
        // tv_no is the refusal button of the agreement dialog shown on launch.
        click(dialog(), R.id.tv_no);
        assertTrue(welcome.isFinishing());
        assertFalse(SPUtil.getInstance().getHasAgreed());

        // A second launch of the same install shows the agreement again, because the refusal left
        // the agreed flag false.
        AppDriver.launch();
        assertTrue(dialog() instanceof XieyiDialog);
        assertTrue(dialog().isShowing());
    }

    @Test
    public void laterStartShowsTheCachedAdsAndOpensTheirLink() throws Exception {
        AppDriver.firstStart(ScreenRecorder.NONE);
        // the first start's welcome page has cached the ads that the server answered it
        assertTrue(AppDriver.waitFor(() -> SPUtil.getInstance().getWelcome() != null, 8000));
        WelcomeActivity welcome = AppDriver.launch();
        ViewPager ads = welcome.findViewById(R.id.viewpager);
        assertTrue(AppDriver.waitFor(() -> ads.getAdapter() != null && ads.getAdapter().getCount() == 2, 8000));
        TextView skip = welcome.findViewById(R.id.tv_welcome_skip);
        // The skip label ends with this text only once the countdown has written it.
        assertTrue(AppDriver.waitFor(() -> skip.getText().toString().endsWith("跳过"), 8000));

        // Tapping the first ad page opens its link in HtmlActivity. The link is the server's base
        // URL plus the ad's path, and it is checked both as the intent's extra and as the
        // WebView's last loaded URL.
        ads.getChildAt(0).performClick();
        HtmlActivity page = AppDriver.next(welcome, HtmlActivity.class);
        String link = BackendServer.shared().url() + "app.news-portal.example/web/ad/1.html";
        assertEquals(link, page.getIntent().getStringExtra("url"));
        assertEquals(link, shadowOf((android.webkit.WebView) page.findViewById(R.id.webview_id)).getLastLoadedUrl());

        // back from the link, the countdown leaves for the main screen, and only once
        welcome.onRestart();
        // A one-element array, so the lambda, which needs an effectively final local, can keep the
        // count across calls.
        int[] mains = {0};
        BooleanSupplier mainStarted = () -> {
            // Drains every intent started since the last call, so each MainActivity start is
            // counted once even when the supplier is polled many times.
            for (Intent i; (i = shadowOf(welcome).getNextStartedActivity()) != null; ) {
                mains[0] += MainActivity.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
            }
            return mains[0] > 0;
        };
        try {
            assertTrue(AppDriver.waitFor(mainStarted, 15000));
            // For three more seconds no second MainActivity start may appear; waitFor returns
            // false when its condition never held.
            assertFalse(AppDriver.waitFor(() -> mainStarted.getAsBoolean() && mains[0] > 1, 3000));
        } finally {
            // Cancelled in finally so the welcome countdown stops even when an assertion above
            // fails.
            welcome.timer.cancel();
        }
    }

    @Test
    public void noTimerLeavesTheIntroBeforeTheUserEnters() {
        WelcomeActivity welcome = AppDriver.launch();
        // Both the agreement and the dialog after it are accepted, which leaves the welcome screen
        // on its three intro pages.
        click(dialog(), R.id.tv_yes);
        click(dialog(), R.id.tv_yes);
        ViewPager intro = welcome.findViewById(R.id.viewpager);
        assertTrue(AppDriver.waitFor(() -> intro.getAdapter() != null && intro.getAdapter().getCount() == 3, 8000));
        // For four seconds the screen neither finishes nor starts another activity, and the skip
        // label stays hidden.
        assertFalse(AppDriver.waitFor(() -> welcome.isFinishing() || shadowOf(welcome).peekNextStartedActivity() != null, 4000));
        assertEquals(View.GONE, welcome.findViewById(R.id.tv_welcome_skip).getVisibility());
    }

    @Test
    public void anEmptyChannelAnswerLeavesTheNewsTabWithoutPages() throws Exception {
        BackendServer server = BackendServer.shared();
        // The channel list endpoint answers with BackendServer.empty() for this test only.
        server.route("Type/getTypeListCache", r -> BackendServer.empty());
        try {
            MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
            assertEquals(0, DataSupport.findAll(NewsChannelBean.class).size());
            main.selectTab(1);
            idle(300);
            ZixunFragment news = (ZixunFragment) main.getSupportFragmentManager().getFragments().get(1);
            ViewPager pages = news.getView().findViewById(R.id.news_pager);
            // The wait's result is not asserted: with no channels the adapter may stay null, and
            // the check below accepts either a null adapter or one with no pages.
            AppDriver.waitFor(() -> pages.getAdapter() != null, 8000); // set, pages or none, once the channels are read
            assertTrue(pages.getAdapter() == null || pages.getAdapter().getCount() == 0);
        } finally {
            server.reset();
        }
    }
}
