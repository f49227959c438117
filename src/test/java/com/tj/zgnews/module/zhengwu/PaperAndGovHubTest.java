/*
 * Robolectric tests that drive the app's e-paper tab and its government hub screens against the
 * shared fake backend (BackendServer), through AppDriver. Each test starts from a fresh install.
 * The helpers do the common steps: row lays a list out so its rows are bound, data reads the
 * list's adapter items, waitSize and waitFor poll until network answers land, and started or
 * AppDriver.next find the screen a tap opened. A test that reroutes an endpoint resets the server
 * and evicts the app's HTTP cache in a finally block, so the rerouted answer cannot be replayed
 * later. Screens with an 800 ms delayed first load need later() after they open.
 */
package com.tj.zgnews.module.zhengwu;

import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.backend.CommentApi;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.subscribe.SubscribeListSecondBean;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.news.activity.NewsPagerActivity;
import com.tj.zgnews.module.news.activity.NewsSzbDetailActivity;
import com.tj.zgnews.module.newspager.NewspagerFragment;
import com.tj.zgnews.module.newspager.activity.NewspagerActivity;
import com.tj.zgnews.module.personal.RecordsTest;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.module.subscribe.activity.SubscribeDetailActivity;
import com.tj.zgnews.module.zhengwu.activity.BumenFabuActivity;
import com.tj.zgnews.module.zhengwu.activity.SubscribeZhuzhouVMoreActivity;
import com.tj.zgnews.module.zhengwu.activity.ZhihuiZhengwuActivity;
import com.tj.zgnews.module.zhengwu.activity.ZhuZhouV;
import com.tj.zgnews.utils.PageCtrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PaperAndGovHubTest {

    /**
     * A fresh install keeps a login or stored data from an earlier test out of this one.
     */
    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
    }

    static View row(RecyclerView list, int position) {
        // RecyclerView binds no view holders until it is measured and laid out, and without that
        // findViewHolderForAdapterPosition returns null. The height of 4000 is large enough that
        // rows past the first few are bound without scrolling; an unbound row fails with its
        // position in the message.
        int w = 320, h = 4000;
        list.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, w, h);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The intent of the screen of the type that the app started last (the queue is the app's). */
    static Intent started(Activity from, Class<?> type) {
        // Each pass takes one intent off the activity's started queue and consumes it, skipping
        // intents for other screens. When the queue runs dry the intent is null and the assertion
        // fails with the type's simple name.
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(type.getSimpleName(), intent);
        return intent;
    }

    static void click(View view) {
        // The idle lets work posted by the click run before the caller asserts.
        view.performClick();
        idle(50);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> data(RecyclerView list) {
        // The cast assumes a BaseQuickAdapter; the caller picks T, so a wrong T only fails later
        // with a ClassCastException where an item is used.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** Lets the screens' delayed first loads (800 ms) run. */
    static void later() {
        // Advancing the main looper 900 ms passes the 800 ms delay; idle(300) then lets the
        // resulting network callbacks update the list.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900));
        idle(300);
    }

    static String get(String url) throws Exception {
        // Reads the whole response as UTF-8 so the test can search the page that the fake server
        // serves.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void waitSize(RecyclerView list, int size) {
        // The size must equal the count exactly. On failure the message holds the size, the
        // adapter and the last requests the server logged; with 5 logged requests the subList
        // starts at max(0, 5 - 12) = 0 and shows all 5.
        boolean ok = waitFor(() -> data(list).size() == size, 8000);
        List<String> log = BackendServer.shared().requests();
        assertTrue(data(list).size() + " " + list.getAdapter() + log.subList(Math.max(0, log.size() - 12), log.size()), ok);
    }

    /** The app keeps GET answers for an hour (HttpCacheInterceptor); a changed route's must go. */
    static void forgetCachedAnswers() throws Exception {
        // Reflection reads HttpClient's private singleton field from the instance returned by
        // getIns(null). The casts assume a Retrofit whose call factory is an OkHttpClient; every
        // cached response is evicted.
        java.lang.reflect.Field retrofit = com.tj.zgnews.net.HttpClient.class.getDeclaredField("singleton");
        retrofit.setAccessible(true);
        ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) retrofit.get(com.tj.zgnews.net.HttpClient.getIns(null))).callFactory()).cache().evictAll();
    }

    static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The e-paper tab's grid, as a user reaches it. */
    private static RecyclerView paperGrid(MainActivity main) {
        // Selects tab 2, which this helper treats as the e-paper tab, then searches the attached
        // support fragments for the e-paper fragment's grid.
        main.selectTab(2);
        idle(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewspagerFragment) {
                return f.getView().findViewById(R.id.recycler_id);
            }
        }
        throw new AssertionError("no e-paper tab");
    }

    @Test
    public void ePaperFromTheGridToAnArticle() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        // The login comes before the grid, so tapping an edition opens it; a guest is sent to the
        // login screen instead, as the next test shows.
        RecordsTest.login("13800000001");
        RecyclerView grid = paperGrid(main);
        waitSize(grid, 3);
        assertEquals("天津工人报 2026-12-16", ((TextView) row(grid, 1).findViewById(R.id.tv_title_id)).getText().toString());

        // Row 0 is the first edition. Its screen loads that edition's index page from the fake
        // server and shows the e-paper title in its toolbar.
        click(row(grid, 0).findViewById(R.id.ll_newspager_id));
        NewspagerActivity edition = AppDriver.next(main, NewspagerActivity.class);
        WebView web = edition.findViewById(R.id.webview_news_szb);
        String url = BackendServer.shared().url() + "paper.example/szb/20261215/index.html";
        assertEquals(url, loaded(web));
        assertEquals("数字报", ((TextView) edition.findViewById(R.id.title_toolbar)).getText().toString());

        // The page hands an article to the bridge the activity adds.
        Matcher call = Pattern.compile("szbListner\\.getInfo\\((\"[^']*\")\\)").matcher(get(url));
        assertTrue(call.find());
        String info = new com.google.gson.Gson().fromJson(call.group(1), String.class);
        ((NewspagerActivity) shadowOf(web).getJavascriptInterface("szbListner")).getInfo(info);
        NewsSzbDetailActivity article = AppDriver.next(edition, NewsSzbDetailActivity.class);
        String articleUrl = BackendServer.shared().url() + "paper.example/szb/20261215/1.html";
        // The article page lies under the same edition path as the index.
        assertEquals(articleUrl, loaded(article.findViewById(R.id.szb_wv)));

        // The share button on the edition screen opens a dialog.
        click(edition.findViewById(R.id.img_share_newspaper));
        assertTrue(AppDriver.dialog().isShowing());
    }

    @Test
    public void ePaperNeedsLoginAndRefreshesAfterAnEmptyAnswer() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        RecyclerView grid;
        try {
            // PaperList now answers empty, so the grid's first load finds nothing.
            BackendServer.shared().route("Paper/PaperList", r -> BackendServer.empty());
            // Counting answers first lets answered() wait for a new PaperList answer rather than
            // match one from before.
            int answered = BackendServer.shared().answers().size();
            grid = paperGrid(main);
            assertTrue(waitFor(() -> AppDriver.answered(answered, "Paper/PaperList"), 8000));
            assertEquals(0, data(grid).size());
        } finally {
            // Runs even when an assertion fails. Without evicting the cache, the refresh below
            // could get the empty answer back from the app's one-hour cache.
            BackendServer.shared().reset();
            forgetCachedAnswers();
        }
        // The refresh button reloads the grid; the normal answer gives three editions and a
        // success toast.
        grid.getRootView().findViewById(R.id.refresh_id).performClick();
        waitSize(grid, 3);
        idle(50);
        assertEquals("刷新成功", ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        // Nobody is logged in here, so the edition tap opens the login screen.
        click(row(grid, 0).findViewById(R.id.ll_newspager_id));
        assertNotNull(AppDriver.next(main, LoginActivity.class));
    }

    @Test
    public void oldEPaperScreenOpensAnArticleWithItsUrlAndTitle() {
        // The older screen is built directly and loads a fixed page as it is created.
        NewsPagerActivity pager = Robolectric.buildActivity(NewsPagerActivity.class).setup().get();
        WebView web = pager.findViewById(R.id.webview_news_szb);
        assertEquals("http://news.example/demo//web/GJSB_SZB/2016-12/08/7875.html", loaded(web));
        ((NewsPagerActivity) shadowOf(web).getJavascriptInterface("szbListner")).getInfo("{\"title\":\"头版\",\"url\":\"http://news.example/szb/1.html\"}");
        Intent intent = started(pager, NewsSzbDetailActivity.class);
        assertEquals("http://news.example/szb/1.html", intent.getStringExtra(NewsSzbDetailActivity.SZB_URL));
        assertEquals("头版", intent.getStringExtra(NewsSzbDetailActivity.SZB_TITLE));
    }

    private static ZhihuiZhengwuActivity hub(Activity from) {
        // Opens the hub through PageCtrl, takes the started screen and runs its delayed first
        // load.
        PageCtrl.start2ZhihuiZhengwu(from);
        ZhihuiZhengwuActivity hub = AppDriver.next(from, ZhihuiZhengwuActivity.class);
        later();
        return hub;
    }

    @Test
    public void governmentHubFollowsALeaderAndLeadsOn() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        RecordsTest.login("13800000001");
        ZhihuiZhengwuActivity hub = hub(main);
        RecyclerView list = hub.findViewById(R.id.recycler_newslist_id);
        waitSize(list, 3);
        // Adapter position 0 is a header, which holds two children once its data arrives.
        assertTrue(waitFor(() -> ((ViewGroup) row(list, 0)).getChildCount() == 2, 8000)); // banner and the four entries
        // Because of the header, adapter position n+1 shows data item n, so row 1 below is
        // leaders.get(0).
        List<SubscribeListSecondBean> leaders = data(list);
        assertEquals("市总工会主席", leaders.get(0).getNickname());
        assertEquals("0", leaders.get(0).getIsfocus());

        click(row(list, 1).findViewById(R.id.img_subscribe_id));
        assertTrue(waitFor(() -> "1".equals(((SubscribeListSecondBean) data(list).get(0)).getIsfocus()), 8000));
        // The backend records that user 1001 now follows account 3201.
        assertTrue(CommentApi.of(BackendServer.shared()).isFollowing("1001", "3201"));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.img_remove_subscribe_id).getVisibility());
        click(row(list, 1).findViewById(R.id.img_remove_subscribe_id));
        assertTrue(waitFor(() -> "0".equals(((SubscribeListSecondBean) data(list).get(0)).getIsfocus()), 8000));

        // Row 2 is data item 1, and the detail screen receives its uid, 3202, as focusUid.
        click(row(list, 2).findViewById(R.id.ll_root_id));
        Intent detail = started(hub, SubscribeDetailActivity.class);
        assertEquals("3202", detail.getStringExtra("focusUid"));
        // ll_id_2 is one of the header's entries and opens the department releases screen.
        click(row(list, 0).findViewById(R.id.ll_id_2));
        assertNotNull(AppDriver.next(hub, BumenFabuActivity.class));
    }

    @Test
    public void governmentHubAsksAGuestToLogIn() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        ZhihuiZhengwuActivity hub = hub(main);
        RecyclerView list = hub.findViewById(R.id.recycler_newslist_id);
        waitSize(list, 3);
        // A guest's follow tap opens the login screen instead of sending a follow.
        click(row(list, 1).findViewById(R.id.img_subscribe_id));
        assertNotNull(AppDriver.next(hub, LoginActivity.class));
    }

    /** Follows the first account that the add-accounts screen of the type lists. */
    private static SubscribeZhuzhouVMoreActivity addFirst(Activity from, String type) {
        // This list has no header, so row 0 is data item 0. The wait for isfocus "1" confirms the
        // backend accepted the follow.
        PageCtrl.start2SubscribeZhuzhouVActivity(from, type);
        SubscribeZhuzhouVMoreActivity more = AppDriver.next(from, SubscribeZhuzhouVMoreActivity.class);
        RecyclerView list = more.findViewById(R.id.recycler_list2_id);
        assertTrue(waitFor(() -> data(list).size() > 0, 8000));
        click(row(list, 0).findViewById(R.id.img_subscribe_id));
        assertTrue(waitFor(() -> "1".equals(((SubscribeListSecondBean) data(list).get(0)).getIsfocus()), 8000));
        return more;
    }

    @Test
    public void departmentReleasesShowTheFollowedDepartmentsAndTheirNews() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        RecordsTest.login("13800000001");
        // Type "3" is the kind of account that the department releases screen later asks to add.
        SubscribeZhuzhouVMoreActivity more = addFirst(main, "3");
        assertEquals("添加您感兴趣的订阅号", ((TextView) more.findViewById(R.id.title_toolbar)).getText().toString());
        assertEquals(3, data(more.findViewById(R.id.recycler_list2_id)).size());

        PageCtrl.start2BumenFabuActivity(main);
        BumenFabuActivity bumen = AppDriver.next(main, BumenFabuActivity.class);
        // The department screen also loads after the 800 ms delay, so later() must follow its
        // start.
        later();
        RecyclerView list = bumen.findViewById(R.id.recycler_newslist_id);
        waitSize(list, 3);
        assertEquals("2033", ((NewsBean) data(list).get(0)).getNid());
        // Row 0 is a header with a banner and a horizontal strip of followed departments; its
        // "more" view opens the add screen for type "3".
        assertTrue(waitFor(() -> ((ViewGroup) row(list, 0)).getChildCount() == 2
                && row(list, 0).findViewById(R.id.top_view_nanning_more) != null, 8000)); // banner and strip
        click(row(list, 0).findViewById(R.id.top_view_nanning_more));
        Intent add = started(bumen, SubscribeZhuzhouVMoreActivity.class);
        assertEquals("3", add.getStringExtra("type"));

        // Unfollowing the only department there empties the strip and the feed on the way back.
        SubscribeZhuzhouVMoreActivity again = Robolectric.buildActivity(SubscribeZhuzhouVMoreActivity.class, add).setup().get();
        RecyclerView accounts = again.findViewById(R.id.recycler_list2_id);
        waitSize(accounts, 3);
        click(row(accounts, 0).findViewById(R.id.img_remove_subscribe_id));
        assertTrue(waitFor(() -> "0".equals(((SubscribeListSecondBean) data(accounts).get(0)).getIsfocus()), 8000));
        // Cancelling back to the department screen makes it reload. Advancing 2100 ms runs its
        // delayed reload, after which the feed and the strip are both empty.
        shadowOf(bumen).receiveResult(add, Activity.RESULT_CANCELED, null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        waitSize(list, 0);
        android.widget.Adapter strip = ((android.widget.AdapterView<?>) row(list, 0).findViewById(R.id.city_horizontallv)).getAdapter();
        assertTrue(waitFor(() -> strip.getCount() == 0, 8000));
    }

    @Test
    public void officialsFeedNeedsAFollowAndALogin() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        // a guest: no strip, an empty feed
        int answered = BackendServer.shared().answers().size();
        ZhuZhouV guest = Robolectric.buildActivity(ZhuZhouV.class).setup().get();
        RecyclerView guestList = guest.findViewById(R.id.recycler_newslist_id);
        later();
        assertTrue(waitFor(() -> AppDriver.answered(answered, "Writer/writerMyNewslist"), 8000));
        // A guest gets an empty feed.
        assertEquals(0, data(guestList).size());

        RecordsTest.login("13800000001");
        // Type "1" accounts feed this screen; following the first one fills it.
        addFirst(main, "1");
        ZhuZhouV v = Robolectric.buildActivity(ZhuZhouV.class).setup().get();
        later();
        RecyclerView list = v.findViewById(R.id.recycler_newslist_id);
        waitSize(list, 3);
        assertEquals("天津V", ((TextView) v.findViewById(R.id.title_toolbar)).getText().toString());
        assertEquals("2041", ((NewsBean) data(list).get(0)).getNid());
        assertTrue(waitFor(() -> ((ViewGroup) row(list, 0)).getChildCount() == 2, 8000)); // banner and strip
        android.widget.AdapterView<?> strip = row(list, 0).findViewById(R.id.city_horizontallv);
        // The strip lists only the one followed account, and tapping it opens that account's
        // detail screen with focusUid 3101.
        assertEquals(1, strip.getAdapter().getCount());
        strip.performItemClick(null, 0, 0);
        assertEquals("3101", started(v, com.tj.zgnews.module.subscribe.activity.SubscribeDetailActivityTaps.class).getStringExtra("focusUid"));
    }
}
