/*
 * Robolectric tests that drive the welfare tiles of the main screen from a fresh install against a
 * shared backend stub. They check which screen each tile opens, the page it loads, the disclaimer
 * and coupon dialogs, the notices and help pages, and which requests reach the server. Each test
 * resets state in fresh(), starts MainActivity through start() as a guest, member or non-member,
 * opens a tile with tile() or open(), then polls with waitFor until the asynchronous work settles.
 * The static helpers url(), text(), toasted() and help() read results off the screens. Tiles
 * ignore a second click within 500 ms, so tests idle before opening a tile again.
 */
package com.tj.zgnews.module.laborunion;

import static com.tj.zgnews.backend.AppDriver.dialog;
import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.custorm.InputInfoDialog;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.laborunion.activity.HelpActivity;
import com.tj.zgnews.module.laborunion.activity.NeedUidWebviewActivity;
import com.tj.zgnews.module.laborunion.activity.SportHtmlActivity;
import com.tj.zgnews.module.laborunion.activity.SportHtmlActivityELM;
import com.tj.zgnews.module.laborunion.activity.SportHtmlActivityNew;
import com.tj.zgnews.module.laborunion.activity.WatchMovieActivity;
import com.tj.zgnews.module.laborunion.activity.WatchMovieActivityNew;
import com.tj.zgnews.module.laborunion.activity.WebRTCActivity;
import com.tj.zgnews.module.laborunion.dialog.QuanListDialog;
import com.tj.zgnews.module.oa.dialog.GoToLoginDialog;
import com.tj.zgnews.module.oa.dialog.MianzeDialog;
import com.tj.zgnews.module.personal.RecordsTest;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    /**
     * MEMBER is the login the tests expect to hold union credit, and NON_MEMBER the one expected
     * to be refused.
     */
    private static final String MEMBER = "13800000001";
    private static final String NON_MEMBER = "13800000002";
    /**
     * Taken from BackendServer.shared() before each test; its requests() and answers() logs are
     * what the assertions count.
     */
    private BackendServer server;

    @Before
    public void fresh() throws Exception {
        // Runs before every test, so each starts from AppDriver's fresh-install state; the single
        // getAgree request counted in the disclaimer test depends on nothing being agreed
        // beforehand.
        AppDriver.freshInstall();
        server = BackendServer.shared();
    }

    /** The app from its start, with the user (null: a guest). */
    public static MainActivity start(String mobile) throws Exception {
        // Login happens only after the main screen exists, so a null mobile leaves the app as a
        // guest.
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        if (mobile != null) {
            RecordsTest.login(mobile);
        }
        return main;
    }

    /** Clicks the titled tile of the main screen's tab (4 services, 5 union). */
    public static void tile(MainActivity main, int tab, String title) {
        // Selecting the tab only swaps content, so the tile is searched for under fl_main_content
        // after a short idle.
        main.selectTab(tab);
        idle(200);
        View root = main.findViewById(R.id.fl_main_content);
        // A one-element array because the lambda cannot assign a local; it carries the match out
        // of waitFor.
        View[] found = new View[1];
        waitFor(() -> {
            int exactly = View.MeasureSpec.EXACTLY;
            // Each poll forces a 480 by 4000 px layout, so tiles that load late are placed before
            // find() looks for them.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly));
            root.layout(0, 0, 480, 4000);
            return (found[0] = find(root, title)) != null;
        }, 8000);
        View item = found[0];
        // The match is the title TextView; climbing parents up to the view with id item reaches
        // the tile that takes the click.
        while (item.getId() != R.id.item) {
            item = (View) item.getParent();
        }
        // The short idle lets the work posted by the click run before the caller looks for a
        // started activity.
        item.performClick();
        idle(50);
    }

    private static View find(View view, String text) {
        // Only shown TextViews whose whole text equals the title match, so a title that is a part
        // of a longer label is not found.
        return AppDriver.find(view, v -> v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }


    /**
     * Clicks the tile, then takes the activity of the given type that it started; the matchmaking
     * and congress tests assert null from AppDriver.next when no such activity is started.
     */
    public static <T extends Activity> T open(MainActivity main, int tab, String title, Class<T> type) {
        tile(main, tab, title);
        T screen = AppDriver.next(main, type);
        idle(300);
        return screen;
    }

    /**
     * Scans every toast shown since the app started, not just the latest, and skips toasts without
     * a custom view; returns false if no match appears within 8 seconds.
     */
    public static boolean toasted(String text) {
        return waitFor(() -> {
            for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                if (toast.getView() != null && text.equals(((TextView) toast.getView().findViewById(R.id.message)).getText().toString())) {
                    return true;
                }
            }
            return false;
        }, 8000);
    }

    public static String url(Activity screen) {
        return url(screen, R.id.webview_id);
    }

    /**
     * Reads the X5 WebView's URL once it is non-null; the waitFor result is ignored, so after 8
     * seconds this returns whatever getUrl gives, possibly null.
     */
    public static String url(Activity screen, int id) {
        com.tencent.smtt.sdk.WebView web = screen.findViewById(id);
        waitFor(() -> web.getUrl() != null, 8000);
        return web.getUrl();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Expected URLs are built from the stub's own address, so assertions hold whatever port it
     * serves on.
     */
    private String seedUrl(String path) {
        return server.url() + path; // a link of seed/welfare_pages.json
    }

    /** The URL that the help page of the screen's help icon loads. */
    public static String help(Activity screen) {
        // The help page uses the platform WebView rather than X5, so its URL comes from the
        // Robolectric shadow's last loaded URL.
        screen.findViewById(R.id.showhelp_tool_bar).performClick();
        HelpActivity help = AppDriver.next(screen, HelpActivity.class);
        android.webkit.WebView web = help.findViewById(R.id.help_webview);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 8000);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void freeMovieTicketsAfterTheDisclaimerWithTheirTabsNoticeAndHelp() throws Exception {
        MainActivity main = start(MEMBER);
        WatchMovieActivityNew movies = open(main, 4, "免费观影", WatchMovieActivityNew.class);
        // A member's first visit must show the disclaimer, whose webview loads the movie agreement
        // page; agreeing must close it.
        assertTrue(waitFor(() -> dialog() instanceof MianzeDialog && dialog().isShowing(), 8000));
        MianzeDialog disclaimer = (MianzeDialog) dialog();
        assertEquals(seedUrl("help.union-portal.example/agree/movie.html"),
                shadowOf((android.webkit.WebView) disclaimer.findViewById(R.id.dialog_webview)).getLastLoadedUrl());
        AppDriver.click(disclaimer, R.id.tv_yes);
        assertTrue(waitFor(() -> !disclaimer.isShowing(), 8000));

        // The partner base URL the app keeps in SPUtil; the movie page is that base plus ?type=10,
        // while the ticket tab loads the bare base.
        String films = SPUtil.getInstance().getFangZhengUrl();
        assertEquals(seedUrl("partner.example/tickets/"), films);
        assertEquals(films + "?type=10", url(movies));
        assertTrue(waitFor(() -> text(movies, R.id.notice_text).startsWith("免费观影每月"), 8000));
        // canLoadNextPage depends on the loaded credit, so the test waits for userCreditEntity
        // before asking it.
        assertTrue(waitFor(() -> movies.userCreditEntity != null, 8000));
        assertTrue(movies.canLoadNextPage(films + "union/mobile/cinema/caseDetail.jhtml?id=7"));

        // ll_piaoquan shows the second fragment, index 1, and ll_dianying switches back before the
        // help icon is used.
        movies.findViewById(R.id.ll_piaoquan).performClick();
        idle(100);
        android.support.v4.app.Fragment tickets = movies.getSupportFragmentManager().getFragments().get(1);
        assertFalse(tickets.isHidden());
        assertEquals(films, ((com.tencent.smtt.sdk.WebView) tickets.getView().findViewById(R.id.webview_id)).getUrl());
        movies.findViewById(R.id.ll_dianying).performClick();
        idle(100);
        assertEquals(seedUrl("help.union-portal.example/use/movie.html"), help(movies));

        // agreed once: the next visit asks no more
        idle(520); // the tiles take no second click within 500 ms
        open(main, 4, "免费观影", WatchMovieActivityNew.class);
        // Two 200 answers to isShow mean both visits checked the agreement, yet only one getAgree
        // request means the second visit did not ask again.
        assertTrue(waitFor(() -> server.answers().stream().filter("200 ThirdAgreement/isShow"::equals).count() == 2, 8000));
        assertEquals(1, server.requests().stream().filter("ThirdAgreement/getAgree"::equals).count());
    }

    @Test
    public void moviesAskAGuestToLogInRefuseDetailsWithoutCreditAndCloseOnDisagreeing() throws Exception {
        MainActivity main = start(null);
        tile(main, 4, "免费观影");
        // A guest gets a toast and is sent to LoginActivity instead of the movie screen.
        assertTrue(toasted("请先登录"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        RecordsTest.login(NON_MEMBER);
        idle(600); // the tiles take no second click within 500 ms
        WatchMovieActivityNew movies = open(main, 4, "免费观影", WatchMovieActivityNew.class);
        assertTrue(waitFor(() -> movies.userCreditEntity != null, 8000));
        // The non-member's credit carries the refusal message, and detail pages under the partner
        // base are then not loaded.
        assertEquals("您暂无免费观影的参与资格", movies.userCreditEntity.msg);
        assertFalse(movies.canLoadNextPage(SPUtil.getInstance().getFangZhengUrl() + "union/mobile/cinema/caseDetail.jhtml?id=7"));
        assertTrue(waitFor(() -> dialog() instanceof MianzeDialog && dialog().isShowing(), 8000));
        // Disagreeing with the disclaimer finishes the movie screen.
        AppDriver.click(dialog(), R.id.tv_no);
        assertTrue(movies.isFinishing());

        // the old movie screen, which nothing opens, shows the card partner's page
        WatchMovieActivity old = Robolectric.buildActivity(WatchMovieActivity.class).setup().get();
        assertEquals("http://gh5.moviecard.com.cn/#/indexs", url(old));
        // The ll_qiangpiao tab switches the old screen from its fixed card page to the partner
        // base URL in SPUtil.
        old.findViewById(R.id.ll_qiangpiao).performClick();
        assertEquals(SPUtil.getInstance().getFangZhengUrl(), url(old));
    }

    @Test
    public void shopSignsAMemberInAndLetsThemOpenGoodsWhileANonMemberIsAskedToVerify() throws Exception {
        MainActivity main = start(MEMBER);
        SportHtmlActivityNew shop = open(main, 4, "惠享超市", SportHtmlActivityNew.class);
        assertEquals(seedUrl("shop.example/"), url(shop, R.id.view));
        assertTrue(waitFor(() -> dialog() instanceof MianzeDialog && dialog().isShowing(), 8000));
        AppDriver.click(dialog(), R.id.tv_yes);
                // Agreeing to the shop disclaimer triggers the getPraiseLogin request that signs
                // the member in.
                assertTrue(waitFor(() -> server.requests().contains("User/getPraiseLogin"), 8000));
        assertTrue(waitFor(() -> shop.userCreditEntity != null, 8000));
        assertTrue(shop.canLoadNextPage("https://shop.example/wscgoods/detail/2f8x"));
        assertTrue(waitFor(() -> text(shop, R.id.notice_text).startsWith("惠享超市商品"), 8000));
        assertEquals(seedUrl("help.union-portal.example/use/youzan.html"), help(shop));

        RecordsTest.login(NON_MEMBER);
        idle(600);
        SportHtmlActivityNew readOnly = open(main, 4, "惠享超市", SportHtmlActivityNew.class);
        assertTrue(waitFor(() -> readOnly.userCreditEntity != null, 8000));
        // With a non-member's credit, the goods detail page is refused.
        assertFalse(readOnly.canLoadNextPage("https://shop.example/wscgoods/detail/2f8x"));
        assertTrue(waitFor(() -> dialog() instanceof MianzeDialog && dialog().isShowing(), 8000));
        AppDriver.click(dialog(), R.id.tv_yes);
        View page = ((com.tencent.smtt.sdk.WebView) readOnly.findViewById(R.id.view)).getView();
        // A press at (100,100) released 50 ms later at (110,105) is a tap; for the non-member it
        // raises GoToLoginDialog, whose yes button leads to InputInfoDialog.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 110, 105, 0));
        assertTrue(dialog() instanceof GoToLoginDialog);
        AppDriver.click(dialog(), R.id.tv_yes);
        assertTrue(dialog() instanceof InputInfoDialog);
    }

    @Test
    public void showTicketsAndBallGamesOpenThePartnerPageWithTheirNoticeAndHelp() throws Exception {
        MainActivity main = start(MEMBER);
        // The same SportHtmlActivity serves both ticket and ball tiles; its toolbar title follows
        // the tile clicked.
        SportHtmlActivity tickets = open(main, 4, "文演抢票", SportHtmlActivity.class);
        assertEquals("文演抢票", text(tickets, R.id.title_toolbar));
        assertEquals(SPUtil.getInstance().getFangZhengUrl(), url(tickets));
        assertTrue(waitFor(() -> text(tickets, R.id.notice_text).startsWith("文演抢票、免费打球"), 8000));
        assertEquals(seedUrl("help.union-portal.example/use/sport.html"), help(tickets));
        idle(600);
        SportHtmlActivity ball = open(main, 4, "免费打球", SportHtmlActivity.class);
        assertEquals("免费打球", text(ball, R.id.title_toolbar));
        ball.findViewById(R.id.tool_bar_close).performClick();
        assertTrue(ball.isFinishing());
    }

    @Test
    public void mealCouponsAreGrabbedOncePerMemberUntilTheyRunOut() throws Exception {
        MainActivity main = start(MEMBER);
        SportHtmlActivityELM meals = open(main, 4, "优惠送餐", SportHtmlActivityELM.class);
        assertEquals("https://h5.ele.me/#from=coupon:tongcheng", url(meals));
        // The coupon dialog opens by itself once the screen allows further pages.
        assertTrue(waitFor(() -> dialog() instanceof QuanListDialog && meals.canLoadNextPage(), 8000));
        QuanListDialog coupons = (QuanListDialog) dialog();
        // wide enough for the coupon texts: most of the screen
        assertTrue(waitFor(() -> coupons.getWindow().getDecorView().getWidth() * 10 > meals.getWindow().getDecorView().getWidth() * 8, 8000));
        RecyclerView rows = layout(coupons.findViewById(R.id.my_quan_recyclist));
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("午餐满30减15元券", ((TextView) rows.getChildAt(0).findViewById(R.id.quan_name)).getText().toString());

        // The first grab on row 0 succeeds and deducts credit via eleDecCredit; a second grab on
        // it is refused, and row 2 is not yet open.
        grab(rows, 0);
        assertTrue(toasted("抢券成功，午餐满30减15元券已放入您的饿了么账户"));
        assertTrue(waitFor(() -> server.requests().contains("UserCredit/eleDecCredit"), 8000));
        grab(rows, 0);
        assertTrue(toasted("您已参与本场活动,请下次再试"));
        grab(rows, 2);
        assertTrue(toasted("活动尚未开始"));
        assertTrue(waitFor(() -> text(meals, R.id.notice_text).startsWith("优惠送餐券"), 8000));
    }

    @Test
    public void mealCouponsNeedTheEntryCredit() throws Exception {
        MainActivity main = start(NON_MEMBER);
        SportHtmlActivityELM meals = open(main, 4, "优惠送餐", SportHtmlActivityELM.class);
        // Both the dialog and the credit must be ready before grabbing, or the refusal toast may
        // not reflect the credit.
        assertTrue(waitFor(() -> dialog() instanceof QuanListDialog && meals.userCreditEntity != null, 8000));
        RecyclerView rows = layout(dialog().findViewById(R.id.my_quan_recyclist));
        grab(rows, 0);
        assertTrue(toasted("您暂无优惠送餐的参与资格"));
        // A refused grab must send no getTicket request at all.
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("getTicket")));
    }

    /**
     * RecyclerView children exist only after layout, so rows are laid out again before the click;
     * child index matches adapter position only while every row fits in the 1600 px layout.
     */
    private static void grab(RecyclerView rows, int position) {
        idle(100);
        layout(rows);
        rows.getChildAt(position).findViewById(R.id.quan_root).performClick();
        idle(300);
    }

    private static RecyclerView layout(RecyclerView rows) {
        // Measure specs of 0 are UNSPECIFIED for both dimensions, so the list takes whatever size
        // its rows ask for.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        return rows;
    }

    @Test
    public void matchmakingOpensForAMemberWithTheirUid() throws Exception {
        MainActivity main = start(MEMBER);
        NeedUidWebviewActivity match = open(main, 4, "在线红娘", NeedUidWebviewActivity.class);
        assertEquals("在线红娘", text(match, R.id.title_toolbar));
        // The matchmaking URL carries the member's uid, 1001, followed by a token.
        assertTrue(url(match).startsWith("https://app.union-portal.example/web/m.php?s=/Matchmaker/index/uid/1001/_token/"));
        assertTrue(waitFor(() -> text(match, R.id.notice_text).startsWith("在线红娘仅面向"), 8000));
        assertEquals(seedUrl("help.union-portal.example/use/zxhn.html"), help(match));

        RecordsTest.login(NON_MEMBER);
        idle(600);
        tile(main, 4, "在线红娘");
        // For a non-member the tile starts no activity and shows a dialog instead.
        assertNull(AppDriver.next(main, NeedUidWebviewActivity.class));
        assertTrue(dialog().isShowing());
    }

    @Test
    public void workersCongressOpensOnceCameraAndMicrophoneAreAllowed() throws Exception {
        MainActivity main = start(MEMBER);
        tile(main, 5, "云端职代会");
        // Without camera and microphone permission the congress tile starts no WebRTCActivity;
        // granting both and waiting past the click guard lets it open.
        assertNull(AppDriver.next(main, WebRTCActivity.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        idle(600);
        WebRTCActivity congress = open(main, 5, "云端职代会", WebRTCActivity.class);
        assertEquals("云端职代会", text(congress, R.id.title_toolbar));
        assertEquals("https://wkc.news-portal.example/", url(congress));
    }
}
