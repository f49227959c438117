/*
 * Drives the subscription screens under Robolectric against the shared in-process backend: the
 * subscription page of the news tab, the category and account picker, the account detail screens
 * with and without category tabs, the media profile opened from a comment, and the list of the
 * member's own subscriptions. Each test starts from freshInstall, logs in member 13800000001 where
 * it needs one, and opens a screen the way the app does, through PageCtrl or a click. It then
 * polls with waitFor until the rows or views that the backend's answer should produce appear. The
 * static helpers read adapter data and laid-out rows, and follows() checks on the server that a
 * click reached it. Tests that reroute an endpoint call server.reset() in finally, so later tests
 * get the default answers again.
 */
package com.tj.zgnews.module.subscribe;

import static com.tj.zgnews.module.news.NewsListTest.idle;
import static com.tj.zgnews.module.news.NewsListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.backend.CommentApi;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.news.NewsListTest;
import com.tj.zgnews.module.news.ZixunFragment;
import com.tj.zgnews.module.news.adapter.NewsFragmentPagerAdapter;
import com.tj.zgnews.module.news.activity.CommentActivity;
import com.tj.zgnews.module.personal.RecordsTest;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.module.subscribe.activity.SubscribeDetailActivity;
import com.tj.zgnews.module.subscribe.activity.SubscribeDetailActivity2;
import com.tj.zgnews.module.subscribe.activity.SubscribeDetailActivityTaps;
import com.tj.zgnews.module.subscribe.activity.SubscribeMeActivity;
import com.tj.zgnews.module.subscribe.activity.SubscribeMoreActivity;
import com.tj.zgnews.module.zhengwu.activity.ZhihuiZhengwuActivity;
import com.tj.zgnews.utils.PageCtrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    /**
     * Runs before every test, so each one begins from the state freshInstall sets up rather than
     * from one left behind by an earlier test.
     */
    @Before
    public void freshInstall() throws Exception {
        AppDriver.freshInstall();
    }

    /**
     * The server's own record of follows and fan counts. Asserting on it shows that a click
     * reached the backend, not just that a button changed.
     */
    static CommentApi follows() {
        return CommentApi.of(BackendServer.shared());
    }

    /**
     * The cast is unchecked: every list read here is assumed to use a BaseQuickAdapter. A list
     * with no adapter yet gives a new empty list, so a waitFor predicate can be polled before the
     * screen has attached one.
     */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView list) {
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** The row view at adapter position i (the lists here have no headers). */
    static View row(RecyclerView list, int i) {
        // RecyclerView binds no view holders until it is measured and laid out, and without a
        // window the test must do that itself. The 20000 px height keeps every row of these short
        // lists on screen and bound. For an unbound position, findViewHolderForAdapterPosition
        // gives null and the next line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * findViewById returns the first match in a depth-first search. On a whole list this is
     * therefore the first row's view, or a header's.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Keeps adapter order. Every row must be a NewsBean, so this fits only the news lists.
     */
    static List<String> nids(RecyclerView list) {
        List<String> nids = new ArrayList<>();
        for (Object item : rows(list)) {
            nids.add(((NewsBean) item).getNid());
        }
        return nids;
    }

    /** The subscription page (type 6) of the news tab of a first start. */
    static SubscribeFragment feed(MainActivity main) {
        // Tab 1 is taken to be the news tab, and the fragment manager's second fragment its
        // ZixunFragment.
        main.selectTab(1);
        idle(300);
        ZixunFragment news = (ZixunFragment) main.getSupportFragmentManager().getFragments().get(1);
        ViewPager pager = news.getView().findViewById(R.id.news_pager);
        // The wait needs more than five pages, so that position 5, the subscription page, exists
        // before the pager moves to it.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 5, 8000);
        pager.setCurrentItem(5);
        idle(300);
        return (SubscribeFragment) ((NewsFragmentPagerAdapter) pager.getAdapter()).getItem(5);
    }

    @Test
    public void feedFollowsTheAccountsAddedByCategory() throws Exception {
        RecordsTest.login("13800000001");
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        SubscribeFragment page = feed(main);
        RecyclerView feed = page.getView().findViewById(R.id.recycler_list_id);
        // following nobody yet: the subscription channel's news are recommended
        assertTrue(waitFor(() -> rows(feed).size() == 8, 8000));
        // with its banner of the subscription column's flash news above the rows
        assertTrue(waitFor(() -> feed.findViewHolderForAdapterPosition(0) != null
                && ((ViewGroup) feed.findViewHolderForAdapterPosition(0).itemView).getChildCount() == 2, 8000));

        // The header's subscribe link opens the category screen. recycler_list_id holds the
        // categories and recycler_list2_id the accounts of the chosen one; the first category is
        // already chosen when the screen opens.
        page.getView().findViewById(R.id.ll_subscribe_id).performClick();
        SubscribeMoreActivity more = AppDriver.next(main, SubscribeMoreActivity.class);
        assertNotNull(more);
        RecyclerView categories = more.findViewById(R.id.recycler_list_id);
        RecyclerView accounts = more.findViewById(R.id.recycler_list2_id);
        assertTrue(waitFor(() -> rows(categories).size() == 4 && rows(accounts).size() == 2, 8000));
        assertEquals("天津工会", text(row(accounts, 0), R.id.tv_title_id));
        assertEquals("1280人已订阅", text(row(accounts, 0), R.id.tv_subscribe_num_id));

        // another category lists its own accounts
        row(categories, 1).findViewById(R.id.rl_root_id).performClick();
        assertTrue(waitFor(() -> rows(accounts).size() == 1 && "劳模风采".equals(text(row(accounts, 0), R.id.tv_title_id)), 8000));
        row(categories, 0).findViewById(R.id.rl_root_id).performClick();
        assertTrue(waitFor(() -> rows(accounts).size() == 2, 8000));

        // Following the first account raises its count from 1280 to 1281 and shows the remove
        // button. The server must then record member 1001 as following account 3001.
        row(accounts, 0).findViewById(R.id.img_subscribe_id).performClick();
        assertTrue(waitFor(() -> "1281人已订阅".equals(text(row(accounts, 0), R.id.tv_subscribe_num_id)), 8000));
        assertEquals(View.VISIBLE, row(accounts, 0).findViewById(R.id.img_remove_subscribe_id).getVisibility());
        assertTrue(follows().isFollowing("1001", "3001"));

        // back on the feed, a pull shows the followed account's news, the one set on top first
        page.getView().<com.scwang.smartrefresh.layout.SmartRefreshLayout>findViewById(R.id.swipe_id).autoRefresh();
        // Three rows arrive, and the next line checks their exact order, with 2041 first.
        assertTrue(waitFor(() -> rows(feed).size() == 3, 8000));
        assertEquals(List.of("2041", "2043", "2042"), nids(feed));
    }

    @Test
    public void aVisitorsFeedAsksHimToLogIn() throws Exception {
        // There is no login before firstStart here, so the page shows its ll_suprise_id view and
        // its list stays empty.
        SubscribeFragment page = feed(AppDriver.firstStart(ScreenRecorder.NONE));
        assertTrue(waitFor(() -> page.getView().findViewById(R.id.ll_suprise_id).getVisibility() == View.VISIBLE, 8000));
        assertTrue(rows(page.getView().findViewById(R.id.recycler_list_id)).isEmpty());
    }

    /**
     * setup() creates, starts and resumes a bare Activity. It serves only as a context that
     * PageCtrl can start screens from and that AppDriver.next can pick the started screen up from.
     */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The category screen as the feed's header opens it (PageCtrl.start2SubscribeMoreActivity).
     * A test waits for the first category's accounts before it picks another: their answer could
     * come after the other's.
     */
    static SubscribeMoreActivity more() {
        Activity host = host();
        PageCtrl.start2SubscribeMoreActivity(host, "1");
        return AppDriver.next(host, SubscribeMoreActivity.class);
    }

    /**
     * The result of waitFor is not checked here. If the row never arrives, row() fails on the null
     * holder instead.
     */
    static SubscribeDetailActivityTaps accountOf(SubscribeMoreActivity more, int row) {
        RecyclerView accounts = more.findViewById(R.id.recycler_list2_id);
        waitFor(() -> rows(accounts).size() > row, 8000);
        // ll_root_id covers the whole account row, unlike the follow button inside it, which
        // row(...).findViewById(R.id.img_subscribe_id) clicks elsewhere.
        row(accounts, row).findViewById(R.id.ll_root_id).performClick();
        return AppDriver.next(more, SubscribeDetailActivityTaps.class);
    }

    /**
     * Returns the news list of the pager's page at position tab. The pager's adapter is set some
     * time after the screen opens, hence the wait.
     */
    static RecyclerView tabList(SubscribeDetailActivityTaps detail, int tab) {
        ViewPager pager = detail.findViewById(R.id.video_tab_viewpager);
        waitFor(() -> pager.getAdapter() != null, 8000);
        // moved at once: the host draws no smooth scroll, whose end starts the page's load
        pager.setCurrentItem(tab, false);
        // Gives the selected page's fragment time to create its view before getView() is read.
        idle(100);
        return ((com.tj.zgnews.module.video.adapter.FragmentVideoAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerview_highrise);
    }

    @Test
    public void accountDetailWithCategoryTabsAndFollow() throws Exception {
        RecordsTest.login("13800000001");
        // The backend's answer count is taken before the screen opens, so AppDriver.answered(n,
        // ...) below is handed only the point after which this screen's answers fall.
        int n = BackendServer.shared().answers().size();
        SubscribeDetailActivityTaps detail = accountOf(more(), 0);
        assertTrue(waitFor(() -> "天津工会".equals(text(detail.getWindow().getDecorView(), R.id.tv_title_id)), 8000));
        assertEquals("粉丝 1280", text(detail.getWindow().getDecorView(), R.id.fensi_id));
        android.support.design.widget.TabLayout tabs = detail.findViewById(R.id.video_tablayout);
        // Two tabs are expected, titled by the account's categories; tab 0 lists 2042 and 2041,
        // and tab 1, 通知公告, lists 2043.
        assertTrue(waitFor(() -> tabs.getTabCount() == 2, 8000));
        assertEquals("通知公告", tabs.getTabAt(1).getText().toString());
        RecyclerView first = tabList(detail, 0);
        assertTrue(waitFor(() -> nids(first).equals(List.of("2042", "2041")), 8000));
        RecyclerView second = tabList(detail, 1);
        assertTrue(waitFor(() -> nids(second).equals(List.of("2043")), 8000));

        // On this screen img_unsubscribe_id is the button shown while not following. Its click
        // swaps in img_subscribe_id, and clicking that one undoes the follow.
        View follow = detail.findViewById(R.id.img_unsubscribe_id);
        // the follow state's answer (its button is the layout's too), which could else undo the follow's
        assertTrue(waitFor(() -> AppDriver.answered(n, "User/isFocusOnUser") && follow.getVisibility() == View.VISIBLE, 8000));
        follow.performClick();
        assertTrue(waitFor(() -> detail.findViewById(R.id.img_subscribe_id).getVisibility() == View.VISIBLE, 8000));
        assertTrue(follows().isFollowing("1001", "3001"));
        detail.findViewById(R.id.img_subscribe_id).performClick();
        assertTrue(waitFor(() -> follow.getVisibility() == View.VISIBLE, 8000));
        assertTrue(!follows().isFollowing("1001", "3001"));
    }

    @Test
    public void accountWithoutCategoriesShowsOnePageAndAVisitorIsSentToLogin() throws Exception {
        // No member is logged in during this test.
        SubscribeMoreActivity more = more();
        RecyclerView categories = more.findViewById(R.id.recycler_list_id);
        RecyclerView accounts = more.findViewById(R.id.recycler_list2_id);
        assertTrue(waitFor(() -> rows(categories).size() == 4 && rows(accounts).size() == 2, 8000));
        row(categories, 1).findViewById(R.id.rl_root_id).performClick();
        assertTrue(waitFor(() -> rows(accounts).size() == 1 && "劳模风采".equals(text(row(accounts, 0), R.id.tv_title_id)), 8000));
        // a visitor's follow opens the login screen and sends nothing
        row(accounts, 0).findViewById(R.id.img_subscribe_id).performClick();
        assertNotNull(AppDriver.next(more, LoginActivity.class));

        // The account list behind the login screen still shows category 1, so row 0 is 劳模风采.
        SubscribeDetailActivityTaps detail = accountOf(more, 0);
        // This account has no categories, so the tab strip is GONE. The pager still holds one
        // page, which tabList(detail, 0) reads.
        assertTrue(waitFor(() -> detail.findViewById(R.id.video_tablayout).getVisibility() == View.GONE, 8000));
        RecyclerView only = tabList(detail, 0);
        assertTrue(waitFor(() -> nids(only).equals(List.of("2048", "2047")), 8000));
        View follow = detail.findViewById(R.id.img_unsubscribe_id);
        assertTrue(waitFor(() -> follow.getVisibility() == View.VISIBLE, 8000));
        follow.performClick();
        assertNotNull(AppDriver.next(detail, LoginActivity.class));
        // The fan count of account 3003 stays at 455, which shows that neither of the visitor's
        // follow clicks changed anything on the server.
        assertEquals(455, follows().fans("3003"));

        // an empty category lists no account
        row(categories, 3).findViewById(R.id.rl_root_id).performClick();
        assertTrue(waitFor(() -> rows(accounts).isEmpty(), 8000));
    }

    @Test
    public void theLegalServiceCategoryListsItsAccount() {
        SubscribeMoreActivity more = more();
        RecyclerView categories = more.findViewById(R.id.recycler_list_id);
        RecyclerView accounts = more.findViewById(R.id.recycler_list2_id);
        assertTrue(waitFor(() -> rows(categories).size() == 4 && rows(accounts).size() == 2, 8000));
        // tv_classify_item is a category row's title. Index 2 is the third category.
        assertEquals("法律服务", text(row(categories, 2), R.id.tv_classify_item));
        row(categories, 2).findViewById(R.id.rl_root_id).performClick();
        assertTrue(waitFor(() -> rows(accounts).size() == 1 && "工会法律援助".equals(text(row(accounts, 0), R.id.tv_title_id)), 8000));
    }

    @Test
    public void governmentAccountsDetailsShowTheirNews() {
        // a leader of the government hub
        Activity host = host();
        // The hub lists three leaders, and the third opens SubscribeDetailActivity. On that
        // screen, title and news share one RecyclerView.
        PageCtrl.start2ZhihuiZhengwu(host);
        ZhihuiZhengwuActivity hub = AppDriver.next(host, ZhihuiZhengwuActivity.class);
        RecyclerView leaders = hub.findViewById(R.id.recycler_newslist_id);
        assertTrue(waitFor(() -> rows(leaders).size() == 3, 8000));
        row(leaders, 2).findViewById(R.id.ll_root_id).performClick();
        SubscribeDetailActivity leader = AppDriver.next(hub, SubscribeDetailActivity.class);
        RecyclerView news = leader.findViewById(R.id.recyclerview_highrise);
        assertTrue(waitFor(() -> nids(news).equals(List.of("2012", "2011")), 8000));
        // The title sits in the list's header row, so text(news, ...) finds it inside the list
        // rather than in the window.
        assertEquals("市总工会副主席", text(news, R.id.tv_title_id));

        // an official of the 天津V strip
        PageCtrl.start2zhuzhouVSubscribeDetailActivity(host, "3101", "611", "1");
        // The same host starts the tabbed detail screen for the strip's account. Its first page
        // lists 2043, 2042 and 2041, newest first.
        SubscribeDetailActivityTaps official = AppDriver.next(host, SubscribeDetailActivityTaps.class);
        assertTrue(waitFor(() -> "天津V·河西发布".equals(text(official.getWindow().getDecorView(), R.id.tv_title_id)), 8000));
        RecyclerView officialNews = tabList(official, 0);
        assertTrue(waitFor(() -> nids(officialNews).equals(List.of("2043", "2042", "2041")), 8000));
    }

    @Test
    public void writerDetailListsTheAccountsNewsUnderItsHeader() throws Exception {
        RecordsTest.login("13800000001");
        Activity host = host();
        int n = BackendServer.shared().answers().size();
        // as the article page's script bridge opens it (MyWebView.goForMediaList)
        PageCtrl.start2SubscribeDetailActivity(host, "3002", "职工之家", "1");
        SubscribeDetailActivity detail = AppDriver.next(host, SubscribeDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.recyclerview_highrise);
        assertTrue(waitFor(() -> rows(list).size() == 3, 8000));
        // The three news rows come in the order 2046, 2045, 2044.
        assertEquals(List.of("2046", "2045", "2044"), nids(list));
        // Title, fan count and follow button all sit in the list's header. That is why they are
        // looked up on list rather than on the window.
        assertEquals("职工之家", text(list, R.id.tv_title_id));
        assertEquals("粉丝 860", text(list, R.id.fensi_id));
        View follow = list.findViewById(R.id.img_unsubscribe_id);
        assertTrue(waitFor(() -> AppDriver.answered(n, "User/isFocusOnUser") && follow.getVisibility() == View.VISIBLE, 8000));
        follow.performClick();
        assertTrue(waitFor(() -> list.findViewById(R.id.img_subscribe_id).getVisibility() == View.VISIBLE, 8000));
        assertTrue(follows().isFollowing("1001", "3002"));
    }

    @Test
    public void mediaProfileFromACommentWithArticlesAndRelatedAccounts() throws Exception {
        RecordsTest.login("13800000001");
        Activity host = host();
        // as the article page's comment button opens them
        PageCtrl.startCommActivity(host, "2001", "1", "NEWS", "2001", null);
        CommentActivity comments = AppDriver.next(host, CommentActivity.class);
        RecyclerView list = comments.findViewById(R.id.ptrlistview_activity_collection);
        // The comment list must reach 15 rows before row 2 can be clicked. The answer count is
        // taken after that and just before the click, so the follow-state wait below counts only
        // the profile's own answer.
        assertTrue(waitFor(() -> rows(list).size() == 15, 8000));
        // the third comment is the media account 天津工会's (mediatype 1)
        int n = BackendServer.shared().answers().size();
        row(list, 2).findViewById(R.id.ll_user).performClick();
        SubscribeDetailActivity2 profile = AppDriver.next(comments, SubscribeDetailActivity2.class);
        assertTrue(waitFor(() -> "天津工会".equals(text(profile.getWindow().getDecorView(), R.id.tv_name_id)), 8000));
        assertEquals("1280", text(profile.getWindow().getDecorView(), R.id.tv_subscribe_num_id));
        ViewPager pager = profile.findViewById(R.id.viewpager_id);
        // A lambda supplies the pager to the single-method interface, whose default page(i)
        // returns that page fragment's view.
        RecyclerView articles = ((SubscribeFragmentPagerAdapterAccess) () -> pager).page(0).findViewById(R.id.rv_list_id);
        assertTrue(waitFor(() -> nids(articles).equals(List.of("2043", "2042", "2041")), 8000));
        // Page 1 holds the related accounts. idle lets its fragment build its view before it is
        // read.
        pager.setCurrentItem(1);
        idle(100);
        RecyclerView related = ((SubscribeFragmentPagerAdapterAccess) () -> pager).page(1).findViewById(R.id.rv_list_id);
        assertTrue(waitFor(() -> rows(related).size() == 1, 8000));
        assertEquals("职工之家", text(row(related, 0), R.id.tv_title_id));

        // Here img_focususer_id is shown while not following, and img_removefocususer_id replaces
        // it after a follow.
        View follow = profile.findViewById(R.id.img_focususer_id);
        assertTrue(waitFor(() -> AppDriver.answered(n, "User/isFocusOnUser") && follow.getVisibility() == View.VISIBLE, 8000));
        follow.performClick();
        assertTrue(waitFor(() -> profile.findViewById(R.id.img_removefocususer_id).getVisibility() == View.VISIBLE, 8000));
        assertTrue(follows().isFollowing("1001", "3001"));
    }

    @Test
    public void aProfileClosedBeforeItsAnswerAsksNothingMore() throws Exception {
        BackendServer server = BackendServer.shared();
        java.util.concurrent.CountDownLatch closed = new java.util.concurrent.CountDownLatch(1);
        // The handler blocks on the latch until the test has destroyed the profile, so the account
        // info answer can only arrive at a closed screen. If the wait is interrupted, it restores
        // the thread's interrupt flag and still replies.
        server.route("Writer/writerInfo", r -> {
            try {
                closed.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return BackendServer.reply("200", "获取成功", java.util.Map.of("uid", "3001", "nickname", "天津工会", "desc", "", "fans", "1", "avatar_path", ""));
        });
        try {
            int asked = server.requests().size();
            // Looks only at requests made after the count taken in asked, so requests from earlier
            // steps can't satisfy it.
            java.util.function.Predicate<String> requested = route -> server.requests().subList(asked, server.requests().size()).contains(route);
            android.content.Intent intent = new android.content.Intent().putExtra("focusUid", "3001");
            // The intent carries only focusUid, and setup() runs the screen up to resumed, which
            // sends the info request.
            org.robolectric.android.controller.ActivityController<SubscribeDetailActivity2> profile = Robolectric.buildActivity(SubscribeDetailActivity2.class, intent).setup();
            assertTrue(waitFor(() -> requested.test("Writer/writerInfo"), 8000));
            // The screen is walked through to destroyed before the latch opens, so the answer is
            // released only after the close.
            profile.pause().stop().destroy();
            closed.countDown();
            // the answer reaches no closed page, which would ask for the follow state
            assertFalse(waitFor(() -> requested.test("User/isFocusOnUser"), 3000));
        } finally {
            // BackendServer is shared by every test, so the blocking route must be removed even
            // when an assertion fails.
            server.reset();
        }
    }

    /**
     * Has one abstract method, so a lambda returning a pager is enough to create it. page(i) takes
     * the pager's adapter to be a FragmentPagerAdapter, and the view it returns is null until that
     * fragment has created its view.
     */
    interface SubscribeFragmentPagerAdapterAccess {
        ViewPager pager();

        default View page(int i) {
            return ((android.support.v4.app.FragmentPagerAdapter) pager().getAdapter()).getItem(i).getView();
        }
    }

    @Test
    public void mySubscriptionsListTheFollowedAccountsAndOpenTheirDetail() throws Exception {
        RecordsTest.login("13800000001");
        int n = BackendServer.shared().answers().size();
        // Row 1 of the first category is 职工之家. Following it leaves exactly one followed account
        // for the list below.
        SubscribeDetailActivityTaps detail = accountOf(more(), 1);
        assertTrue(waitFor(() -> "职工之家".equals(text(detail.getWindow().getDecorView(), R.id.tv_title_id)), 8000));
        View follow = detail.findViewById(R.id.img_unsubscribe_id);
        assertTrue(waitFor(() -> AppDriver.answered(n, "User/isFocusOnUser") && follow.getVisibility() == View.VISIBLE, 8000));
        follow.performClick();
        // This waits on the server's record rather than on the button, so the list below is
        // fetched after the follow is stored.
        assertTrue(waitFor(() -> follows().isFollowing("1001", "3002"), 8000));

        SubscribeMeActivity mine = Robolectric.buildActivity(SubscribeMeActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler_list_id);
        assertTrue(waitFor(() -> rows(list).size() == 1, 8000));
        assertEquals("职工之家", text(row(list, 0), R.id.tv_title));
        // rl_root is the clickable row in this list, which uses different ids from the account
        // picker.
        row(list, 0).findViewById(R.id.rl_root).performClick();
        SubscribeDetailActivityTaps again = AppDriver.next(mine, SubscribeDetailActivityTaps.class);
        assertTrue(waitFor(() -> "职工之家".equals(text(again.getWindow().getDecorView(), R.id.tv_title_id)), 8000));
        // the follow state comes with a second reply, after the title
        assertTrue(waitFor(() -> again.findViewById(R.id.img_subscribe_id).getVisibility() == View.VISIBLE, 8000));
    }

    @Test
    public void visitorsHaveNoSubscriptionsAndFailedAnswersLeaveTheScreensEmpty() throws Exception {
        BackendServer server = BackendServer.shared();
        try {
            int n = server.answers().size();
            SubscribeMeActivity mine = Robolectric.buildActivity(SubscribeMeActivity.class).setup().get();
            assertTrue(waitFor(() -> AppDriver.answered(n, "Writer/getIdolsList"), 8000));
            // An empty list is also the state before any answer is handled. The pause lets the
            // answer be applied before emptiness is checked.
            idle(800);
            assertTrue(rows(mine.findViewById(R.id.recycler_list_id)).isEmpty());
            // A visitor's screen still sends the followed-accounts request. The empty list comes
            // from the answer, not from a request that was skipped.
            assertTrue(server.requests().contains("Writer/getIdolsList"));

            // With the category request failing, both the category list and the account list stay
            // empty.
            server.route("Writer/getTypeListCache", r -> BackendServer.fail("服务器忙"));
            int typesAsked = server.answers().size();
            SubscribeMoreActivity more = more();
            assertTrue(waitFor(() -> AppDriver.answered(typesAsked, "Writer/getTypeListCache"), 8000));
            idle(800);
            assertTrue(rows(more.findViewById(R.id.recycler_list_id)).isEmpty());
            assertTrue(rows(more.findViewById(R.id.recycler_list2_id)).isEmpty());

            // Both the account info request and the category request fail. The tab strip is hidden
            // anyway, and the title reads 名称 rather than an account name.
            server.route("Writer/writerInfo", r -> BackendServer.fail("订阅号不存在"));
            server.route("Celebrity/cateList", r -> BackendServer.fail("订阅号不存在"));
            Activity host = host();
            int infoAsked = server.answers().size();
            PageCtrl.start2zhuzhouVSubscribeDetailActivity(host, "3001", "501", "1");
            SubscribeDetailActivityTaps detail = AppDriver.next(host, SubscribeDetailActivityTaps.class);
            assertTrue(waitFor(() -> detail.findViewById(R.id.video_tablayout).getVisibility() == View.GONE, 8000));
            assertTrue(waitFor(() -> AppDriver.answered(infoAsked, "Writer/writerInfo"), 8000));
            idle(300);
            assertEquals("名称", text(detail.getWindow().getDecorView(), R.id.tv_title_id));
        } finally {
            // Restores the default routes, even after a failed assertion, for the tests that
            // follow on the shared server.
            server.reset();
        }
    }
}
