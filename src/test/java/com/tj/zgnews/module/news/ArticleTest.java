/*
 * Robolectric tests that drive the app's article screens against a shared in-process backend,
 * starting each test from a fresh install. Most tests open a seeded news item the way a list row
 * does, then wait for server replies before checking views, the requests the server logged and the
 * comment counts it keeps. Tests that reroute an endpoint to a failure call reset in a finally
 * block so later tests get the seeded replies again. Helpers stand in for the web page's script, a
 * held finger and a dialog choice, and read the screen's speech synthesizer, so read-aloud, image
 * saving and replies can be checked.
 */
package com.tj.zgnews.module.news;

import static com.tj.zgnews.backend.AppDriver.toast;
import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.CommentApi;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.module.MainActivity;
import com.iflytek.cloud.SpeechSynthesizer;
import com.tj.zgnews.module.news.activity.Album_Activity;
import com.tj.zgnews.module.news.activity.ImgActivity;
import com.tj.zgnews.module.news.activity.NewsAlbum_Activity;
import com.tj.zgnews.module.news.activity.NewsDetailActivity;
import com.tj.zgnews.module.news.activity.NewsHtmlActivity;
import com.tj.zgnews.module.news.activity.NewsVideoActivity;
import com.tj.zgnews.module.news.view.MyWebView;
import com.tj.zgnews.module.personal.RecordsTest;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * One backend shared by every test; its seed supplies the news items, and its request and
     * answer logs are read by slicing from a size taken before the step under test.
     */
    private static final BackendServer SERVER = BackendServer.shared();

    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
    }

    /** The news item of the seed, as a list row holds it. */
    private static NewsBean news(String nid) {
        // Scans the seed's "news" list and converts the first item whose nid matches.
        for (com.google.gson.JsonObject news : SERVER.seed().list("news")) {
            if (news.get("nid").getAsString().equals(nid)) {
                // Every "{base}" in the item's JSON becomes the running server's URL before Gson
                // builds the NewsBean, so the bean's newsurl and image URLs point at that server.
                return new Gson().fromJson(news.toString().replace("{base}", SERVER.url()), NewsBean.class);
            }
        }
        // An unknown nid fails the test at once, with the nid as the message, instead of returning
        // null.
        throw new IllegalArgumentException(nid);
    }

    /** Opens the item from the main screen as a list row does, and waits for its screen. */
    private static <T extends android.app.Activity> T open(String nid, Class<T> type) throws Exception {
        // Each call starts a new main screen with no screen recording and opens the item from it.
        return open(AppDriver.firstStart(ScreenRecorder.NONE), nid, type);
    }

    private static <T extends android.app.Activity> T open(MainActivity main, String nid, Class<T> type) {
        NewsBean bean = news(nid);
        // The screen started depends on the bean's tid and rvalue, so the type passed must be the
        // one that item leads to; for example, 2010 leads to NewsAlbum_Activity.
        MyActivitymanager.pushActivity(main, bean, bean.getTid(), "newsitem", bean.getRvalue());
        T screen = AppDriver.next(main, type);
        // Lets the new screen's posted startup work run before the caller looks at its views.
        idle(300);
        return screen;
    }

    @Test
    public void readAnArticleWithRelatedNewsAndAQuickComment() throws Exception {
        // Only requests logged after this size count, checked through subList(asked, size), so
        // earlier tests' requests can't satisfy the check.
        int asked = SERVER.requests().size();
        // The server's count before posting; the test ends by waiting for exactly one more.
        int comments = CommentApi.of(SERVER).commentCount("2001");
        // Logs in as the seeded user whose uid shows up as uid=1001 in the article's page URL.
        RecordsTest.login("13800000001");
        NewsDetailActivity detail = open("2001", NewsDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.rv_news_id);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits up to 8000 ms for the related-news request to fill four rows.
        assertTrue(waitFor(() -> rows.getData().size() == 4, 8000));
        assertEquals("2002", ((NewsBean) rows.getData().get(0)).getNid());
        // The counter under the article shows the server's comment count as plain text.
        assertEquals(String.valueOf(CommentApi.of(SERVER).commentCount("2001")), ((TextView) detail.findViewById(R.id.comment_number_tx)).getText().toString());
        assertTrue(waitFor(() -> SERVER.requests().subList(asked, SERVER.requests().size()).contains("Stat/setView"), 8000));
        WebView web = detail.findViewById(R.id.webview_id);
        // A logged-in reader's page URL is the item's newsurl plus "?uid=1001&nid=2001&". Only
        // this prefix is compared, because more parameters follow the last "&".
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(news("2001").getNewsurl() + "?uid=1001&nid=2001&"));

        // For a logged-in reader, a click on img_back shows the comment input popup; the guest
        // test shows it leads to login instead.
        detail.findViewById(R.id.img_back).performClick();
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(input.isShowing());
        ((EditText) input.getContentView().findViewById(R.id.et_reply)).setText("写得好");
        input.getContentView().findViewById(R.id.tv_send).performClick();
        // Sending the typed text posts one comment for item 2001.
        assertTrue(waitFor(() -> CommentApi.of(SERVER).commentCount("2001") == comments + 1, 8000));
    }

    @Test
    public void aGuestIsSentToLoginAndAnEmptyCommentIsNotSent() throws Exception {
        // CommentTest.loaded waits until the detail's newsinfo reply has arrived before the guest
        // acts.
        NewsDetailActivity detail = CommentTest.loaded(open("2001", NewsDetailActivity.class));
        WebView web = detail.findViewById(R.id.webview_id);
        // With no login the uid parameter is present but empty.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("?nid=2001&uid=&"));
        detail.findViewById(R.id.img_back).performClick();
        assertNotNull(AppDriver.next(detail, LoginActivity.class));

        RecordsTest.login("13800000001");
        // Lets the login settle before the same button is tried again.
        idle(50);
        detail.findViewById(R.id.img_back).performClick();
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Sending with the field left empty shows the "请输入内容" toast and keeps the popup open.
        input.getContentView().findViewById(R.id.tv_send).performClick();
        idle(50);
        assertEquals("请输入内容", toast());
        assertTrue(input.isShowing());
    }

    @Test
    public void aRelatedItemOpensInItsOwnScreen() throws Exception {
        NewsDetailActivity detail = open("2001", NewsDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.rv_news_id);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Four related rows must be in before one can be tapped.
        assertTrue(waitFor(() -> rows.getData().size() == 4, 8000));
        // The rows follow the header (the web page and the "related" title).
        list.scrollToPosition(1);
        idle(100);
        // After scrolling, the view holder at position 1 exists, and tapping its root opens that
        // related item.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.newsItem_root).performClick();
        NewsAlbum_Activity album = AppDriver.next(detail, NewsAlbum_Activity.class);
        assertNotNull(album);
        // The related item's nid reaches the album screen as its "rvalue" extra.
        assertEquals("2002", album.getIntent().getStringExtra("rvalue"));
    }

    @Test
    public void withoutItsDetailAnArticleOffersNothingToReadOrComment() throws Exception {
        // Every newsinfo request fails with a message, so the article never gets its detail.
        SERVER.route("News/newsinfo", r -> BackendServer.fail("新闻不存在"));
        int asked = SERVER.requests().size();
        int answered = SERVER.answers().size();
        try {
            RecordsTest.login("13800000001");
            NewsDetailActivity detail = open("2001", NewsDetailActivity.class);
            // AppDriver.answered waits until an answer to newsinfo is logged after the size taken
            // above.
            assertTrue(waitFor(() -> AppDriver.answered(answered, "News/newsinfo"), 8000));
            assertTrue(waitFor(() -> "加载失败".equals(AppDriver.toast()), 8000));
            // On failure the "加载失败" toast shows and the loading image is hidden.
            assertEquals(View.GONE, detail.findViewById(R.id.loading_img_id).getVisibility());
            // Calls the page's read-aloud entry as the page script would; with no detail the
            // player panel must stay hidden.
            page(detail).playContent();
            detail.findViewById(R.id.img_back).performClick();
            idle(100);
            assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom_id).getVisibility());
            // No comment popup appears, and related news is never requested.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            assertFalse(SERVER.requests().subList(asked, SERVER.requests().size()).contains("News/getRelateNews"));
        } finally {
            // Restores the seeded newsinfo route for the tests that follow.
            SERVER.reset();
        }
    }

    @Test
    public void anItemWithoutTextIsNotReadAloud() throws Exception {
        // Item 2008 has no text to read, so asking to read it leaves the panel hidden and the
        // synthesizer silent.
        NewsDetailActivity detail = CommentTest.loaded(open("2008", NewsDetailActivity.class));
        page(detail).playContent();
        idle(100);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom_id).getVisibility());
        assertFalse(tts(detail).isSpeaking());
    }

    @Test
    public void aLinkOpensTheArticleOfItsPath() {
        // A view link whose path ends with the item's nid opens the article with no main screen
        // before it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zgnews://news/2009"));
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, link).setup().get();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv_news_id)).getAdapter();
        assertTrue(waitFor(() -> rows.getData().size() == 4, 8000));
        assertEquals("2010", ((NewsBean) rows.getData().get(0)).getNid());
        WebView web = detail.findViewById(R.id.webview_id);
        // Opened from a link, the page URL is the bare newsurl with no uid or nid appended, unlike
        // the list-row case.
        assertEquals(news("2009").getNewsurl(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPictureIsSavedOnlyToAMountedCardAndOnlyAsAnImage() {
        // Folder on external storage where saved pictures land; each save check counts its files.
        File saved = new File(Environment.getExternalStorageDirectory(), "zhzhuzhou");
        String picture = SERVER.url() + "static.example/img/topic1.png";
        ImgActivity image = Robolectric.buildActivity(ImgActivity.class, new Intent().putExtra("imgurl", picture)).setup().get();
        // With the card removed, a save shows "sd卡不存在" and writes nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        longPress(image.findViewById(R.id.touch_img_id));
        // The long press opens the picture's options dialog, and savepic is its save item.
        AppDriver.click(AppDriver.dialog(), R.id.savepic);
        assertEquals("sd卡不存在", toast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // No second long press: the save item is clicked again on the dialog AppDriver.dialog
        // returns.
        AppDriver.click(AppDriver.dialog(), R.id.savepic);
        // The save is done once exactly one file is in the folder; a successful save also closes
        // the dialog.
        assertTrue(AppDriver.waitMovingClock(() -> saved.list() != null && saved.list().length == 1, 8000));
        assertFalse(AppDriver.dialog().isShowing());

        // The URL here points to an HTML page, not an image.
        ImgActivity page = Robolectric.buildActivity(ImgActivity.class,
                new Intent().putExtra("imgurl", SERVER.url() + "static.example/web/page.html")).setup().get();
        longPress(page.findViewById(R.id.touch_img_id));
        AppDriver.click(AppDriver.dialog(), R.id.savepic);
        // The "图片格式不正确" toast shows, and the folder still holds only the one earlier file.
        assertEquals("图片格式不正确", toast());
        assertEquals(1, saved.list().length);
    }

    @Test
    public void albumAndVideoNewsThatTheServerLacksStayEmpty() throws Exception {
        // Both the album and the video info endpoints fail for this test, until reset.
        SERVER.route("Album/getAlbumInfo", r -> BackendServer.fail("图集不存在"));
        SERVER.route("Video/getVideoInfo", r -> BackendServer.fail("视频不存在"));
        try {
            MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
            // Taken after the main screen starts, so the waits below only see answers for the two
            // item screens.
            int answered = SERVER.answers().size();
            NewsAlbum_Activity album = open(main, "2010", NewsAlbum_Activity.class);
            assertTrue(waitFor(() -> AppDriver.answered(answered, "Album/getAlbumInfo"), 8000));
            // A failed album reply leaves the pager with zero pages, and the screen stays open.
            assertEquals(0, ((ViewPager) album.findViewById(R.id.img_detail_test_pager)).getAdapter().getCount());
            assertFalse(album.isFinishing());
            NewsVideoActivity video = open(main, "2013", NewsVideoActivity.class);
            assertTrue(waitFor(() -> AppDriver.answered(answered, "Video/getVideoInfo"), 8000));
            // A failed video reply leaves no top picture view (findViewById gives null) and no
            // related rows.
            assertNull(video.findViewById(R.id.rl_toppic_id));
            assertTrue(((BaseQuickAdapter<?, ?>) ((RecyclerView) video.findViewById(R.id.rv_news_id)).getAdapter()).getData().isEmpty());
        } finally {
            SERVER.reset();
        }
    }

    /** The page's script bridge of the article's web header, as the page's JavaScript sees it. */
    private static MyWebView page(NewsDetailActivity detail) {
        WebView web = detail.findViewById(R.id.webview_id);
        // The object the activity registered under the script name "MediaList"; tests call its
        // methods as the page's JavaScript would.
        return (MyWebView) shadowOf(web).getJavascriptInterface("MediaList");
    }

    /** A finger held on a zoomable image (PhotoView) until it counts as a long press. */
    private static void longPress(View image) {
        // Only ACTION_DOWN at (10, 10) is sent, with no UP. The finger stays down while the clock
        // runs 1000 ms, past the long-press timeout.
        image.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The condition is never true, so this just runs the clock the full 1000 ms.
        passing(() -> false, 1000);
    }

    /** Lets the condition come true while the main looper's clock runs on (delayed work runs). */
    private static boolean passing(BooleanSupplier condition, long ms) {
        // Advances the main looper in 100 ms steps and checks the condition briefly after each
        // step. For example, ms = 5000 allows at most 50 steps, and it returns true at the first
        // step where the condition holds.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (waitFor(condition, 5)) {
                return true;
            }
        }
        return false;
    }

    private static SpeechSynthesizer tts(NewsDetailActivity detail) throws Exception {
        // Reads the activity's private mTts field to get its speech synthesizer.
        Field field = NewsDetailActivity.class.getDeclaredField("mTts");
        field.setAccessible(true);
        return (SpeechSynthesizer) field.get(detail);
    }

    private static void choose(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the list entry at that index in the most recent AlertDialog, then lets the choice
        // take effect.
        shadowOf(dialog).clickOnItem(item);
        idle(50);
    }

    @Test
    public void haveAnArticleReadAloudAtAChosenSpeedUntilTheSleepTimer() throws Exception {
        NewsDetailActivity detail = CommentTest.loaded(open("2001", NewsDetailActivity.class));
        View panel = detail.findViewById(R.id.ll_bottom_id);
        // At the default speed the label reads 1.0X and the synthesizer's speed parameter is "50".
        assertEquals("1.0X", ((TextView) detail.findViewById(R.id.tv_double_id)).getText().toString());
        page(detail).playContent();
        idle(50);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(tts(detail).isSpeaking());
        assertEquals("50", tts(detail).getParameter("speed"));

        detail.findViewById(R.id.tv_double_id).performClick();
        // Entry 2 is 1.5X, which sets speed "75" and stores it. Both points fit speed = 50 ×
        // factor: 1.0 gives 50 and 1.5 gives 75.
        choose(2);
        assertEquals("1.5X", ((TextView) detail.findViewById(R.id.tv_double_id)).getText().toString());
        assertEquals("75", tts(detail).getParameter("speed"));
        assertEquals("75", SPUtil.getInstance().getSpeed());

        // The play button pauses on the first click and resumes on the second.
        detail.findViewById(R.id.img_play_id).performClick();
        idle(50);
        assertFalse(tts(detail).isSpeaking());
        detail.findViewById(R.id.img_play_id).performClick();
        idle(50);
        assertTrue(tts(detail).isSpeaking());

        // The 4144 characters are read in three parts; the 5-minute timer is let run to its end.
        detail.findViewById(R.id.tv_time_id).performClick();
        // Entry 0 is the 5-minute timer, shown as 5'.
        choose(0);
        assertEquals("5'", ((TextView) detail.findViewById(R.id.tv_time_id)).getText().toString());
        Field left = NewsDetailActivity.class.getDeclaredField("t");
        left.setAccessible(true);
        // Setting the private counter t to 1 lets the timer finish within the 8000 ms wait instead
        // of after five minutes.
        left.setInt(detail, 1);
        assertTrue(waitFor(() -> panel.getVisibility() == View.GONE, 8000));
        // When the timer ends the panel hides, the label returns to "定时" and speaking stops.
        assertEquals("定时", ((TextView) detail.findViewById(R.id.tv_time_id)).getText().toString());
        assertFalse(tts(detail).isSpeaking());
    }

    @Test
    public void aWholeArticleIsReadPartByPart() throws Exception {
        NewsDetailActivity detail = CommentTest.loaded(open("2001", NewsDetailActivity.class));
        page(detail).playContent();
        idle(50);
        assertTrue(tts(detail).isSpeaking());
        // Runs the looper clock up to 5000 ms so each part is read in turn; the panel hides once
        // the last part is done.
        assertTrue(passing(() -> detail.findViewById(R.id.ll_bottom_id).getVisibility() == View.GONE, 5000));
        assertFalse(tts(detail).isSpeaking());
    }

    @Test
    public void viewAnArticlesImagesFullScreenAndSaveOne() throws Exception {
        NewsDetailActivity detail = open("2001", NewsDetailActivity.class);
        List<String> imgs = news("2001").getImgs();
        // The page script passes the tapped image and the comma-joined list of all images, which
        // opens the full-screen album.
        page(detail).openImages(imgs.get(1), String.join(",", imgs));
        Album_Activity album = AppDriver.next(detail, Album_Activity.class);
        ViewPager pager = album.findViewById(R.id.img_detail_test_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The album starts at the tapped image, index 1, and labels it one-based over the count:
        // "2/3".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", ((TextView) album.findViewById(R.id.img_detial_number_id)).getText().toString());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File saved = new File(Environment.getExternalStorageDirectory(), "zhzhuzhou");
        // The current page's view is taken as the pager child at the current index.
        View photo = pager.getChildAt(pager.getCurrentItem());
        longPress(photo);
        AppDriver.click(AppDriver.dialog(), R.id.savepic);
        assertTrue(AppDriver.waitMovingClock(() -> saved.list() != null && saved.list().length == 1, 8000));
        // The saved file keeps the image's .png extension.
        assertTrue(saved.list()[0].endsWith(".png"));
    }

    @Test
    public void readWebNewsAlbumNewsAndVideoNews() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        // Item 2003 is web news, shown in NewsHtmlActivity's smtt WebView.
        NewsHtmlActivity web = open(main, "2003", NewsHtmlActivity.class);
        com.tencent.smtt.sdk.WebView page = web.findViewById(R.id.webview_id);
        // The URL is set asynchronously, so wait for it before comparing.
        assertTrue(waitFor(() -> page.getUrl() != null, 8000));
        assertEquals(news("2003").getNewsurl(), page.getUrl());
        assertEquals(String.valueOf(CommentApi.of(SERVER).commentCount("2003")), ((TextView) web.findViewById(R.id.comment_number_tx)).getText().toString());

        NewsAlbum_Activity album = open(main, "2002", NewsAlbum_Activity.class);
        ViewPager photos = album.findViewById(R.id.img_detail_test_pager);
        // Album 2002 has four photos; the creator and the praise count come from the server's
        // reply.
        assertTrue(waitFor(() -> photos.getAdapter().getCount() == 4, 8000));
        assertEquals("工会新闻中心", ((TextView) album.findViewById(R.id.tv_creator)).getText().toString());
        assertTrue(waitFor(() -> "2".equals(((TextView) album.findViewById(R.id.praise_number_tx)).getText().toString()), 8000));
        photos.setCurrentItem(2);
        idle(50);
        // Moving to index 2 updates the label to "3/4".
        assertEquals("3/4", ((TextView) album.findViewById(R.id.img_detial_number_id)).getText().toString());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File saved = new File(Environment.getExternalStorageDirectory(), "zhzhuzhou");
        // Long-presses the pager's last child view.
        longPress(photos.getChildAt(photos.getChildCount() - 1));
        AppDriver.click(AppDriver.dialog(), R.id.savepic);
        assertTrue(AppDriver.waitMovingClock(() -> saved.list() != null && saved.list().length == 1, 8000));
        // The server must have been asked for picture album2002_2.png, index 2 of the album, as
        // part of the save.
        assertTrue(SERVER.requests().contains("img/album2002_2.png"));

        NewsVideoActivity video = open(main, "2005", NewsVideoActivity.class);
        RecyclerView list = video.findViewById(R.id.rv_news_id);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The related rows must load before the top picture is tapped.
        assertTrue(waitFor(() -> rows.getData().size() == 4, 8000));
        ViewGroup top = video.findViewById(R.id.rl_toppic_id);
        top.performClick();
        // On mobile data (the host's network) the video waits for the user to accept the cost.
        assertEquals(View.VISIBLE, video.findViewById(R.id.tv_start).getVisibility());
        video.findViewById(R.id.tv_start).performClick();
        // The player is the last child added to the top container, and its URI is the item's video
        // file on the server.
        VideoView player = (VideoView) top.getChildAt(top.getChildCount() - 1);
        assertEquals(SERVER.url() + "static.example/video/2005.mp4", shadowOf(player).getVideoURIString());
    }
}
