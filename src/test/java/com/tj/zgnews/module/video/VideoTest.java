/*
 * Tests the video tab of the main screen, a standalone video list, a live stream screen opened
 * through its push notification, and a city service web page, all under Robolectric against the
 * shared backend. Tests act by clicks and then poll with waitFor until the backend's answer shows
 * up in counts, rows or toasts. The helpers read adapter rows, find the inline VideoView that a
 * row adds as its last child, and consume started intents to find the one for a given screen.
 * Tests that reroute an endpoint reset SERVER in finally.
 */
package com.tj.zgnews.module.video;

import static com.tj.zgnews.backend.AppDriver.toast;
import static com.tj.zgnews.module.news.NewsListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.video.VideoItemBean;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.live.activity.LiveDetailActivity;
import com.tj.zgnews.module.nanning.activity.FuWuActivity;
import com.tj.zgnews.module.news.activity.LiveActivity;
import com.tj.zgnews.module.news.activity.NewsVideoActivity;
import com.tj.zgnews.module.news.adapter.NewsFragmentPagerAdapter;
import com.tj.zgnews.module.personal.RecordsTest;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.module.video.fragment.VideoItemFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The video tab and video list, a live stream opened from its push, and the city service page. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * The same instance serves every test, so a route set by one test stays in place until reset()
     * is called.
     */
    private static final BackendServer SERVER = BackendServer.shared();

    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView list) {
        // There is no guard for a missing adapter: the list must already have a BaseQuickAdapter.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** The view id of the row at adapter position i, clicked. */
    private static View click(RecyclerView list, int i, int id) {
        // The row must already be bound, otherwise the holder is null. Callers first wait for rows
        // to arrive.
        View view = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
        view.performClick();
        // The condition never holds, so this is used only for the short delay it gives the click's
        // work to run.
        waitFor(() -> false, 50);
        return view;
    }

    /** The last screen of the given type that the activity started, or null. */
    private static Intent started(Activity from, Class<?> type) {
        // Starts are taken from the shadow's queue in order. Intents for other screens are dropped
        // until one names the type, so later starts stay queued, and null is returned when none
        // matches.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static VideoView player(ViewGroup container) {
        // The player is added as the container's last child. An empty container gives
        // getChildAt(-1), which is null, so the result is null, as it is when the last child is no
        // VideoView.
        View last = container.getChildAt(container.getChildCount() - 1);
        return last instanceof VideoView ? (VideoView) last : null;
    }

    private static VideoItemFragment videoPage(MainActivity main, int position) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by the "position" argument in their arguments bundle.
            if (f instanceof VideoItemFragment && f.getArguments().getInt("position") == position) {
                return (VideoItemFragment) f;
            }
        }
        return null;
    }

    @Test
    public void theVideoTabShowsItsChannelsPlaysInlineAndOpensAVideo() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        // Tab 3 is the video tab. The wait for page 2 makes sure all three channel pages exist
        // before they are read.
        main.selectTab(3);
        assertTrue(waitFor(() -> videoPage(main, 2) != null, 8000));
        CommonTabLayout tabs = main.findViewById(R.id.video_tablayout);
        // The tab layout's first child holds one view per channel, and child 1 of each tab view is
        // its title.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("街拍", ((TextView) ((ViewGroup) strip.getChildAt(1)).getChildAt(1)).getText().toString());

        RecyclerView first = videoPage(main, 0).getView().findViewById(R.id.recycler_newslist_id);
        assertTrue(waitFor(() -> rows(first).size() == 6, 8000));
        assertEquals("2045", ((NewsBean) rows(first).get(0)).getNid());
        ViewGroup video = (ViewGroup) click(first, 0, R.id.rl_root_id);
        // The first row's click plays 2045 inline. Its URI is the server's base URL followed by
        // the video's path.
        assertEquals(SERVER.url() + "static.example/video/2045.mp4", shadowOf(player(video)).getVideoURIString());

        // Another tab stops the player and loads its own channel.
        strip.getChildAt(1).performClick();
        assertNull(player(video));
        RecyclerView second = videoPage(main, 1).getView().findViewById(R.id.recycler_newslist_id);
        assertTrue(waitFor(() -> rows(second).size() == 2, 8000));
        assertEquals("2029", ((NewsBean) rows(second).get(0)).getNid());
        assertEquals(View.VISIBLE, videoPage(main, 1).getView().getVisibility());
        // Switching channels hides page 0 and shows page 1 rather than replacing either.
        assertTrue(videoPage(main, 0).isHidden());

        click(second, 0, R.id.newsItem_root);
        Intent opened = started(main, NewsVideoActivity.class);
        // The video screen receives the news id in its rvalue extra.
        assertEquals("2029", opened.getStringExtra("rvalue"));
    }

    @Test
    public void theVideoTabStaysEmptyWithoutChannels() throws Exception {
        try {
            // The channel route fails from the start, and the answer count is taken after
            // start-up. The wait therefore catches the request made when the tab is selected.
            SERVER.route("Type/getVideoTypeList", r -> BackendServer.fail("服务器忙"));
            MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
            int answered = SERVER.answers().size();
            main.selectTab(3);
            assertTrue(waitFor(() -> AppDriver.answered(answered, "Type/getVideoTypeList"), 8000));
            // With no channels, the tab strip has no tab views and no channel page is created.
            assertEquals(0, ((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.video_tablayout)).getChildAt(0)).getChildCount());
            assertNull(videoPage(main, 0));
        } finally {
            SERVER.reset();
        }
    }

    /** The video list (VideoFragment, which no screen holds) in the main screen's content. */
    private static RecyclerView videoList(MainActivity main, String videotype) {
        VideoFragment list = VideoFragment.newInstance(videotype);
        // commitNow adds the fragment synchronously, so its view exists when this returns.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, list).commitNow();
        return list.getView().findViewById(R.id.recycler_list_id);
    }

    @Test
    public void theVideoListPlaysInlineOpensThePlayerAndFallsBackToItsCache() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        RecyclerView list = videoList(main, "1103");
        assertTrue(waitFor(() -> rows(list).size() == 3, 8000));
        VideoItemBean first = (VideoItemBean) rows(list).get(0);
        assertEquals("2005", first.getVid());
        // The three fetched rows are also stored in the local LitePal database, which is where the
        // fallback below reads them from.
        assertEquals(3, DataSupport.findAll(VideoItemBean.class).size());

        // Clicking rl_id in row 1 plays 2021 inline. Clicking row 0's info area then removes that
        // player and opens the video screen with row 0's nid and bean.
        ViewGroup cell = (ViewGroup) click(list, 1, R.id.rl_id);
        assertEquals(SERVER.url() + "static.example/video/2021.mp4", shadowOf(player(cell)).getVideoURIString());
        click(list, 0, R.id.video_info_rl);
        assertNull(player(cell));
        Intent opened = started(main, NewsVideoActivity.class);
        assertEquals("2005", opened.getStringExtra("nid"));
        assertEquals(first.getTitle(), ((VideoItemBean) opened.getSerializableExtra("videoItemBean")).getTitle());

        // An answer that can't be read: the list shows the first page that it cached.
        try {
            // The raw bytes "<html>" can't be parsed as the list's answer. A new list for another
            // type still shows the three stored rows, with 2005 first.
            SERVER.route("Video/getVideoLastListCache", r -> "<html>".getBytes());
            RecyclerView cached = videoList(main, "1101");
            assertTrue(waitFor(() -> rows(cached).size() == 3, 8000));
            assertEquals("2005", ((VideoItemBean) rows(cached).get(0)).getVid());
        } finally {
            SERVER.reset();
        }
    }

    /** A live stream's push notification opened, and the screen it starts. */
    private static LiveDetailActivity openLivePush(String id) {
        Application app = RuntimeEnvironment.getApplication();
        // Sends the notification-opened broadcast of the push library, carrying a JSON extra with
        // the stream's nid, rtype and rvalue. The app's receiver then starts a screen, which is
        // read from the application's queue of started activities.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.tj.zgnews")
                .putExtra("cn.jpush.android.EXTRA", "{\"data\":{\"nid\":\"" + id + "\",\"rtype\":\"14\",\"rvalue\":\"" + id + "\"}}"));
        waitFor(() -> false, 20);
        Intent intent = shadowOf(app).getNextStartedActivity();
        LiveDetailActivity live = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
        // Gives the built screen time to request its counts and page before callers read them.
        waitFor(() -> false, 300);
        return live;
    }

    @Test
    public void aLiveStreamFromItsPushTakesCommentsCollectsLikesAndShares() {
        RecordsTest.login("13800000001");
        LiveDetailActivity live = openLivePush("2008");
        // The stream starts with 3 comments, 8 likes and 2 collections.
        assertTrue(waitFor(() -> "3".equals(text(live, R.id.comment_number_tx)), 8000));
        assertEquals("8", text(live, R.id.praise_number_tx));
        assertEquals("2", text(live, R.id.collection_number_tx));
        com.tencent.smtt.sdk.WebView web = live.findViewById(R.id.webview_id);
        assertEquals(SERVER.url() + "app.news-portal.example/web/live/2008.html", web.getUrl());

        live.findViewById(R.id.ll_newdetail_comments).performClick();
        Dialog reply = AppDriver.dialog();
        ((EditText) reply.findViewById(R.id.et_reply)).setText("为职工点赞");
        reply.findViewById(R.id.tv_send).performClick();
        assertTrue(waitFor(() -> "4".equals(text(live, R.id.comment_number_tx)), 8000));
        assertEquals("评论成功", toast());

        // Collecting toggles: three clicks move the count 2, 3, 2, 3, with a toast for each
        // change.
        live.findViewById(R.id.ll_newdetail_collection).performClick();
        assertTrue(waitFor(() -> "3".equals(text(live, R.id.collection_number_tx)), 8000));
        assertEquals("收藏成功", toast());
        live.findViewById(R.id.ll_newdetail_collection).performClick();
        assertTrue(waitFor(() -> "2".equals(text(live, R.id.collection_number_tx)), 8000));
        assertEquals("收藏取消", toast());
        live.findViewById(R.id.ll_newdetail_collection).performClick();
        assertTrue(waitFor(() -> "3".equals(text(live, R.id.collection_number_tx)), 8000));

        live.findViewById(R.id.ll_newdetail_praise).performClick();
        assertTrue(waitFor(() -> "9".equals(text(live, R.id.praise_number_tx)), 8000));
        int answered = SERVER.answers().size();
        // A second like is answered by the server, yet the count stays 9, so likes do not toggle
        // the way collecting does.
        live.findViewById(R.id.ll_newdetail_praise).performClick();
        assertTrue(waitFor(() -> AppDriver.answered(answered, "Lives/dolivepraise"), 8000));
        assertEquals("9", text(live, R.id.praise_number_tx));

        live.findViewById(R.id.ll_newdetail_share).performClick();
        Dialog share = AppDriver.dialog();
        assertTrue(share.isShowing());
        // Clicking the share dialog's ll_wxhy entry ends in the 分享成功 toast.
        AppDriver.click(share, R.id.ll_wxhy);
        assertTrue(waitFor(() -> "分享成功".equals(toast()), 8000));

        // Opened again, the stream shows what this member did.
        LiveDetailActivity again = openLivePush("2008");
        assertTrue(waitFor(() -> "4".equals(text(again, R.id.comment_number_tx)), 8000));
        assertEquals("9", text(again, R.id.praise_number_tx));
        assertEquals("3", text(again, R.id.collection_number_tx));
    }

    @Test
    public void aVisitorOnlyLikesAndAnEmptyCommentIsNotSent() {
        LiveDetailActivity live = openLivePush("2016");
        assertTrue(waitFor(() -> "7".equals(text(live, R.id.praise_number_tx)), 8000));
        // For a visitor, comment, collect and share each start the login screen. Each loop takes
        // exactly one started intent, so every click must start one.
        for (int id : new int[]{R.id.ll_newdetail_comments, R.id.ll_newdetail_collection, R.id.ll_newdetail_share}) {
            live.findViewById(id).performClick();
            waitFor(() -> false, 50);
            assertEquals(LoginActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        }
        // Liking needs no login: the count goes from 7 to 8.
        live.findViewById(R.id.ll_newdetail_praise).performClick();
        assertTrue(waitFor(() -> "8".equals(text(live, R.id.praise_number_tx)), 8000));

        // An empty comment is not sent.
        RecordsTest.login("13800000002");
        // A member is logged in so the reply dialog opens. The request count taken here lets the
        // check below look only at requests made after it.
        int asked = SERVER.requests().size();
        live.findViewById(R.id.ll_newdetail_comments).performClick();
        waitFor(() -> false, 50);
        // Sending with the field left empty gives the 请输入内容 toast, and no comment request follows.
        AppDriver.dialog().findViewById(R.id.tv_send).performClick();
        assertTrue(waitFor(() -> "请输入内容".equals(toast()), 8000));
        assertFalse(SERVER.requests().subList(asked, SERVER.requests().size()).contains("Lives/setLiveComment"));

        // LiveActivity, which nothing opens, is an empty page.
        assertNotNull(Robolectric.buildActivity(LiveActivity.class).setup().get().findViewById(android.R.id.content));
    }

    @Test
    public void theColumnsGridOpensACityServicePage() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        // Tab 1 is the news tab. Page 2 of its pager holds the columns grid, city_horizontallv,
        // inside the city_item_recycleView list.
        main.selectTab(1);
        waitFor(() -> false, 300);
        ViewPager pager = main.findViewById(R.id.news_pager);
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 2, 8000));
        pager.setCurrentItem(2);
        RecyclerView columns = ((NewsFragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.city_item_recycleView);
        assertTrue(waitFor(() -> columns.findViewById(R.id.city_horizontallv) != null, 8000));
        android.widget.AdapterView<?> grid = columns.findViewById(R.id.city_horizontallv);
        // Clicks the grid item at position 2, which starts the service page.
        grid.performItemClick(null, 2, 2);
        Intent intent = started(main, FuWuActivity.class);

        FuWuActivity page = Robolectric.buildActivity(FuWuActivity.class, intent).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.webview_fuwu);
        // The page loads the union index under the server's base URL with JavaScript enabled, and
        // its back button finishes it.
        assertEquals(SERVER.url() + "app.news-portal.example/web/union/index.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        page.findViewById(R.id.ll_back).performClick();
        assertTrue(page.isFinishing());
    }
}
