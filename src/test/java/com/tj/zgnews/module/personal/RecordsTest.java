/*
 * Drives the Me tab's record screens under Robolectric against a local backend, checking
 * collections, reading history, the push inbox, messages, feedback, the level pages and sign-in
 * state. meTab stores or clears the user, builds MainActivity and switches to the Me tab. open
 * clicks a control on that tab and takes the activity it started. rows and row read a
 * RecyclerView's adapter count and force a layout so a row's view can be clicked or read. Tests
 * that change or reroute backend data reset the shared BackendServer in a finally block, and most
 * checks poll with waitFor because answers arrive asynchronously.
 */
package com.tj.zgnews.module.personal;

import static com.tj.zgnews.backend.AppDriver.toast;
import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.laborunion.activity.JustWebViewActivity;
import com.tj.zgnews.module.news.activity.NewsAlbum_Activity;
import com.tj.zgnews.module.news.activity.NewsDetailActivity;
import com.tj.zgnews.module.news.activity.ZhuantiActivityNew;
import com.tj.zgnews.module.personal.acticity.CollectionActivity;
import com.tj.zgnews.module.personal.acticity.HistoryActivity;
import com.tj.zgnews.module.personal.acticity.LevelActivity;
import com.tj.zgnews.module.personal.acticity.LevelActivityNew;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.module.personal.acticity.MessageActivity;
import com.tj.zgnews.module.personal.acticity.PushListActivity;
import com.tj.zgnews.module.personal.acticity.SystemSetActivity;
import com.tj.zgnews.module.personal.acticity.UserSuggestActivity;
import com.tj.zgnews.module.personal.acticity.UserSuggestActivityNew;
import com.tj.zgnews.module.personal.fragment.MessageFragment;
import com.tj.zgnews.module.personal.fragment.NotifyFragment;
import com.tj.zgnews.module.psylogicalconsult.CalendarMainActivity;
import com.tj.zgnews.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Collections, history, push inbox, messages, feedback, level, sign-in. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Runs before every test so that the stored user, settings and backend state of one test
     * cannot leak into the next.
     */
    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
    }

    /** The main screen on the Me tab, after logging in with the mobile (null: logged out). */
    public static MainActivity meTab(String mobile) {
        // The login happens before the activity is built, so the Me tab finds the stored user when
        // it is created; a null mobile instead clears the stored user so the tab starts logged
        // out.
        if (mobile != null) {
            login(mobile);
        } else {
            SPUtil.getInstance().setUser(null);
        }
        // setup() takes the activity through create, start and resume, which attaches the tab
        // fragments.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 6 is the tab that wode later finds as the WodeFragment; the idle lets that
        // fragment attach and send its first requests.
        main.selectTab(6);
        idle(300);
        // Only a logged-in tab has a name to wait for, because a logged-out tab keeps the login
        // prompt.
        if (mobile != null) {
            // the user's data, which the tab asks for and stores (a late answer would log in again after a logout)
            TextView name = wode(main).getView().findViewById(R.id.name_1_usercenter_main);
            assertTrue(waitFor(() -> !"登录".equals(name.getText().toString()), 8000));
        }
        return main;
    }

    /** AppDriver.login with the seed users' password, which the app takes. */
    public static void login(String mobile) {
        // A finishing login screen is the sign that the login went through, since it closes itself
        // once it succeeds.
        assertTrue(AppDriver.login(mobile, "abc12345").isFinishing());
    }

    /**
     * Finds the Me tab among the attached fragments and fails the test with an AssertionError
     * rather than returning null, so a missing tab is reported at the point where it is looked up.
     */
    static WodeFragment wode(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WodeFragment) {
                return (WodeFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** Clicks the Me tab's control and returns the screen it opened. */
    public static <T extends Activity> T open(MainActivity main, int control, Class<T> type) {
        // The short idle lets pending main-thread work settle before the click. AppDriver.next
        // turns the intent the click started into a running activity of the expected type, and a
        // lookup of the wrong type fails there. The second idle lets the new screen start its
        // load.
        idle(50);
        wode(main).getView().findViewById(control).performClick();
        T screen = AppDriver.next(main, type);
        idle(100);
        return screen;
    }

    /**
     * Counts adapter items rather than laid-out views; a list whose adapter is not set yet counts
     * as 0, so waitFor can poll it safely before data arrives.
     */
    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The list is measured and laid out by hand at 480 by 4000 px so that RecyclerView binds
     * holders for the asked positions. A position that still has no holder gives a null holder,
     * and reading itemView then throws a NullPointerException.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each call removes the next intent from the shadow's queue, so every click must be paired
     * with exactly one read of what it started.
     */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void collectionsListPageOpenAndDelete() {
        // The first seed user has 17 collected items: a first page of 15, then 2 more after
        // load-more.
        MainActivity main = meTab("13800000001");
        CollectionActivity screen = open(main, R.id.collection_usercenter_main, CollectionActivity.class);
        RecyclerView list = screen.findViewById(R.id.ptrlistview_activity_collection);
        assertTrue(waitFor(() -> rows(list) == 15, 8000));
        // Calls the screen's load-more handler directly with null instead of simulating a scroll
        // to the list's end.
        screen.onLoadmore(null);
        assertTrue(waitFor(() -> rows(list) == 17, 8000));

        // Row 1 is an album item, so it opens the album screen and passes the item's id as rvalue;
        // row 2 opens a screen that carries the whole NewsBean under "newbean".
        row(list, 1).findViewById(R.id.newsItem_root).performClick();
        Intent album = started(screen);
        assertEquals(NewsAlbum_Activity.class.getName(), album.getComponent().getClassName());
        assertEquals("2010", album.getStringExtra("rvalue"));
        row(list, 2).findViewById(R.id.newsItem_root).performClick();
        assertTrue(((NewsBean) started(screen).getSerializableExtra("newbean")).getNewsurl().endsWith("/web/news/2012.html"));

        try {
            // A long click deletes the collection on the server, so the open list drops from 17 to
            // 16.
            row(list, 0).findViewById(R.id.newsItem_root).performLongClick();
            assertTrue(waitFor(() -> rows(list) == 16, 8000));
            CollectionActivity again = open(main, R.id.collection_usercenter_main, CollectionActivity.class);
            RecyclerView fresh = again.findViewById(R.id.ptrlistview_activity_collection);
            // A reopened screen still shows a full first page of 15 but only 1 more after
            // load-more, which shows the deletion was stored on the server and not only removed
            // locally.
            assertTrue(waitFor(() -> rows(fresh) == 15, 8000));
            again.onLoadmore(null);
            assertTrue(waitFor(() -> rows(fresh) == 16, 8000));
            // With the old row 0 gone, the album item from row 1 moves to the top, so its id now
            // comes through the NewsBean extra.
            row(fresh, 0).findViewById(R.id.newsItem_root).performClick();
            assertEquals("2010", ((NewsBean) started(again).getSerializableExtra("newbean")).getNid());
        } finally {
            // The deletion changed backend data, so the seed data is restored even when an
            // assertion above fails.
            BackendServer.shared().reset();
        }
    }

    @Test
    public void collectionsAndHistoryNeedLoginAndShowNothingWhenEmpty() {
        // The second seed user has no collections.
        MainActivity main = meTab("13800000002");
        // Remembering the answer count makes answered wait for a new reply to the favorites
        // request instead of matching an earlier one.
        int n = BackendServer.shared().answers().size();
        CollectionActivity screen = open(main, R.id.collection_usercenter_main, CollectionActivity.class);
        assertTrue(waitFor(() -> AppDriver.answered(n, "Favorite/getFavoriteList"), 8000));
        // The extra idle gives the screen time to apply the empty answer, so the zero-row check
        // cannot pass just because rendering has not happened yet.
        idle(1000);
        assertTrue(BackendServer.shared().requests().contains("Favorite/getFavoriteList"));
        assertEquals(0, rows(screen.findViewById(R.id.ptrlistview_activity_collection)));

        // When logged out, both the collections and the history entries open the login screen
        // instead, and the collections entry also shows the please-log-in toast.
        MainActivity out = meTab(null);
        assertNotNull(open(out, R.id.collection_usercenter_main, LoginActivity.class));
        assertEquals("请先登录", toast());
        assertNotNull(open(out, R.id.history_usercenter_main, LoginActivity.class));
    }

    @Test
    public void historyGroupsReadsByDayAndOpensThem() {
        // The first seed user's history has reads on three days, grouped with 3, 2 and 4 articles,
        // and each day row gets a label built from the day and the count.
        MainActivity main = meTab("13800000001");
        HistoryActivity screen = open(main, R.id.history_usercenter_main, HistoryActivity.class);
        RecyclerView days = screen.findViewById(R.id.ptrlistview_activity_collection);
        assertTrue(waitFor(() -> rows(days) == 3, 8000));
        View today = row(days, 0);
        assertEquals("今天阅读了 3 篇文章", ((TextView) today.findViewById(R.id.tv_item_history)).getText().toString());
        assertEquals("昨天阅读了 2 篇文章", ((TextView) row(days, 1).findViewById(R.id.tv_item_history)).getText().toString());
        assertEquals("3天前阅读了 4 篇文章", ((TextView) row(days, 2).findViewById(R.id.tv_item_history)).getText().toString());

        // Each day row holds a nested list of that day's reads. Row 1 of today's list is an album,
        // so it opens the album screen with "history" as its origin and the read's nid.
        RecyclerView reads = today.findViewById(R.id.recyclerview_history_item);
        row(reads, 1).findViewById(R.id.newsItem_root).performClick();
        Intent album = started(screen);
        assertEquals(NewsAlbum_Activity.class.getName(), album.getComponent().getClassName());
        assertEquals("history", album.getStringExtra("from"));
        assertEquals("2002", album.getStringExtra("nid"));
    }

    @Test
    public void aFailedHistoryRefreshClosesItsHeader() {
        MainActivity main = meTab("13800000001");
        HistoryActivity screen = open(main, R.id.history_usercenter_main, HistoryActivity.class);
        RecyclerView days = screen.findViewById(R.id.ptrlistview_activity_collection);
        assertTrue(waitFor(() -> rows(days) == 3, 8000));
        BackendServer server = BackendServer.shared();
        // Every history request now gets a body that is not JSON, so the refresh below fails while
        // parsing.
        server.route("Stat/getHistoryListCache", r -> "not json".getBytes());
        try {
            com.scwang.smartrefresh.layout.SmartRefreshLayout layout = screen.findViewById(R.id.swipe_layout);
            int n = server.answers().size();
            // autoRefresh returns true only if the header actually started refreshing.
            assertTrue(layout.autoRefresh());
            // Advances the main looper's clock by 2.1 s so that refresh work posted with a delay
            // runs before the test waits for the answer.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
            assertTrue(waitFor(() -> AppDriver.answered(n, "Stat/getHistoryListCache"), 8000));
            // closed, the header takes the next pull
            assertTrue(waitFor(layout::autoRefresh, 8000));
            // The failed refresh keeps the three days already shown instead of clearing the list.
            assertEquals(3, rows(days));
        } finally {
            server.reset();
        }
    }

    @Test
    public void theHistoryAsksForItsNextPageOfDays() {
        // sixteen days of reads: a full first page, then one day
        List<Map<String, Object>> days = new java.util.ArrayList<>();
        // Each of the 16 entries has its days-ago count as flag, a count of "0" and an empty
        // newslist, which is enough for a day row.
        for (int ago = 0; ago < 16; ago++) {
            Map<String, Object> day = new HashMap<>();
            day.put("flag", ago);
            day.put("count", "0");
            day.put("newslist", new java.util.ArrayList<>());
            days.add(day);
        }
        BackendServer server = BackendServer.shared();
        // Seed.page slices the days by the request's Page and PageSize, which default to 1 and 15,
        // so page 1 returns days 0 to 14 and page 2 returns day 15 only.
        server.route("Stat/getHistoryListCache", r -> BackendServer.ok(com.tj.zgnews.backend.Seed.page(days, r.getInt("Page", 1), r.getInt("PageSize", 15))));
        try {
            HistoryActivity screen = open(meTab("13800000001"), R.id.history_usercenter_main, HistoryActivity.class);
            // The count is read from BaseQuickAdapter.getData because that adapter's item count
            // can also include header, footer and load-more views.
            com.chad.library.adapter.base.BaseQuickAdapter<?, ?> shown = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.ptrlistview_activity_collection)).getAdapter();
            assertTrue(waitFor(() -> shown.getData().size() == 15, 8000));
            // Calls the load-more callback directly instead of scrolling to the end of the list.
            screen.onLoadMoreRequested();
            assertTrue(waitFor(() -> shown.getData().size() > 15, 8000));
            // Exactly 16 shows the second page was added once and not twice.
            assertEquals(16, shown.getData().size());
        } finally {
            server.reset();
        }
    }

    @Test
    public void pushInboxShowsMyNoticesAndDeletesOne() {
        // The first seed user's inbox holds 5 notices, and the first two titles check their order.
        MainActivity main = meTab("13800000001");
        PushListActivity inbox = open(main, R.id.my_msg_ll, PushListActivity.class);
        RecyclerView list = inbox.findViewById(R.id.recycler_id);
        assertTrue(waitFor(() -> rows(list) == 5, 8000));
        assertEquals("工会送清凉活动本周启动", ((TextView) row(list, 0).findViewById(R.id.newsitem_title)).getText().toString());
        assertEquals("您的会员积分已到账 20 分", ((TextView) row(list, 1).findViewById(R.id.newsitem_title)).getText().toString());

        try {
            // The row's dismiss control deletes the notice on the server: the open list drops to
            // 4, and a reopened inbox also shows 4, with the old row 2 now in row 1.
            row(list, 1).findViewById(R.id.lose_interest_id).performClick();
            assertTrue(waitFor(() -> rows(list) == 4, 8000));
            PushListActivity again = open(main, R.id.my_msg_ll, PushListActivity.class);
            RecyclerView fresh = again.findViewById(R.id.recycler_id);
            assertTrue(waitFor(() -> rows(fresh) == 4, 8000));
            assertEquals("新版本上线：新增问政栏目", ((TextView) row(fresh, 1).findViewById(R.id.newsitem_title)).getText().toString());
        } finally {
            // The deletion changed backend data, so the seed inbox is restored.
            BackendServer.shared().reset();
        }
    }

    @Test
    public void pushInboxOfANonMemberHoldsOnlyNoticesForAll() {
        // The second seed user gets 3 notices, and a logged-out tab sends the same entry to the
        // login screen.
        PushListActivity inbox = open(meTab("13800000002"), R.id.my_msg_ll, PushListActivity.class);
        RecyclerView list = inbox.findViewById(R.id.recycler_id);
        assertTrue(waitFor(() -> rows(list) == 3, 8000));
        assertNotNull(open(meTab(null), R.id.my_msg_ll, LoginActivity.class));
    }

    @Test
    public void messagesShowCommentsOnMeAndSystemNotices() {
        // Logs in without a Me tab and builds the messages screen directly.
        login("13800000001");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MessageFragment mine = null;
        NotifyFragment notices = null;
        // Both fragments are picked from the manager; if one is missing its variable stays null
        // and the getView call below throws.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            mine = f instanceof MessageFragment ? (MessageFragment) f : mine;
            notices = f instanceof NotifyFragment ? (NotifyFragment) f : notices;
        }
        // Both fragments use the same list id, so each list is looked up inside its own fragment's
        // view.
        RecyclerView comments = mine.getView().findViewById(R.id.recycler_message);
        RecyclerView system = notices.getView().findViewById(R.id.recycler_message);
        assertTrue(waitFor(() -> rows(comments) == 3 && rows(system) == 3, 8000));

        // Row 0 is a reply, so its nested list is shown and holds the comment that was replied to.
        View reply = row(comments, 0);
        assertEquals("说得对，我们单位也发了清凉包。", ((TextView) reply.findViewById(R.id.tv_content_message)).getText().toString());
        RecyclerView nested = reply.findViewById(R.id.recycler_item_message);
        assertEquals(View.VISIBLE, nested.getVisibility());
        assertEquals("夏送清凉，暖心又解暑！", ((TextView) row(nested, 0).findViewById(R.id.tv_reply_content)).getText().toString());

        // Row 1 answers an album, so its title carries the original-text prefix, and a click opens
        // the album screen with the album's id as rvalue.
        View onAlbum = row(comments, 1);
        assertTrue(((TextView) onAlbum.findViewById(R.id.tv_title)).getText().toString().startsWith("原文："));
        onAlbum.findViewById(R.id.tv_title).performClick();
        Intent album = started(screen);
        assertEquals(NewsAlbum_Activity.class.getName(), album.getComponent().getClassName());
        assertEquals("2010", album.getStringExtra("rvalue"));
        assertEquals("系统通知", ((TextView) row(system, 0).findViewById(R.id.tv_name_message)).getText().toString());
    }

    @Test
    public void aCommentOnATopicOpensTheTopic() {
        login("13800000001");
        // Map.of builds immutable maps and takes at most ten pairs, so each map is copied into a
        // HashMap and its remaining fields are added with putAll.
        Map<String, Object> topic = new HashMap<>(Map.of("nid", "2004", "rtype", "4", "type", "NEWS", "title", "职工书屋建设成果展示（文章）", "comment", "好文章"));
        topic.putAll(Map.of("nickname", "职工小王", "avatar_path", "", "contenttype", "0", "create_time", "2026-12-01 09:00:00"));
        Map<String, Object> message = new HashMap<>(Map.of("cid", "9104", "uid", "1002", "nickname", "游客老李", "sex", "2", "avatar_path", "", "mediatype", "0"));
        message.putAll(Map.of("action", "1", "reply", "同感", "isread", "0", "create_time", "2026-12-01 10:00:00", "replyto", topic));
        BackendServer server = BackendServer.shared();
        // The route answers the message list with this single message, whose replyto item has
        // rtype "4".
        server.route("User/mymessages", r -> BackendServer.reply("200", "获取成功", List.of(message)));
        try {
            MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
            MessageFragment mine = null;
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                mine = f instanceof MessageFragment ? (MessageFragment) f : mine;
            }
            RecyclerView comments = mine.getView().findViewById(R.id.recycler_message);
            assertTrue(waitFor(() -> rows(comments) == 1, 8000));
            // Clicking the replied-to title must open ZhuantiActivityNew for that item.
            row(comments, 0).findViewById(R.id.tv_title).performClick();
            Intent opened = started(screen);
            assertEquals(ZhuantiActivityNew.class.getName(), opened.getComponent().getClassName());
        } finally {
            server.reset();
        }
    }

    /** Types the suggestion, sends it, and opens the list of my suggestions. */
    static RecyclerView sendFeedback(UserSuggestActivityNew screen, String text) {
        EditText content = screen.findViewById(R.id.content_my_suggest);
        content.setText(text);
        // The counter shows the typed length out of 200; for example, a 12-character text reads
        // "12/200".
        assertEquals(text.length() + "/200", ((TextView) screen.findViewById(R.id.my_suggestion_num)).getText().toString());
        idle(600);
        screen.findViewById(R.id.my_suggestion_submit).performClick();
        // A cleared field and a toast starting with the success text show that the send was
        // accepted. The returned list may still be empty, so callers wait on its rows.
        assertTrue(waitFor(() -> content.getText().length() == 0, 8000));
        assertTrue(toast().startsWith("提交成功"));
        screen.findViewById(R.id.ll_my).performClick();
        idle(100);
        return screen.findViewById(R.id.recy_mylist);
    }

    @Test
    public void feedbackIsSentAndListedWithReplies() {
        MainActivity main = meTab("13800000001");
        UserSuggestActivityNew screen = open(main, R.id.my_suggestion_ll, UserSuggestActivityNew.class);
        int asked = BackendServer.shared().requests().size();
        // Submitting with no text shows the enter-content toast. Only the requests made after this
        // point are checked for Feed/send, so earlier traffic cannot hide a send.
        screen.findViewById(R.id.my_suggestion_submit).performClick();
        idle(50);
        assertEquals("请输入建议内容", toast());
        assertFalse(BackendServer.shared().requests().subList(asked, BackendServer.shared().requests().size()).contains("Feed/send"));

        try {
            RecyclerView mine = sendFeedback(screen, "希望能在首页显示天气。");
            // The sent text appears first among the first user's 3 suggestions, and the third one
            // carries a reply.
            assertTrue(waitFor(() -> rows(mine) == 3, 8000));
            assertEquals("希望能在首页显示天气。", ((TextView) row(mine, 0).findViewById(R.id.my_suggest_content)).getText().toString());
            assertEquals("感谢您的建议，我们将在下一版本中优化。", ((TextView) row(mine, 2).findViewById(R.id.my_suggest_reply_tv)).getText().toString());
        } finally {
            // Sending added a suggestion on the server, so the seed data is restored before the
            // logged-out check.
            BackendServer.shared().reset();
        }
        assertNotNull(open(meTab(null), R.id.my_suggestion_ll, LoginActivity.class));
    }

    @Test
    public void aNewUserWithoutAMemberNumberSendsAndListsFeedback() {
        // signed in through WeChat: a new user, no member number
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.checkbox_id)).setChecked(true);
        // Signing in with the WeChat button creates a new user, and the stored user appearing
        // shows that sign-in finished.
        login.findViewById(R.id.login_weixin_login_fragment).performClick();
        assertTrue(waitFor(() -> SPUtil.getInstance().getUser() != null, 8000));
        // The Me tab is built by hand here because meTab only logs in with a mobile number.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(6);
        idle(300);
        RecyclerView mine = sendFeedback(open(main, R.id.my_suggestion_ll, UserSuggestActivityNew.class), "希望增加夜间模式。");
        // A new user's list holds only the suggestion just sent.
        assertTrue(waitFor(() -> rows(mine) == 1, 8000));
        assertEquals("希望增加夜间模式。", ((TextView) row(mine, 0).findViewById(R.id.my_suggest_content)).getText().toString());
    }

    @Test
    public void settingsFeedbackChecksContentThenEmail() {
        // The settings feedback form works without a login and checks its fields in order: content
        // first, then whether an email was given, then the email's format. Each failing step shows
        // its own toast.
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        idle(50);
        settings.findViewById(R.id.fankui_set_activity).performClick();
        UserSuggestActivity screen = AppDriver.next(settings, UserSuggestActivity.class);
        EditText email = screen.findViewById(R.id.email_user_suggest);
        EditText content = screen.findViewById(R.id.content_user_suggest);
        screen.findViewById(R.id.ok).performClick();
        idle(50);
        assertEquals("请输入反馈内容", toast());
        content.setText("客服电话打不通");
        screen.findViewById(R.id.ok).performClick();
        idle(50);
        assertEquals("请填写您的邮箱", toast());
        email.setText("not-an-email");
        screen.findViewById(R.id.ok).performClick();
        assertTrue(waitFor(() -> "邮箱格式不正确".equals(toast()), 8000));
        email.setText("wang@example.com");
        screen.findViewById(R.id.ok).performClick();
        assertTrue(waitFor(() -> "提交成功，感谢您的反馈".equals(toast()), 8000));
    }

    @Test
    public void levelShowsPointsRulesAndDetail() {
        // The first seed user has 420 points and needs 180 more; the expected numbers fit together
        // because 420 + 180 = 600, and 420 of 600 is the bar's 70 percent.
        MainActivity main = meTab("13800000001");
        LevelActivityNew level = open(main, R.id.rl_jifen_id, LevelActivityNew.class);
        TextView score = level.findViewById(R.id.total_score);
        assertTrue(waitFor(() -> "420".equals(score.getText().toString()), 8000));
        assertEquals("升级还需180经验", ((TextView) level.findViewById(R.id.tv_need)).getText().toString());
        assertEquals("当前等级：Lv3", ((TextView) level.findViewById(R.id.mylevel_activity_level)).getText().toString());
        assertEquals(70, ((SeekBar) level.findViewById(R.id.myseekbar)).getProgress());
        assertEquals(4, rows(level.findViewById(R.id.recycler_level)));
        // The toolbar's right-hand button opens the rules in JustWebViewActivity.
        level.findViewById(R.id.tv_right_toolbar).performClick();
        assertEquals(JustWebViewActivity.class.getName(), started(level).getComponent().getClassName());

        assertNotNull(open(meTab(null), R.id.rl_jifen_id, LoginActivity.class));
    }

    @Test
    public void levelFromACommentShowsThatUsersBarAlsoLoggedOut() throws Exception {
        // Shows another user's level from a uid extra, with nobody logged in after the fresh
        // install.
        Intent intent = new Intent().putExtra("uid", "1002");
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class, intent).setup().get();
        TextView now = level.findViewById(R.id.tv_now_lv);
        TextView need = level.findViewById(R.id.tv_need);
        // "Lv1" and "距升级还差 0积分" are the layout's: the answer is in once the need changed
        assertTrue(waitFor(() -> "Lv1".equals(now.getText().toString()) && !"距升级还差 0积分".equals(need.getText().toString()), 8000));
        assertEquals("距升级还差 70积分", need.getText().toString());
        View bar = level.findViewById(R.id.seekbar_lv);
        // The bar's text sits in a private numText field, so it is read by reflection.
        java.lang.reflect.Field text = bar.getClass().getDeclaredField("numText");
        text.setAccessible(true);
        assertEquals("80", text.get(bar));

        // An unknown uid shows the user-does-not-exist toast and leaves the rules list empty.
        LevelActivity nobody = Robolectric.buildActivity(LevelActivity.class, new Intent().putExtra("uid", "999")).setup().get();
        assertTrue(waitFor(() -> "用户不存在".equals(toast()), 8000));
        assertEquals(0, rows(nobody.findViewById(R.id.recycler_level)));
    }

    @Test
    public void signInStateShowsAndTheCalendarTurnsMonths() {
        // Counting answers first makes answered wait for this tab's own sign-in-state reply.
        int n = BackendServer.shared().answers().size();
        TextView other = wode(meTab("13800000002")).getView().findViewById(R.id.qiandao_user_main);
        // the layout's text is 签到获积分 too: the state's answer first
        assertTrue(waitFor(() -> AppDriver.answered(n, "User/userissign"), 8000));
        idle(300);
        // The second seed user has not signed in, so the label keeps the sign-in prompt.
        assertTrue(waitFor(() -> "签到获积分".equals(other.getText().toString()), 8000));

        MainActivity main = meTab("13800000001");
        TextView sign = wode(main).getView().findViewById(R.id.qiandao_user_main);
        // The first seed user has already signed in today.
        assertTrue(waitFor(() -> "已签到".equals(sign.getText().toString()), 8000));
        CalendarMainActivity calendar = open(main, R.id.qiandao_user_main, CalendarMainActivity.class);
        TextView month = calendar.findViewById(R.id.now_time);
        String now = month.getText().toString();
        // The next-month button changes the heading, and the previous-month button brings back the
        // original one.
        calendar.findViewById(R.id.next_month_tv).performClick();
        idle(50);
        assertFalse(now.equals(month.getText().toString()));
        calendar.findViewById(R.id.before_month_tv).performClick();
        idle(50);
        assertEquals(now, month.getText().toString());
    }
}
