/*
 * Robolectric tests for the news tab's channel pages, plus helpers that GovTest and NewsHomeTest
 * reuse. newsTab selects the tab and waits for its pager; page, list and rows then reach a page's
 * fragment, its RecyclerView and its adapter data. The tests cover paging and caching of a list
 * channel, subscribe buttons in the account rows, one page per channel type, the not-interested
 * popup, columns opened from the home, and what empty or broken answers leave on screen. Tests
 * that reroute server paths reset them in finally blocks.
 */
package com.tj.zgnews.module.news;

import static com.tj.zgnews.backend.AppDriver.toast;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.news.activity.NewsListActivity;
import com.tj.zgnews.module.news.activity.NewsListActivity_JUSTTitle;
import com.tj.zgnews.module.personal.RecordsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    @Before
    public void freshInstall() throws Exception {
        AppDriver.freshInstall();
    }

    /** Runs the main looper, its clock moving with the waiting (the lists post their refresh delayed). */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long ms) {
        return AppDriver.waitMovingClock(condition, ms);
    }

    public static void idle(long ms) {
        // The condition is never true, so this always waits the whole time given, with the clock
        // moving; a plain pause for posted work.
        waitFor(() -> false, ms);
    }

    /** The news tab of a first start, its pager and the list of page i. */
    static ViewPager newsTab(MainActivity main) {
        // The news tab is tab 1, and its fragment is at index 1 of the activity's fragment
        // manager, cast to ZixunFragment.
        main.selectTab(1);
        idle(300);
        ZixunFragment news = (ZixunFragment) main.getSupportFragmentManager().getFragments().get(1);
        ViewPager pager = news.getView().findViewById(R.id.news_pager);
        // The pager gets its adapter and pages only after the channels are loaded, so this waits
        // for a non-empty adapter. A timeout is not reported here.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0, 8000);
        return pager;
    }

    static Fragment page(ViewPager pager, int i) {
        // The lambda supplies the pager as the interface's one abstract method, and the default
        // method does the lookup.
        return ((NewsFragmentPagerAdapterAccess) () -> pager).page(i);
    }

    /**
     * A one-method interface, so a lambda returning a pager gets the page method below.
     */
    interface NewsFragmentPagerAdapterAccess {
        ViewPager pager();

        default Fragment page(int i) {
            // The pager's adapter is cast to NewsFragmentPagerAdapter and getItem(i) gives the
            // fragment for position i.
            return ((com.tj.zgnews.module.news.adapter.NewsFragmentPagerAdapter) pager().getAdapter()).getItem(i);
        }
    }

    static RecyclerView list(Fragment page) {
        // Pages that show news lists use this view id; the government, sub-column and feed pages
        // are read by their own ids in the tests.
        return page.getView().findViewById(R.id.recycler_newslist_id);
    }

    @SuppressWarnings("unchecked")
    static java.util.List<NewsBean> rows(RecyclerView list) {
        // The adapter's data rows only. Header rows such as the banner and the load-more row are
        // not part of this list, so adapter positions can be ahead of data indexes.
        return ((BaseQuickAdapter<NewsBean, ?>) list.getAdapter()).getData();
    }

    static void scrollToEnd(RecyclerView list) {
        // The last adapter position includes the load-more row, and scrolling there is what makes
        // the list ask for its next page; the 300 ms idle lets it ask.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(300);
    }

    @Test
    public void aListChannelShowsItsNewsWithBannerPagesOnAndCachesTheFirstPage() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        ViewPager pager = newsTab(main);
        RecyclerView list = list(page(pager, 0));
        // Page 0 is a list channel: 15 rows, and separately a banner row above them.
        assertTrue(waitFor(() -> rows(list).size() == 15, 8000));
        assertTrue(waitFor(() -> list.findViewById(R.id.banner) != null, 8000));
        assertEquals("2009", rows(list).get(0).getNid());
        // The first page of 15 is stored in LitePal under the channel's tid 1001; the last test
        // reads it back after a broken answer.
        assertEquals(15, DataSupport.where("tid=?", "1001").find(NewsBean.class).size());

        scrollToEnd(list);
        // The second page adds 4 rows: 15 + 4 = 19.
        assertTrue(waitFor(() -> rows(list).size() == 19, 8000));
        scrollToEnd(list);
        // page 3 answered "no more": the load-more row is gone (the banner's row and 19 rows left)
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1 + rows(list).size(), 8000));
        assertEquals(19, rows(list).size());
    }

    @Test
    public void accountsSubscribedInTheFeedKeepTheirButtonsWhenBoundAgain() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        RecyclerView list = list(page(newsTab(main), 0));
        assertTrue(waitFor(() -> rows(list).size() == 15, 8000));
        BaseQuickAdapter<?, ?> feed = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int at = 0;
        // Scans adapter positions from 0 for the first row whose view type is 21; the row at that
        // position is the one with subscribe buttons used below.
        while (feed.getItemViewType(at) != 21) {
            at++;
        }
        list.scrollToPosition(at);
        // the account row's own account, then the first of its other accounts
        android.view.View row = RecordsTest.row(list, at);
        // Subscribes to the row's own account, then to the first account in its nested list.
        row.findViewById(R.id.img_subscribe_id).performClick();
        RecordsTest.row(row.findViewById(R.id.recycler_id), 0).findViewById(R.id.img_subscribe_id).performClick();

        // bound again, as when scrolled back into view
        feed.notifyItemChanged(at);
        android.view.View again = RecordsTest.row(list, at);
        // After binding again, both the row's and the nested account's remove buttons must still
        // be visible, showing the subscriptions were kept.
        assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.img_remove_subscribe_id).getVisibility());
        android.view.View account = RecordsTest.row(again.findViewById(R.id.recycler_id), 0);
        assertEquals(android.view.View.VISIBLE, account.findViewById(R.id.img_remove_subscribe_id).getVisibility());
    }

    @Test
    public void eachChannelTypeFillsItsOwnPage() throws Exception {
        // A logged-in reader is needed for the subscribed feed on page 5.
        RecordsTest.login("13800000001");
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        ViewPager pager = newsTab(main);

        // type 3: the recommended list under the service grid
        pager.setCurrentItem(1);
        RecyclerView recommended = list(page(pager, 1));
        // The recommended list carries 8 rows, with the service grid in the same list.
        assertTrue(waitFor(() -> rows(recommended).size() == 8, 8000));
        assertNotNull(recommended.findViewById(R.id.rv_service));

        // type 4: sub-columns; a sub-column of type 1 shows its own news in place
        pager.setCurrentItem(2);
        Fragment columnsPage = page(pager, 2);
        RecyclerView columns = columnsPage.getView().findViewById(R.id.city_item_recycleView);
        // The sub-columns page shows 8 rows and a horizontal strip of 3 sub-columns.
        assertTrue(waitFor(() -> rows(columns).size() == 8 && columns.findViewById(R.id.city_horizontallv) != null, 8000));
        android.widget.AdapterView<?> strip = columns.findViewById(R.id.city_horizontallv);
        assertEquals(3, strip.getAdapter().getCount());
        // Clicking the first sub-column replaces the 8 rows with its own 2, of tid 10031, in the
        // same list.
        strip.performItemClick(null, 0, 0);
        assertTrue(waitFor(() -> rows(columns).size() == 2, 8000));
        assertEquals("10031", rows(columns).get(0).getTid());

        // type 2: the channel's web page with the share bridge
        pager.setCurrentItem(3);
        idle(300);
        android.webkit.WebView web = page(pager, 3).getView().findViewById(R.id.webview_id);
        // The channel page's link is the server's base URL followed by the channel's relative
        // path, and the WebView must have loaded exactly that.
        String link = com.tj.zgnews.backend.BackendServer.shared().url() + "app.news-portal.example/web/channel/1004.html";
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // The page registers a JavaScript interface under the name szbListener on its WebView.
        assertNotNull(shadowOf(web).getJavascriptInterface("szbListener"));

        // type 5: government columns, first column 605 (asked when the pager made the page and
        // again when selected: the first answer must come before the selection)
        RecyclerView government = page(pager, 4).getView().findViewById(R.id.recyclerview_highrise);
        assertTrue(waitFor(() -> rows(government).size() == 15, 8000));
        pager.setCurrentItem(4);
        // Still 15 after selection, not 30: the second request replaces the first answer instead
        // of adding to it.
        assertTrue(waitFor(() -> rows(government).size() == 15, 8000));

        // type 6: the subscribed feed of the logged-in reader, without the visitor's login prompt
        pager.setCurrentItem(5);
        RecyclerView feed = page(pager, 5).getView().findViewById(R.id.recycler_list_id);
        // The feed shows 8 rows of tid 1006; the prompt layout ll_suprise_id is hidden for a
        // logged-in reader.
        assertTrue(waitFor(() -> rows(feed).size() == 8, 8000));
        assertEquals("1006", rows(feed).get(0).getTid());
        assertEquals(android.view.View.GONE, page(pager, 5).getView().findViewById(R.id.ll_suprise_id).getVisibility());
    }

    static android.widget.PopupWindow popup() {
        // The latest PopupWindow the application shadow recorded, or null if none was shown since
        // the fresh install.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void notInterestedHidesTheItemWithTheChosenReasons() throws Exception {
        BackendServer server = BackendServer.shared();
        try {
            MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
            RecyclerView list = list(page(newsTab(main), 0));
            // the banner's row above them: the item of adapter position 1 is the first
            assertTrue(waitFor(() -> rows(list).size() == 15 && list.findViewById(R.id.banner) != null, 8000));
            assertEquals("2009", rows(list).get(0).getNid());
            // The second row's nid is kept; once row 2009 is hidden, it must move to the top.
            String second = rows(list).get(1).getNid();

            // the reasons can't be had: no popup
            server.route("News/getNewsTags", r -> BackendServer.fail("服务器忙"));
            // The answer count is taken before the click, so the wait below only counts the tags
            // answer given for it.
            int n = server.answers().size();
            // Position 1 is the first data row, nid 2009, since the banner's row is at position 0.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lose_interest_id).performClick();
            assertTrue(waitFor(() -> AppDriver.answered(n, "News/getNewsTags"), 8000));
            // The answer having arrived is not enough; the idle gives the screen time to show a
            // popup if it were going to.
            idle(500);
            assertNull(popup());
            // The tags path answers normally again for the second click; the finally block resets
            // it once more.
            server.reset();

            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lose_interest_id).performClick();
            assertTrue(waitFor(() -> popup() != null && popup().isShowing(), 8000));
            android.widget.GridView reasons = popup().getContentView().findViewById(R.id.gv_dislikelist_id);
            // The server offers 5 reasons.
            assertEquals(5, reasons.getAdapter().getCount());
            popup().getContentView().findViewById(R.id.btn_commit).performClick();
            idle(50);
            // Committing with no reason chosen only shows the toast and leaves the popup open.
            assertEquals("请选择理由", toast());
            assertTrue(popup().isShowing());

            // Chooses the reason at position 1, using a view made by the adapter as the clicked
            // item.
            reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
            popup().getContentView().findViewById(R.id.btn_commit).performClick();
            // The row is taken out locally at once: 15 rows become 14, the popup closes, and the
            // kept second nid is now first.
            assertTrue(waitFor(() -> rows(list).size() == 14, 8000));
            assertFalse(popup().isShowing());
            assertEquals(second, rows(list).get(0).getNid());

            // the server leaves it out from now on
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) page(newsTab(main), 0).getView().findViewById(R.id.swipe_news_id)).autoRefresh();
            // 15 rows return with the same nid first and no row 2009, so the server now leaves the
            // dismissed item out.
            assertTrue(waitFor(() -> rows(list).size() == 15 && second.equals(rows(list).get(0).getNid()), 8000));
            for (NewsBean row : rows(list)) {
                assertFalse("2009".equals(row.getNid()));
            }
        } finally {
            server.reset();
        }
    }

    static <T extends android.view.View> T find(android.view.View root, Class<T> type) {
        // Depth-first, the root before its children and children in index order; the first view of
        // the type wins, and null means none in the tree.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void fixedColumnsAndTheTitleOnlyTopicOpenFromTheHome() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        RecyclerView home = list(main.getSupportFragmentManager().getFragments().get(0));
        assertTrue(waitFor(() -> rows(home).size() == 8 && home.findViewById(R.id.banner) != null, 8000));

        // the grid tile 学新思想 opens column 1002 full screen
        RecyclerView grid = home.findViewById(R.id.rv_service);
        // Position 0 of the home's service grid is the tile that opens column 1002.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        NewsListActivity column = AppDriver.next(main, NewsListActivity.class);
        assertEquals("学新思想", ((android.widget.TextView) column.findViewById(R.id.title_toolbar)).getText().toString());
        RecyclerView columnList = column.findViewById(R.id.recycler_newslist_id);
        // The column screen loads 8 rows of tid 1002 under that title.
        assertTrue(waitFor(() -> rows(columnList).size() == 8, 8000));
        assertEquals("1002", rows(columnList).get(0).getTid());

        // the banner's topic page opens the title-only list of column 1023
        android.support.v4.view.ViewPager banner = find(home.findViewById(R.id.banner), android.support.v4.view.ViewPager.class);
        banner.setCurrentItem(1);
        idle(100);
        // Shows banner page 1, then clicks the pager's child view at index 1.
        banner.getChildAt(1).performClick();
        NewsListActivity_JUSTTitle topic = AppDriver.next(main, NewsListActivity_JUSTTitle.class);
        RecyclerView titles = topic.findViewById(R.id.recycler_newslist_id);
        // The title-only list has 4 rows and a title view; the test waits for both.
        assertTrue(waitFor(() -> rows(titles).size() == 4 && titles.findViewById(R.id.title) != null, 8000));
        assertEquals("职工说", ((android.widget.TextView) titles.findViewById(R.id.title)).getText().toString());
        assertEquals("专题：职工之家建设", rows(titles).get(0).getTitle());
    }

    @Test
    public void anEmptyAnswerShowsNothingAndABrokenOneTheChannelsCache() throws Exception {
        BackendServer server = BackendServer.shared();
        try {
            // The very first list request of this test gets an empty answer.
            server.route("News/getNewsListCache", r -> BackendServer.empty());
            MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
            ViewPager pager = newsTab(main);
            RecyclerView list = list(page(pager, 0));
            // the refresh has its (empty) answer
            assertTrue(waitFor(() -> AppDriver.text(page(pager, 0).getView(), "刷新完成") != null, 8000));
            assertEquals(0, rows(list).size());

            server.reset();
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) page(pager, 0).getView().findViewById(R.id.swipe_news_id)).autoRefresh();
            assertTrue(waitFor(() -> rows(list).size() == 15, 8000));

            // a later start, the list broken: the channel shows its cached first page
            server.route("News/getNewsListCache", r -> "not json".getBytes());
            // A second start in the same test shares that storage, while the list request returns
            // bytes that are not JSON.
            MainActivity again = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewPager later = newsTab(again);
            RecyclerView cached = list(page(later, 0));
            assertTrue(waitFor(() -> AppDriver.text(page(later, 0).getView(), "刷新完成") != null, 8000));
            // The 15 rows, all of tid 1001, are the cached first page shown in place of the broken
            // answer.
            assertEquals(15, rows(cached).size());
            for (NewsBean row : rows(cached)) {
                assertEquals("1001", row.getTid());
            }
        } finally {
            server.reset();
        }
    }
}
