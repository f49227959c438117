/*
 * Robolectric tests of the Q&A flow that starts from a TopWenBaView header attached to a bare host
 * Activity: posting a topic through SendQuestionActivity, the Q&A square list, and a topic's
 * detail screen, all against the shared fake backend. fresh() reinstalls the app and builds a new
 * host and header for each test, and settle() resets the server so a rerouted endpoint does not
 * carry into the next test. cover() simulates picking a picture from the gallery and cropping it.
 * posts() counts createTopic requests in the server log, which lets a test show that a rejected
 * form never sent one.
 */
package com.tj.zgnews.module.zhengwu;

import static com.tj.zgnews.backend.AppDriver.toast;
import static com.tj.zgnews.backend.AppDriver.dialog;
import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.model.zhengwu.WenbaDetailBean;
import com.tj.zgnews.module.personal.AccountEditTest;
import com.tj.zgnews.module.personal.RecordsTest;
import com.tj.zgnews.module.zhengwu.activity.SendQuestionActivity;
import com.tj.zgnews.module.zhengwu.activity.WenBaDetailActivity;
import com.tj.zgnews.module.zhengwu.activity.WenDaguangchangActivity;
import com.tj.zgnews.module.zhengwu.view.TopWenBaView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Posting a Q&A topic, the Q&A square and a topic's detail, from the Q&A header (TopWenBaView). */
@RunWith(RobolectricTestRunner.class)
public class WendaTest {
    /**
     * The server is shared by every test in the run, which is why settle() resets its routes after
     * each one.
     */
    private final BackendServer server = BackendServer.shared();
    private Activity host;
    private TopWenBaView header;

    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
        // The screens the header launches are read from this host's started-intent queue by
        // AppDriver.next.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        header = TopWenBaView.Instance(host);
    }

    @After
    public void settle() {
        idle(50);
        server.reset();
    }

    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 160x90 solid-colour PNG goes into the cache directory under the given name; a second
        // call with the same name overwrites the first file.
        Bitmap bitmap = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> data(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    static View row(RecyclerView list, int position) {
        // Unlike the other test class's row, this one scrolls first and has no null check, so a
        // row that is not bound throws a NullPointerException.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private SendQuestionActivity sendForm() {
        // ll_3_id in the header opens the posting form.
        header.getView().findViewById(R.id.ll_3_id).performClick();
        return AppDriver.next(host, SendQuestionActivity.class);
    }

    private static void fill(SendQuestionActivity form, String title, String content) {
        ((EditText) form.findViewById(R.id.et_title_id)).setText(title);
        ((EditText) form.findViewById(R.id.et_content_id)).setText(content);
    }

    /** Picks the device's picture for the cover and crops it. */
    private static void cover(SendQuestionActivity form) throws Exception {
        // The test provider serves this path, and registering it under the "media" authority lets
        // the form's gallery query resolve to it.
        AccountEditTest.Pictures.path = picture("photo.png");
        ShadowContentResolver.registerProviderInternal("media", Robolectric.setupContentProvider(AccountEditTest.Pictures.class));
        form.findViewById(R.id.img_update_id).performClick();
        idle(50);
        ((android.app.AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        idle(50);
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(AccountEditTest.Pictures.path, crop.getStringArrayListExtra("AlbumCrop.KEY_INPUT_PATH_ARRAY").get(0));
        ArrayList<String> cropped = new ArrayList<>();
        cropped.add(picture("cropped.png"));
        // The crop result is RESULT_OK with a one-item output list, and the form takes that
        // cropped file as the cover.
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", cropped));
    }

    private long posts() {
        // Only exact route names count, so each send that reaches the server adds one.
        return server.requests().stream().filter("Question/createTopic"::equals).count();
    }

    private WenDaguangchangActivity square() {
        // ll_2_id opens the square; the wait covers its asynchronous first page.
        header.getView().findViewById(R.id.ll_2_id).performClick();
        WenDaguangchangActivity square = AppDriver.next(host, WenDaguangchangActivity.class);
        assertTrue(waitFor(() -> !data(square.findViewById(R.id.recycler_id)).isEmpty(), 8000));
        return square;
    }

    @Test
    public void aMemberPostsATopicWithACoverAndTheSquareShowsItsDetail() throws Exception {
        RecordsTest.login("13800000001");
        SendQuestionActivity form = sendForm();
        fill(form, "工会会员如何办理互助保障？", "想给家人也办理职工互助保障，流程是什么？");
        cover(form);
        form.findViewById(R.id.tv_commit_id).performClick();
        // The form finishes only after the server accepts the post.
        assertTrue(waitFor(form::isFinishing, 8000));
        assertEquals("提交成功，请耐心等待审核", toast());

        WenDaguangchangActivity square = square();
        RecyclerView list = square.findViewById(R.id.recycler_id);
        // The new topic comes first in the square, and its cover URL points into the server's
        // covers path, which shows that the cropped picture was uploaded.
        WenbaDetailBean mine = (WenbaDetailBean) data(list).get(0);
        assertEquals("工会会员如何办理互助保障？", mine.getTitle());
        assertEquals("问答广场", mine.getTidname());
        assertEquals("职工小王", mine.getUserinfo().getNickname());
        assertTrue(mine.getHeadpic().startsWith(server.url() + "static.example/wenda/covers/"));

        // rl_id opens the detail, which shows the title, the column, the author and zero counts.
        row(list, 0).findViewById(R.id.rl_id).performClick();
        WenBaDetailActivity detail = AppDriver.next(square, WenBaDetailActivity.class);
        assertEquals("工会会员如何办理互助保障？", ((TextView) detail.findViewById(R.id.tv_wenba_title)).getText().toString());
        assertEquals("来自 问答广场", ((TextView) detail.findViewById(R.id.tv_bottomname)).getText().toString());
        assertEquals("职工小王", ((TextView) detail.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("点赞 0    评论 0", ((TextView) detail.findViewById(R.id.tv_wenba_count)).getText().toString());
    }

    @Test
    public void theChosenColumnIsWhereTheTopicGoes() throws Exception {
        RecordsTest.login("13800000002");
        SendQuestionActivity form = sendForm();
        form.findViewById(R.id.ll_type_id).performClick();
        idle(50);
        ListView columns = ((android.support.v7.app.AlertDialog) dialog()).getListView();
        // Item 0 of the column dialog picks the column shown in tv_type. The topic then stays out
        // of the square, which lists only its own column.
        columns.performItemClick(null, 0, 0);
        idle(50);
        assertEquals("问答达人", ((TextView) form.findViewById(R.id.tv_type)).getText().toString());
        fill(form, "如何准备技师考试？", "请教考过技师的师傅。");
        cover(form);
        form.findViewById(R.id.tv_commit_id).performClick();
        assertTrue(waitFor(form::isFinishing, 8000));

        for (Object t : data(square().findViewById(R.id.recycler_id))) {
            assertFalse("a 问答达人 topic is not in the square", "如何准备技师考试？".equals(((WenbaDetailBean) t).getTitle()));
        }
    }

    @Test
    public void aTopicNeedsALoginTitleContentAndCoverAndAFailedPostCanBeSentAgain() throws Exception {
        // Each check below fails locally with its own toast, in the order login, title, content,
        // cover, and posts() stays at before, so none of them sent a request.
        long before = posts();
        SendQuestionActivity form = sendForm();
        View send = form.findViewById(R.id.tv_commit_id);
        fill(form, "标题", "内容");
        send.performClick();
        assertEquals("请登录", toast());

        RecordsTest.login("13800000001");
        fill(form, "", "内容");
        send.performClick();
        assertEquals("标题不能为空", toast());
        fill(form, "标题", "");
        send.performClick();
        assertEquals("内容不能为空", toast());
        fill(form, "标题", "内容");
        send.performClick();
        assertEquals("请选择封面图片", toast());
        assertEquals(before, posts());

        cover(form);
        // With the failing route the request is made, the server's message is shown as a toast and
        // the form stays open. After reset, a second send succeeds, for two requests in all.
        server.route("Question/createTopic", r -> BackendServer.fail("发布太频繁，请稍后再试"));
        send.performClick();
        assertTrue(waitFor(() -> posts() == before + 1, 8000));
        assertTrue(waitFor(() -> "发布太频繁，请稍后再试".equals(toast()), 8000));
        assertFalse(form.isFinishing());
        server.reset();
        send.performClick();
        assertTrue(waitFor(form::isFinishing, 8000));
        assertEquals(before + 2, posts());
    }

    @Test
    public void theSquarePagesTheTopicsAndShowsAnEmptyAnswerAsAnEmptyList() {
        WenDaguangchangActivity square = square();
        RecyclerView list = square.findViewById(R.id.recycler_id);
        // The first page holds 15 topics, and loading more brings the total to 17.
        assertEquals(15, data(list).size());
        assertEquals("农民工讨薪找谁帮忙？", ((WenbaDetailBean) data(list).get(0)).getTitle());
        SmartRefreshLayout refresh = square.findViewById(R.id.refresh_id);
        square.onLoadmore(refresh);
        assertTrue(waitFor(() -> data(list).size() == 17, 8000));

        // An empty answer on refresh clears the list rather than keeping the old rows; settle()
        // undoes this route.
        server.route("Question/getTopic", r -> BackendServer.empty());
        square.onRefresh(refresh);
        assertTrue(waitFor(() -> data(list).isEmpty(), 8000));
    }
}
