/*
 * Checks the article detail screen's like, collect and share buttons, and following an account
 * from an account row in the news list. Results are read both from the screen and from the shared
 * backend through CommentApi. Tests log in with RecordsTest.login and open article 2001 through
 * CommentTest.openArticle. Before tapping anything they wait for the like count text, since that
 * text shows the article's data has arrived. Each test resets the shared BackendServer in a
 * finally block so the next test sees the starting counts again.
 */
package com.tj.zgnews.module.news;

import static com.tj.zgnews.module.news.CommentTest.openArticle;
import static com.tj.zgnews.backend.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.backend.CommentApi;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.module.news.activity.NewsDetailActivity;
import com.tj.zgnews.module.personal.RecordsTest;
import com.tj.zgnews.module.personal.acticity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareCollectFollowTest {
    /**
     * Runs before every test so that each one starts without a logged-in user or app data left by
     * the previous test.
     */
    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
    }

    /**
     * Wraps the shared server in a CommentApi on each call, giving the tests read access to likes,
     * favorites, shares and follows.
     */
    private static CommentApi server() {
        return CommentApi.of(BackendServer.shared());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idles 50 ms after the click so the work the click posts to the main looper runs before the
     * next assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.idle(50);
    }

    @Test
    public void likeCollectAndShareAnArticle() throws Exception {
        RecordsTest.login("13800000001");
        try {
            NewsDetailActivity detail = openArticle("2001");
            // The article starts with one like; a successful like raises the count to 2.
            assertTrue(AppDriver.waitFor(() -> "1".equals(text(detail, R.id.praise_number_tx)), 8000));
            click(detail, R.id.ll_newdetail_praise);
            assertTrue(AppDriver.waitFor(() -> "2".equals(text(detail, R.id.praise_number_tx)), 8000));
            // The backend records the like for user 1001, the id these assertions use for the
            // logged-in phone number, on article 2001.
            assertTrue(server().isPraised("1001", "2001"));
            // A second like is refused with a toast, and the server count stays at 2 (the starting
            // 1 plus this user's).
            click(detail, R.id.ll_newdetail_praise);
            assertTrue(AppDriver.waitFor(() -> "您已经点过赞".equals(toast()), 8000));
            assertEquals(2, server().praiseCount("2001"));

            // Collecting toggles.
            click(detail, R.id.ll_newdetail_collection);
            // Collecting raises the favorite count from 1 to 2; tapping again takes it back to 1
            // and removes the favorite on the server.
            assertTrue(AppDriver.waitFor(() -> "2".equals(text(detail, R.id.collection_number_tx)), 8000));
            assertEquals("收藏成功", toast());
            assertTrue(server().isFavorite("1001", "2001"));
            click(detail, R.id.ll_newdetail_collection);
            assertTrue(AppDriver.waitFor(() -> "1".equals(text(detail, R.id.collection_number_tx)), 8000));
            assertEquals("收藏取消", toast());
            assertFalse(server().isFavorite("1001", "2001"));

            // Sharing to WeChat and to QQ: each share is counted.
            click(detail, R.id.ll_newdetail_share);
            // The share button opens a dialog, and picking WeChat closes it before the share is
            // reported.
            Dialog share = AppDriver.dialog();
            assertTrue(share.isShowing());
            AppDriver.click(share, R.id.ll_wxhy);
            assertFalse(share.isShowing());
            // The share count and the success toast are waited for together because the count
            // changes on the server before the toast is read.
            assertTrue(AppDriver.waitFor(() -> server().shareCount("2001") == 1 && "分享成功".equals(toast()), 8000));
            click(detail, R.id.ll_newdetail_share);
            // Sharing again through QQ takes the count from 1 to 2, so each channel's share is
            // counted.
            AppDriver.click(AppDriver.dialog(), R.id.ll_qqhy);
            assertTrue(AppDriver.waitFor(() -> server().shareCount("2001") == 2, 8000));
        } finally {
            BackendServer.shared().reset();
        }
    }

    @Test
    public void loggedOutUserIsSentToLoginToLikeOrCollect() throws Exception {
        try {
            NewsDetailActivity detail = openArticle("2001");
            // the article's counts have come: the buttons act
            assertTrue(AppDriver.waitFor(() -> "1".equals(text(detail, R.id.praise_number_tx)), 8000));
            click(detail, R.id.ll_newdetail_praise);
            // While logged out, both like and collect start LoginActivity instead of sending a
            // request.
            assertNotNull(AppDriver.next(detail, LoginActivity.class));
            click(detail, R.id.ll_newdetail_collection);
            assertNotNull(AppDriver.next(detail, LoginActivity.class));
            // The server counts stay at their starting value of 1.
            assertEquals(1, server().praiseCount("2001"));
            assertEquals(1, server().favoriteCount("2001"));
        } finally {
            BackendServer.shared().reset();
        }
    }

    @Test
    public void refusedLikeLeavesTheCount() throws Exception {
        RecordsTest.login("13800000001");
        try {
            // The like endpoint is rerouted to answer with a failure message. The reset in finally
            // removes the route.
            BackendServer.shared().route("Praise/praiseOnContent", r -> BackendServer.fail("操作太频繁"));
            NewsDetailActivity detail = openArticle("2001");
            assertTrue(AppDriver.waitFor(() -> "1".equals(text(detail, R.id.praise_number_tx)), 8000));
            // Marks the answer log so the wait counts only the answer to this like.
            int n = BackendServer.shared().answers().size();
            click(detail, R.id.ll_newdetail_praise);
            assertTrue(AppDriver.waitFor(() -> AppDriver.answered(n, "Praise/praiseOnContent"), 8000));
            // After the refusal is answered, the test idles so that any late UI update would have
            // shown before the count is checked.
            AppDriver.idle(500);
            assertEquals("1", text(detail, R.id.praise_number_tx));
        } finally {
            BackendServer.shared().reset();
        }
    }

    @Test
    public void followAndUnfollowAnAccountFromTheNewsListsAccountRow() throws Exception {
        RecordsTest.login("13800000001");
        try {
            RecyclerView list = NewsListTest.list(NewsListTest.page(NewsListTest.newsTab(AppDriver.firstStart(ScreenRecorder.NONE)), 0));
            // with the banner's row above them, which moves the list to its top when it comes
            assertTrue(NewsListTest.waitFor(() -> NewsListTest.rows(list).size() == 15 && list.findViewById(R.id.banner) != null, 8000));
            // the account row among the news
            int at = java.util.stream.IntStream.range(0, list.getAdapter().getItemCount())
                    .filter(i -> list.getAdapter().getItemViewType(i) == NewsBean.SUBSCRIBEMORE).findFirst().getAsInt();
            // at is the first adapter position whose view type is SUBSCRIBEMORE, and getAsInt
            // fails the test if there is none. The list is scrolled there and polled until that
            // position is bound.
            list.scrollToPosition(at);
            assertTrue(NewsListTest.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null, 8000));
            // The account row holds its own nested RecyclerView of accounts.
            RecyclerView accounts = list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.recycler_id);
            // The nested list is laid out at a fixed 1080x400 so its holders exist. Position 1 is
            // expected to be the 职工之家 account.
            accounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            accounts.layout(0, 0, 1080, 400);
            View row = accounts.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("职工之家", ((TextView) row.findViewById(R.id.tv_title_id)).getText().toString());
            row.findViewById(R.id.img_subscribe_id).performClick();
            // Following is checked on the server for user 1001 and account 3002. The same row view
            // then shows the unfollow button.
            assertTrue(AppDriver.waitFor(() -> server().isFollowing("1001", "3002"), 8000));
            assertEquals(View.VISIBLE, row.findViewById(R.id.img_remove_subscribe_id).getVisibility());

            // Unfollowing removes the follow on the server and shows the follow button again in
            // the same row.
            row.findViewById(R.id.img_remove_subscribe_id).performClick();
            assertTrue(AppDriver.waitFor(() -> !server().isFollowing("1001", "3002"), 8000));
            assertEquals(View.VISIBLE, row.findViewById(R.id.img_subscribe_id).getVisibility());
        } finally {
            BackendServer.shared().reset();
        }
    }
}
