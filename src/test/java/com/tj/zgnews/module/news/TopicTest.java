/*
 * Covers the two topic screens. ZhuantiActivityNew is a web page opened from the reading history
 * that can be collected and shared. ZhuantiActivity is a native list made of a picture header and
 * columns, built from backend answers. server is the shared BackendServer, taken after each fresh
 * install. Tests mark answers().size() before acting and search only later entries, each written
 * as a status code, a space and an endpoint. headers lays out the list and returns its first row
 * as a view group, or null until that row exists.
 */
package com.tj.zgnews.module.news;

import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.backend.CommentApi;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.dialog.ShareDialog;
import com.tj.zgnews.module.news.activity.ZhuantiActivity;
import com.tj.zgnews.module.news.activity.ZhuantiActivityNew;
import com.tj.zgnews.module.personal.RecordsTest;
import com.tj.zgnews.module.personal.acticity.HistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    private BackendServer server;

    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
        // Taken after freshInstall so each test reads the shared server's answer log from its own
        // start.
        server = BackendServer.shared();
    }

    @Test
    public void aTopicReadBeforeOpensFromTheHistoryIsCollectedAndSharedWithItsTitle() throws Exception {
        // Logs in with the second test phone number and opens the Me tab; on the server this user
        // is 1002.
        MainActivity main = RecordsTest.meTab("13800000002");
        HistoryActivity history = RecordsTest.open(main, R.id.history_usercenter_main, HistoryActivity.class);
        RecyclerView days = history.findViewById(R.id.ptrlistview_activity_collection);
        // The history groups reads into day rows, two here, and each day row nests its own list of
        // reads.
        assertTrue(waitFor(() -> RecordsTest.rows(days) == 2, 8000));
        RecyclerView reads = RecordsTest.row(days, 0).findViewById(R.id.recyclerview_history_item);
        RecordsTest.row(reads, 0).findViewById(R.id.newsItem_root).performClick();
        ZhuantiActivityNew topic = AppDriver.next(history, ZhuantiActivityNew.class);
        // The topic page loads the web address of article 2004 under the test server's base URL.
        assertEquals(server.url() + "app.news-portal.example/web/news/2004.html",
                shadowOf((WebView) topic.findViewById(R.id.myztwebview)).getLastLoadedUrl());

        topic.findViewById(R.id.img_collection).performClick();
        assertTrue(waitFor(() -> "收藏成功".equals(AppDriver.toast()), 8000));
        // Collecting the topic stores a favorite for user 1002 on article 2004.
        assertTrue(CommentApi.of(server).isFavorite("1002", "2004"));
        // the collect refreshes the level, whose broadcast has the Me tab offer this user the upgrade
        waitFor(() -> AppDriver.dialog() instanceof com.tj.zgnews.module.laborunion.dialog.MemberapplyDialog, 8000);

        // The share dialog's title is private, so reflection reads it to check that the share
        // carries the topic title with its 文章 suffix.
        topic.findViewById(R.id.img_share).performClick();
        idle(50);
        assertTrue(AppDriver.dialog() instanceof ShareDialog);
        assertTrue(AppDriver.dialog().isShowing());
        java.lang.reflect.Field title = ShareDialog.class.getDeclaredField("title");
        title.setAccessible(true);
        assertEquals("职工书屋建设成果展示（文章）", title.get(AppDriver.dialog()));
    }

    @Test
    public void theColumnTopicShowsItsPictureAndColumnsUpToAnEmptyOne() {
        int answered = server.answers().size();
        // nid selects the topic; 2004 is one the server knows.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ZhuantiActivity.class).putExtra("nid", "2004");
        ZhuantiActivity topic = Robolectric.buildActivity(ZhuantiActivity.class, intent).setup().get();
        RecyclerView rows = topic.findViewById(R.id.rv_id);
        // Three children in the header row mean the picture plus two column views.
        assertTrue(waitFor(() -> headers(rows) != null && headers(rows).getChildCount() == 3, 8000));
        // the third column, which is empty, has been answered too
        assertTrue(waitFor(() -> server.answers().subList(answered, server.answers().size()).stream().filter("200 Subject/getColumnNews"::equals).count() == 3, 8000));
        android.view.ViewGroup headers = headers(rows);
        // Three column requests were answered but only two column views exist, so the empty third
        // column adds no view.
        assertEquals(3, headers.getChildCount());
        assertEquals("职工书屋建设成果展示", ((TextView) topic.findViewById(R.id.zhuanti_name)).getText().toString());
        assertEquals("书屋风采", ((TextView) headers.getChildAt(1).findViewById(R.id.lanmu_name)).getText().toString());
        RecyclerView column = headers.getChildAt(1).findViewById(R.id.zhuanti_lanmu_recycv);
        // The first column, 书屋风采, lists three items.
        assertEquals(3, column.getAdapter().getItemCount());
        assertEquals("读书活动", ((TextView) headers.getChildAt(2).findViewById(R.id.lanmu_name)).getText().toString());
    }

    /** The header row of the topic's list: the picture, then one view per column. */
    private static android.view.ViewGroup headers(RecyclerView rows) {
        // measure(0, 0) passes unspecified specs, then a fixed 480x2000 layout creates the holder
        // for position 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        // Returns null while the first row is missing or is not a view group, so a waitFor around
        // it keeps polling.
        return first == null || !(first.itemView instanceof android.view.ViewGroup) ? null : (android.view.ViewGroup) first.itemView;
    }

    @Test
    public void anUnknownTopicShowsNothing() {
        int answered = server.answers().size();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ZhuantiActivity.class).putExtra("nid", "9999");
        ZhuantiActivity topic = Robolectric.buildActivity(ZhuantiActivity.class, intent).setup().get();
        // For an unknown nid the subject types answer still comes back as 200, yet the list stays
        // empty and the title keeps its default 专题.
        assertTrue(waitFor(() -> server.answers().subList(answered, server.answers().size()).contains("200 Subject/getSubjectTypes"), 8000));
        assertEquals(0, ((RecyclerView) topic.findViewById(R.id.rv_id)).getAdapter().getItemCount());
        assertEquals("专题", ((TextView) topic.findViewById(R.id.zhuanti_name)).getText().toString());

        // a pull that the server refuses closes its header, which then takes the next pull
        com.scwang.smartrefresh.layout.SmartRefreshLayout layout = topic.findViewById(R.id.zhuanti_smartrefresh);
        int pulled = server.answers().size();
        // autoRefresh returns true only when a refresh starts. The main looper is then advanced
        // 2100 ms so the pull's request is sent.
        assertTrue(layout.autoRefresh());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        assertTrue(waitFor(() -> AppDriver.answered(pulled, "Subject/getSubjectTypes"), 8000));
        // Succeeds only once autoRefresh can start a new refresh, which shows the header closed
        // after the failed pull.
        assertTrue(AppDriver.waitMovingClock(layout::autoRefresh, 8000));
    }
}
