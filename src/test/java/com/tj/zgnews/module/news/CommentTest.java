/*
 * Tests an article's comment screens against the shared backend: the flat CommentActivity list
 * with paging, posting, replies, likes and reports, and the threaded CommentNewActivity list with
 * its reply dialog. Static helpers open a seeded article as a list row would and wait until its
 * detail has loaded; ArticleTest reuses loaded. Comment counts are read from the server through
 * CommentApi, and most tests call reset in finally after posting or rerouting.
 */
package com.tj.zgnews.module.news;

import static com.tj.zgnews.backend.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.backend.CommentApi;
import com.tj.zgnews.model.news.CommBean;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.module.news.activity.CommentActivity;
import com.tj.zgnews.module.news.activity.CommentNewActivity;
import com.tj.zgnews.module.news.activity.NewsDetailActivity;
import com.tj.zgnews.module.news.adapter.NewsCommentAdapter;
import com.tj.zgnews.module.personal.RecordsTest;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.module.personal.acticity.PersonPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
    }

    /**
     * Opens an article of the news seed as a list row does (MyActivitymanager.pushActivity) and
     * waits for its detail.
     */
    static NewsDetailActivity openArticle(String nid) throws Exception {
        BackendServer server = BackendServer.shared();
        JsonObject item = null;
        // The last item whose nid matches is kept; with no match item stays null.
        for (JsonObject news : server.seed().list("news")) {
            if (nid.equals(news.get("nid").getAsString())) {
                item = news;
            }
        }
        NewsBean bean = new Gson().fromJson(item, NewsBean.class);
        // A bare activity starts the detail, so no main screen is needed.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        MyActivitymanager.pushActivity(list, bean, bean.getTid(), "newsitem", bean.getRvalue());
        return loaded(AppDriver.next(list, NewsDetailActivity.class));
    }

    /** Waits for the article's detail (ndb), which its newsinfo reply fills in with its counts. */
    static NewsDetailActivity loaded(NewsDetailActivity detail) {
        // The detail has loaded once its private ndb field is set; this waits up to 8000 ms for
        // it.
        assertTrue(AppDriver.waitFor(() -> ReflectionHelpers.getField(detail, "ndb") != null, 8000));
        return detail;
    }

    static CommentActivity openComments(String nid) throws Exception {
        NewsDetailActivity detail = openArticle(nid);
        // For a logged-in reader this opens the comment list; a guest is sent to login instead.
        detail.findViewById(R.id.ll_newdetail_comments).performClick();
        CommentActivity comments = AppDriver.next(detail, CommentActivity.class);
        AppDriver.idle(50);
        return comments;
    }

    static NewsCommentAdapter adapter(CommentActivity activity) {
        return (NewsCommentAdapter) ((RecyclerView) activity.findViewById(R.id.ptrlistview_activity_collection)).getAdapter();
    }

    static View row(CommentActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.ptrlistview_activity_collection);
        // A 20000-pixel-tall layout gives every loaded row a view holder, so
        // findViewHolderForAdapterPosition finds rows far down the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void send(CommentActivity activity, String text) {
        activity.et_send.setText(text);
        activity.tv_send.performClick();
        // Gives the post and the reload that follows it time to run.
        AppDriver.idle(300);
    }

    @Test
    public void readCommentsPageByPageWriteAndReply() throws Exception {
        RecordsTest.login("13800000001");
        try {
            CommentActivity activity = openComments("2001");
            NewsCommentAdapter adapter = adapter(activity);
            // The first page holds 15 comments; loading more brings the list to 17.
            assertTrue(AppDriver.waitFor(() -> adapter.getData().size() == 15, 8000));
            assertEquals("同感！", adapter.getData().get(0).getChildren().get(0).getContent());
            activity.onLoadmore(activity.findViewById(R.id.swipe_layout));
            assertTrue(AppDriver.waitFor(() -> adapter.getData().size() == 17, 8000));

            // The spaces around the text are trimmed. The new comment appears first under the
            // logged-in user's nickname, and the list is back to one page of 15.
            send(activity, "  好消息，点赞！ ");
            assertTrue(AppDriver.waitFor(() -> "好消息，点赞！".equals(adapter.getData().get(0).getContent()), 8000));
            assertEquals("职工小王", adapter.getData().get(0).getNickname());
            assertEquals(15, adapter.getData().size());

            // A tap on a comment's text makes the next message a reply to it.
            row(activity, 1).findViewById(R.id.tv_content_comm).performClick();
            AppDriver.idle(50);
            // The hint names the comment's writer after "回复：".
            assertEquals("回复：" + adapter.getData().get(1).getNickname(), activity.et_send.getHint().toString());
            send(activity, "同意楼上");
            // The reply is added as the third child of comment 1.
            assertTrue(AppDriver.waitFor(() -> adapter.getData().get(1).getChildren().size() == 3, 8000));
            assertEquals("同意楼上", adapter.getData().get(1).getChildren().get(2).getContent());
            // Two posts were made, a comment and a reply, so the server's count minus 2 is the
            // count before this test: 19.
            assertEquals(19, CommentApi.of(BackendServer.shared()).commentCount("2001") - 2);
        } finally {
            BackendServer.shared().reset();
        }
    }

    @Test
    public void likeACommentAndAReplyOnceAndReportTheWriter() throws Exception {
        RecordsTest.login("13800000001");
        try {
            CommentActivity activity = openComments("2001");
            NewsCommentAdapter adapter = adapter(activity);
            assertTrue(AppDriver.waitFor(() -> adapter.getData().size() == 15, 8000));
            View first = row(activity, 0);
            // The first like shows 1; a second like on the same comment gets the "您已点赞" toast.
            first.findViewById(R.id.ll_dianzan).performClick();
            TextView count = first.findViewById(R.id.tv_dianzan_comm);
            assertTrue(AppDriver.waitFor(() -> "1".equals(count.getText().toString()), 8000));
            first.findViewById(R.id.ll_dianzan).performClick();
            assertTrue(AppDriver.waitFor(() -> "您已点赞".equals(toast()), 8000));

            // The second reply (praise 1): the like shows the server's count and the list's entry follows.
            RecyclerView replies = first.findViewById(R.id.recycler_item_comm);
            View reply = replies.findViewHolderForAdapterPosition(1).itemView;
            reply.findViewById(R.id.ll_dianzan).performClick();
            TextView replyCount = reply.findViewById(R.id.tv_dianzan_comm);
            assertTrue(AppDriver.waitFor(() -> "2".equals(replyCount.getText().toString()), 8000));
            // The list's entry for the reply takes the server's praise count of 2 and is marked as
            // liked. The parent comment is not marked liked.
            CommBean.ChildrenEntity liked = adapter.getData().get(0).getChildren().get(1);
            assertEquals("2", liked.getPraise());
            assertEquals("1", liked.getIspraise());
            assertEquals("0", adapter.getData().get(0).getIspraise());

            // Long press, report, pick the reason shown first in the wheel (营销广告, index 1).
            TextView text = row(activity, 1).findViewById(R.id.tv_content_comm);
            text.performLongClick();
            // Long-pressing the text shows a popup; its report item opens the reason picker.
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_report).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            ViewGroup top = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
            ((ViewGroup) top.getChildAt(0)).getChildAt(2).performClick();
            // This wait's result is not checked; the reports are read right after it.
            AppDriver.waitFor(() -> !CommentApi.of(BackendServer.shared()).reports().isEmpty(), 8000);
            List<Map<String, String>> reports = CommentApi.of(BackendServer.shared()).reports();
            // The report carries the writer's uid and reason "1".
            assertEquals(adapter.getData().get(1).getUid(), reports.get(0).get("uid"));
            assertEquals("1", reports.get(0).get("reason"));
            assertTrue(AppDriver.waitFor(() -> "举报成功".equals(toast()), 8000));
        } finally {
            BackendServer.shared().reset();
        }
    }

    @Test
    public void loggedOutUserIsSentToLogin() throws Exception {
        try {
            NewsDetailActivity detail = openArticle("2001");
            // With no login, the comments entry leads to the login screen.
            detail.findViewById(R.id.ll_newdetail_comments).performClick();
            assertNotNull(AppDriver.next(detail, LoginActivity.class));
        } finally {
            BackendServer.shared().reset();
        }
    }

    @Test
    public void emptyCommentIsRefusedAndAnItemWithoutCommentsShowsTheEmptyImage() throws Exception {
        RecordsTest.login("13800000001");
        try {
            // Item 2025 has no comments, so the empty image shows.
            CommentActivity activity = openComments("2025");
            assertTrue(AppDriver.waitFor(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 8000));
            // A text of only spaces is refused with "评论内容不能为空", and the server's count stays 0.
            send(activity, "   ");
            assertTrue(AppDriver.waitFor(() -> "评论内容不能为空".equals(toast()), 8000));
            assertEquals(0, CommentApi.of(BackendServer.shared()).commentCount("2025"));
        } finally {
            BackendServer.shared().reset();
        }
    }

    @Test
    public void failedListShowsTheEmptyImage() throws Exception {
        RecordsTest.login("13800000001");
        try {
            // Every list request fails, so the screen shows the empty image and no rows.
            BackendServer.shared().route("Comment/getCommentList", r -> BackendServer.fail("服务器繁忙"));
            CommentActivity activity = openComments("2001");
            assertTrue(AppDriver.waitFor(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 8000));
            assertEquals(0, adapter(activity).getData().size());
        } finally {
            BackendServer.shared().reset();
        }
    }

    private static CommentNewActivity startThreaded(String nid) {
        // The screen gets the nid twice, as "nid" and "newsid", along with type "1" and newstype
        // "NEWS".
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), CommentNewActivity.class)
                .putExtra("nid", nid).putExtra("newsid", nid).putExtra("type", "1").putExtra("newstype", "NEWS");
        return Robolectric.buildActivity(CommentNewActivity.class, intent).setup().get();
    }

    /** The threaded comments of nid, once their first page is in. */
    private static CommentNewActivity openThreaded(String nid) {
        CommentNewActivity activity = startThreaded(nid);
        ExpandableListView list = activity.findViewById(R.id.expand_common);
        // The result is not checked here; callers assert the group count.
        AppDriver.waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0, 8000);
        // Lays the list out at 1080×1920 so getChildAt returns row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void threadedCommentsAnswerAGroupThroughTheReplyDialog() {
        RecordsTest.login("13800000001");
        try {
            CommentNewActivity activity = openThreaded("2001");
            ExpandableListView list = activity.findViewById(R.id.expand_common);
            // The first page has 15 groups, and group 0 has 2 replies.
            assertEquals(15, list.getExpandableListAdapter().getGroupCount());
            assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
            // The reply control of the first group opens a dialog whose hint names the group's
            // writer.
            list.getChildAt(0).findViewById(R.id.ll_reply).performClick();
            Dialog reply = ShadowDialog.getLatestDialog();
            EditText text = reply.findViewById(R.id.et_reply);
            assertEquals("回复 职工小王", text.getHint().toString());
            text.setText("说得对");
            reply.findViewById(R.id.tv_send).performClick();
            // 20 is the seeded 19 plus this reply.
            assertTrue(AppDriver.waitFor(() -> CommentApi.of(BackendServer.shared()).commentCount("2001") == 20, 8000));
            // Advances the main looper 2100 ms before waiting for the list to show the third child
            // under group 0.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
            assertTrue(AppDriver.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 15 && list.getExpandableListAdapter().getChildrenCount(0) == 3, 8000));
        } finally {
            BackendServer.shared().reset();
        }
    }

    @Test
    public void aReplyToAReplyKeepsTheListUntilThePostIsIn() {
        RecordsTest.login("13800000001");
        try {
            CommentNewActivity activity = openThreaded("2001");
            ExpandableListView list = activity.findViewById(R.id.expand_common);
            // Turns child 0 of group 0 into its flat list position, then clicks that row as a user
            // would.
            int child = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
            list.performItemClick(list.getChildAt(child), child, list.getItemIdAtPosition(child));
            Dialog reply = ShadowDialog.getLatestDialog();
            ((EditText) reply.findViewById(R.id.et_reply)).setText("同意");
            reply.findViewById(R.id.tv_send).performClick();
            // Checked right after sending: the list still has its 15 groups.
            assertEquals(15, list.getExpandableListAdapter().getGroupCount());
            assertTrue(AppDriver.waitFor(() -> CommentApi.of(BackendServer.shared()).commentCount("2001") == 20, 8000));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
            assertTrue(AppDriver.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 15 && list.getExpandableListAdapter().getChildrenCount(0) == 3, 8000));
        } finally {
            BackendServer.shared().reset();
        }
    }

    @Test
    public void aThreadedListThatFailsToLoadClosesItsHeader() {
        BackendServer server = BackendServer.shared();
        // The list reply is not JSON, so it cannot be read.
        server.route("Comment/getCommentList", r -> "not json".getBytes());
        try {
            int asked = server.answers().size();
            CommentNewActivity activity = startThreaded("2001");
            assertTrue(AppDriver.waitFor(() -> AppDriver.answered(asked, "Comment/getCommentList"), 8000));
            com.scwang.smartrefresh.layout.SmartRefreshLayout layout = activity.findViewById(R.id.swipe_layout);
            int pulled = server.answers().size();
            // autoRefresh returns true when it starts a refresh by pull.
            assertTrue(layout.autoRefresh());
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            assertTrue(AppDriver.waitFor(() -> AppDriver.answered(pulled, "Comment/getCommentList"), 8000));
            // autoRefresh returns true again only once the failed refresh's header has closed.
            assertTrue(AppDriver.waitMovingClock(layout::autoRefresh, 8000));
            // Nothing from the failed replies enters the list.
            assertEquals(0, ((ExpandableListView) activity.findViewById(R.id.expand_common)).getExpandableListAdapter().getGroupCount());
        } finally {
            server.reset();
        }
    }

    @Test
    public void threadedCommentsSendALoggedOutReplierToLogin() {
        CommentNewActivity activity = openThreaded("2001");
        ((ExpandableListView) activity.findViewById(R.id.expand_common)).getChildAt(0).findViewById(R.id.ll_reply).performClick();
        assertNotNull(AppDriver.next(activity, LoginActivity.class));
    }

    @Test
    public void aLoggedOutReaderOpensACommentersPage() {
        CommentNewActivity activity = openThreaded("2001");
        ((ExpandableListView) activity.findViewById(R.id.expand_common)).getChildAt(0).findViewById(R.id.ll_user).performClick();
        PersonPageActivity page = AppDriver.next(activity, PersonPageActivity.class);
        assertFalse(page.isFinishing());
    }
}
