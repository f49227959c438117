/*
 * Robolectric tests that open the app's tab-5 tiles and its OA entries, then check which activity
 * each one starts, its toolbar title and the URL its web view loads. Every test starts from
 * AppDriver.freshInstall and takes the shared BackendServer. It then launches MainActivity through
 * WelfareTest.start, passing a mobile number to log in or null for a guest, and opens tiles with
 * WelfareTest.open. Links that come from the server begin with server.url(), while fixed external
 * links are compared as they stand. The helpers system, layout, item and row reach the platform
 * view inside the X5 web view, and lay out RecyclerViews so their rows can be clicked.
 */
package com.tj.zgnews.module.oa;

import static com.tj.zgnews.backend.AppDriver.dialog;
import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static com.tj.zgnews.module.laborunion.WelfareTest.open;
import static com.tj.zgnews.module.laborunion.WelfareTest.start;
import static com.tj.zgnews.module.laborunion.WelfareTest.text;
import static com.tj.zgnews.module.laborunion.WelfareTest.tile;
import static com.tj.zgnews.module.laborunion.WelfareTest.toasted;
import static com.tj.zgnews.module.laborunion.WelfareTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.laborunion.activity.HelpActivity;
import com.tj.zgnews.module.laborunion.activity.JustWebViewActivity;
import com.tj.zgnews.module.laborunion.activity.OAWebviewActivity;
import com.tj.zgnews.module.laborunion.dialog.OfficerapplyDialog;
import com.tj.zgnews.module.oa.activity.CarActivity;
import com.tj.zgnews.module.oa.activity.FoodActivity;
import com.tj.zgnews.module.oa.activity.MeetingActivity;
import com.tj.zgnews.module.oa.activity.MenuDetailActivity;
import com.tj.zgnews.module.oa.activity.OaCarYuYueActivity;
import com.tj.zgnews.module.oa.activity.OaFoodYuYueActivity;
import com.tj.zgnews.module.oa.activity.OaMainActivity;
import com.tj.zgnews.module.oa.activity.OaMeetingYuYueActivity;
import com.tj.zgnews.module.organization.X5WebViewActivity;
import com.tj.zgnews.module.organization.activity.EducationHtmlActivity;
import com.tj.zgnews.module.organization.activity.NormalHtmlActivity;
import com.tj.zgnews.module.organization.activity.TestHtmlActivity;
import com.tj.zgnews.module.personal.RecordsTest;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.module.personal.WodeFragment;
import com.tj.zgnews.module.psylogicalconsult.PsylogicalMainActivity;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OaAndWebTilesTest {
    /**
     * Set before each test in fresh(). All tests share this one server instance, so a test that
     * changes users on it must reset it.
     */
    private BackendServer server;

    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
        server = BackendServer.shared();
    }

    /**
     * The X5 WebView wraps a platform android.webkit.WebView, and getView() returns that inner
     * view. Casting it lets shadowOf read the JavaScript interfaces and the download listener that
     * the activity registered on it.
     */
    private static android.webkit.WebView system(Activity screen) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) screen.findViewById(R.id.webview_id)).getView();
    }

    @Test
    public void unionTabWebTilesLoadTheLinksTheServerNames() throws Exception {
        // Logging in with 13800000001 makes the app use uid 1001, which shows up in the study,
        // book and OA links asserted below.
        MainActivity main = start("13800000001");
        NormalHtmlActivity survey = open(main, 5, "在线问卷", NormalHtmlActivity.class);
        assertEquals("在线问卷", text(survey, R.id.title_toolbar));
        // The expected link is server.url() followed by host and path, so the tile loads the
        // address the server gave it.
        assertEquals(server.url() + "survey.union-portal.example/h5/question.html", url(survey));
        // Every further tile click on the same MainActivity in these tests comes after a 600 ms
        // idle like this one.
        idle(600);
        assertEquals(server.url() + "jobs.union-portal.example/h5/list.html", url(open(main, 5, "求职信息", NormalHtmlActivity.class)));
        idle(600);
        assertEquals(server.url() + "aid.union-portal.example/h5/difficult.html", url(open(main, 5, "职工帮扶", NormalHtmlActivity.class)));
        idle(600);
        EducationHtmlActivity study = open(main, 5, "在线学习", EducationHtmlActivity.class);
        // The study link carries the logged-in user's uid and mobile as query parameters: uid=1001
        // and mobile=13800000001.
        assertEquals(server.url() + "study.union-portal.example/h5/index.html?uid=1001&mobile=13800000001", url(study));
        idle(600);
        JustWebViewActivity books = open(main, 5, "职工书屋", JustWebViewActivity.class);
        assertEquals("职工书屋", text(books, R.id.title_toolbar));
        // The sign value differs from run to run, so only its shape is checked: userId=1001
        // somewhere in the query, and a sign of exactly 32 lowercase hex digits at the end.
        assertTrue(url(books).matches("https://open\\.dzzgsw\\.com/weixin/index\\.html\\?.*userId=1001.*&sign=[0-9a-f]{32}"));
        idle(600);
        // These tiles load fixed external addresses that do not pass through server.url().
        assertEquals("https://www.union-portal.example/lmxyzxh5.shtml", url(open(main, 5, "疗休养基地", JustWebViewActivity.class)));
        idle(600);
        JustWebViewActivity vr = open(main, 5, "VR展馆", JustWebViewActivity.class);
        assertEquals("https://app.union-portal.example/files/H5/jszg/index.html", url(vr));
        // The toolbar's close view finishes the web activity directly.
        vr.findViewById(R.id.tool_bar_close).performClick();
        assertTrue(vr.isFinishing());
        idle(600);
        assertEquals("https://www.12351.cn/go/?agentId=YOUR_AGENT_ID#/", url(open(main, 5, "全总法务", JustWebViewActivity.class)));
    }

    @Test
    public void webTilesKeepTheirLoginAndMembershipGates() throws Exception {
        // Null starts MainActivity as a guest, so tiles behind a login gate are refused.
        MainActivity main = start(null);
        // tile() only clicks; it does not expect an activity. For a guest this tile shows the
        // "please log in first" toast and starts LoginActivity.
        tile(main, 5, "职工帮扶");
        assertTrue(toasted("请先登录"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        idle(600);
        // a guest studies as the server's sample user
        EducationHtmlActivity study = open(main, 5, "在线学习", EducationHtmlActivity.class);
        assertEquals(server.url() + "study.union-portal.example/h5/index.html?uid=1&mobile=11111111111", url(study));
        idle(600);
        // This tile has no login gate, so a guest reaches its fixed address.
        assertEquals("http://skills.kjcxchina.com/m/", url(open(main, 5, "技能强国", JustWebViewActivity.class)));

        // Logs in 13800000002 while the same MainActivity stays open. That user is not a union
        // member, so the jobs tile shows the refusal toast and no NormalHtmlActivity is started.
        RecordsTest.login("13800000002");
        idle(600);
        tile(main, 5, "求职信息");
        assertTrue(toasted("您不是工会会员，不能进行此操作"));
        assertNull(AppDriver.next(main, NormalHtmlActivity.class));
    }

    @Test
    public void aFlagTheServerDoesNotKnowLoadsNothing() throws Exception {
        start(null);
        // The number of answers before the two activities are built, so answered() only counts
        // replies to requests made after this point.
        int answered = server.answers().size();
        // Both activities are built directly with flags the server does not know. Each still asks
        // the server (ThirdConfig/getByflag, ThirdUse/getUse) and then loads no page.
        NormalHtmlActivity none = Robolectric.buildActivity(NormalHtmlActivity.class,
                new Intent().putExtra("flag", "nothing_url").putExtra("title", "空")).setup().get();
        HelpActivity noHelp = Robolectric.buildActivity(HelpActivity.class, new Intent().putExtra("flag", "nothing")).setup().get();
        assertTrue(waitFor(() -> AppDriver.answered(answered, "ThirdConfig/getByflag", "ThirdUse/getUse"), 8000));
        assertTrue(server.requests().contains("ThirdUse/getUse"));
        // The X5 view reports a null URL when nothing was loaded. The help page uses a platform
        // WebView, so its shadow's last loaded URL is read instead.
        assertNull(((com.tencent.smtt.sdk.WebView) none.findViewById(R.id.webview_id)).getUrl());
        assertNull(shadowOf((android.webkit.WebView) noHelp.findViewById(R.id.help_webview)).getLastLoadedUrl());
    }

    @Test
    public void psyPagesOpenInTheX5PageWithItsShareBridgeAndTheTestPageLoadsTheStudyLink() throws Exception {
        MainActivity main = start("13800000001");
        PsylogicalMainActivity psy = open(main, 5, "心理服务", PsylogicalMainActivity.class);
        psy.findViewById(R.id.xlzx_class_root).performClick();
        X5WebViewActivity page = AppDriver.next(psy, X5WebViewActivity.class);
        assertEquals("心理微课堂", text(page, R.id.title_toolbar));
        // The device segment is matched as any non-empty text; uid 1001 and siteid 21 are fixed.
        assertTrue(url(page).matches("https://app\\.psyservice\\.example/jhxt/api\\.php\\?s=/LawVideo/videoList/type/1/uid/1001/device/.+/siteid/21"));
        // The page registers itself as the JavaScript interface "H5listener". Calling sharefromh5
        // here does what the page's script would do: it opens the share dialog.
        X5WebViewActivity bridge = (X5WebViewActivity) shadowOf(system(page)).getJavascriptInterface("H5listener");
        bridge.sharefromh5("https://app.psyservice.example/video/3", "第三讲 缓解压力", "三个小方法");
        // Picking the ll_wxhy option of the share dialog makes the share request, which is logged
        // under the ShareSDK tag. The log shows the shared URL used both as titleUrl and as url.
        AppDriver.click(dialog(), R.id.ll_wxhy);
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").stream().anyMatch(l -> l.msg.contains("title=第三讲 缓解压力, "
                + "titleUrl=https://app.psyservice.example/video/3, text=三个小方法, url=https://app.psyservice.example/video/3")));
        psy.findViewById(R.id.xlzx_freeorgan_root).performClick();
        assertEquals("http://main.psyservice.example:81/files/bigscreen/organize/", url(AppDriver.next(psy, X5WebViewActivity.class)));

        // the test page, which nothing opens, asks the same study link
        PageCtrl.start2TestHtmlActivity(main, "jiaoyu");
        // This activity uses a platform WebView, and the link arrives asynchronously, so the test
        // waits up to 8000 ms for a load.
        TestHtmlActivity test = AppDriver.next(main, TestHtmlActivity.class);
        android.webkit.WebView web = test.findViewById(R.id.webview_id);
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 8000));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "study.union-portal.example/h5/index.html?uid=1001&"));
    }

    @Test
    public void cadreOpensTheOaPlatformWithItsBridgeDownloadsAndBack() throws Exception {
        MainActivity main = start("13800000001");
        // Tab 6 holds WodeFragment. The loop keeps the last WodeFragment found among the attached
        // fragments.
        main.selectTab(6);
        idle(200);
        WodeFragment me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            me = f instanceof WodeFragment ? (WodeFragment) f : me;
        }
        View entry = me.getView().findViewById(R.id.ll_oa);
        // User 1001 is not yet a cadre, so the first click offers OfficerapplyDialog. Confirming
        // it changes the stored user type to "3", and only the second click opens
        // OAWebviewActivity.
        entry.performClick();
        try {
            assertTrue(waitFor(() -> dialog() instanceof OfficerapplyDialog && dialog().isShowing(), 8000));
            AppDriver.click(dialog(), R.id.tv_yes);
            assertTrue(waitFor(() -> "3".equals(SPUtil.getInstance().getUser().getUsertype()), 8000));
            entry.performClick();
            OAWebviewActivity oa = AppDriver.next(main, OAWebviewActivity.class);
            String start = url(oa);
            // Only the prefix up to the token is fixed; the token value is not checked.
            assertTrue(start.startsWith("https://app.union-news.example/web/api.php?s=Oa/oaSystem/uid/1001/_token/"));
            assertEquals("工会信息工作平台", text(oa, R.id.title_toolbar));
            // The activity registers itself as the "interfaceforoa" bridge, so the bridge and the
            // screen are the same object.
            OAWebviewActivity bridge = (OAWebviewActivity) shadowOf(system(oa)).getJavascriptInterface("interfaceforoa");
            assertEquals(oa, bridge);
            // The bridge call takes effect through queued main-looper work, so idle runs it before
            // the visibility is read.
            bridge.hideorshowback(false);
            idle(50);
            assertEquals(View.GONE, oa.findViewById(R.id.ll_back).getVisibility());
            // The back bar is shown again before the back clicks below.
            bridge.hideorshowback(true);
            idle(50);

            // A download from the page shows the "start download" toast and queues exactly one
            // DownloadManager request.
            shadowOf(system(oa)).getDownloadListener().onDownloadStart(
                    "https://app.union-news.example/web/files/notice.pdf?v=2", "UA", "", "application/pdf", 1024);
            assertTrue(toasted("开始下载..."));
            assertEquals(1, shadowOf((android.app.DownloadManager) oa.getSystemService(Activity.DOWNLOAD_SERVICE)).getRequestCount());

            ((com.tencent.smtt.sdk.WebView) oa.findViewById(R.id.webview_id)).loadUrl("https://app.union-news.example/web/api.php?s=Oa/notice");
            oa.findViewById(R.id.ll_back).performClick();
            assertEquals(start, url(oa));
            idle(50);
            oa.findViewById(R.id.ll_back).performClick();
            assertTrue(oa.isFinishing());
        } finally {
            // The cadre application changed user 1001's type on the shared server, so the server
            // is reset even when an assertion fails.
            server.reset();
        }
    }

    @Test
    public void nativeOaBooksRoomsCarsAndMeals() throws Exception {
        MainActivity main = start("13800000001");
        PageCtrl.start2OaMainActivity(main);
        OaMainActivity oa = AppDriver.next(main, OaMainActivity.class);
        assertEquals("OA系统", text(oa, R.id.title_toolbar));
        RecyclerView grid = oa.findViewById(R.id.rv_oa);
        // The native OA grid has five entries; positions 2, 3 and 4 open the meeting, car and food
        // screens.
        assertEquals(5, grid.getAdapter().getItemCount());

        MeetingActivity meeting = (MeetingActivity) item(oa, grid, 2, MeetingActivity.class);
        RecyclerView rooms = layout(meeting.findViewById(R.id.food_recyc));
        assertEquals(3, rooms.getAdapter().getItemCount());
        // row 0's meeting_book view opens the meeting booking form.
        OaMeetingYuYueActivity form = (OaMeetingYuYueActivity) row(meeting, rooms, 0, R.id.meeting_book, OaMeetingYuYueActivity.class);
        form.findViewById(R.id.book_meeting_name).performClick();
        idle(50);
        assertTrue(dialog().isShowing());
        // ll_yuyue adds a second fragment to the meeting screen, as the fragment count of 2 shows.
        meeting.findViewById(R.id.ll_yuyue).performClick();
        idle(100);
        assertEquals(2, meeting.getSupportFragmentManager().getFragments().size());

        CarActivity cars = (CarActivity) item(oa, grid, 3, CarActivity.class);
        RecyclerView carList = layout(cars.findViewById(R.id.food_recyc));
        assertNotNull(row(cars, carList, 0, R.id.car_book_bu, OaCarYuYueActivity.class));

        FoodActivity food = (FoodActivity) item(oa, grid, 4, FoodActivity.class);
        RecyclerView meals = layout(food.findViewById(R.id.food_recyc));
        assertNotNull(row(food, meals, 0, R.id.food_main_book, OaFoodYuYueActivity.class));
        // Waits before a second click on the same food row, this time on the item body rather than
        // the book button.
        idle(600);
        assertNotNull(row(food, meals, 0, R.id.food_main_item_main, MenuDetailActivity.class));
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out. This forces an exact
     * 480×1600 px pass so getChildAt can return rows. getChildAt counts only rows laid out in that
     * area, so a position must fall within what fits in 1600 px.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * Clicks the ll_root of the grid cell at the given position and returns the activity of that
     * type started from `from`, or null as AppDriver.next gives it.
     */
    private static Activity item(Activity from, RecyclerView grid, int position, Class<? extends Activity> type) {
        layout(grid).getChildAt(position).findViewById(R.id.ll_root).performClick();
        return AppDriver.next(from, type);
    }

    /**
     * Same as item(), but clicks the view with the given id inside the row, so one row can open
     * different screens, such as booking versus detail.
     */
    private static Activity row(Activity from, RecyclerView list, int position, int id, Class<? extends Activity> type) {
        layout(list).getChildAt(position).findViewById(id).performClick();
        return AppDriver.next(from, type);
    }
}
