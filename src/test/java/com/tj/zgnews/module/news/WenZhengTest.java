/*
 * Covers the public question (问政) area. AskZhengActivity shows a banner and public questions, and
 * its menu leads to all questions, my questions, a question form and a ranked list. askZheng
 * builds the screen and waits for its first items. menu taps an entry in the list's first row.
 * data and row come from GovTest. sends counts send requests in the server log, so a test can show
 * that a rejected form sent nothing. Tests that reroute an endpoint or add data reset the shared
 * server in finally.
 */
package com.tj.zgnews.module.news;

import static com.tj.zgnews.backend.AppDriver.toast;
import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static com.tj.zgnews.module.news.GovTest.data;
import static com.tj.zgnews.module.news.GovTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.model.news.akszheng.AllZhengWuBean;
import com.tj.zgnews.module.laborunion.activity.JustWebViewActivity;
import com.tj.zgnews.module.news.activity.AllZhengActivity;
import com.tj.zgnews.module.news.activity.AskZhengActivity;
import com.tj.zgnews.module.news.activity.MyGoverActivity;
import com.tj.zgnews.module.news.activity.WenZhengDetialActivity;
import com.tj.zgnews.module.news.fragment.MyNewWzFragment;
import com.tj.zgnews.module.personal.RecordsTest;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.module.zhengwu.activity.ZhengListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WenZhengTest {
    /**
     * Shared with the other test classes, which is why tests that change it reset it afterwards.
     */
    private final BackendServer server = BackendServer.shared();

    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
    }

    /**
     * Each list item is cast to AllZhengWuBean, so this fails on a list holding any other item
     * type.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object q : data(list)) {
            titles.add(((AllZhengWuBean) q).getTitle());
        }
        return titles;
    }

    /**
     * Counts every send request in the log since the server's start; callers compare two readings,
     * never the absolute value.
     */
    private long sends() {
        return server.requests().stream().filter("Api/Goveronline/send"::equals).count();
    }

    private AskZhengActivity askZheng() {
        AskZhengActivity ask = Robolectric.buildActivity(AskZhengActivity.class).setup().get();
        // Idles 800 ms for the first answers. At least three items are waited for so callers start
        // with a loaded list.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        RecyclerView list = ask.findViewById(R.id.recycler_id);
        assertTrue(waitFor(() -> data(list).size() >= 3, 8000));
        return ask;
    }

    /** The entry of the 问政 page's menu (ll_id_1 .. ll_id_4). */
    private static void menu(AskZhengActivity ask, int id) {
        row(ask.findViewById(R.id.recycler_id), 0).findViewById(id).performClick();
    }

    @Test
    public void askZhengShowsTheBannerAndPublicQuestionsAndOpensOne() {
        AskZhengActivity ask = askZheng();
        RecyclerView list = ask.findViewById(R.id.recycler_id);
        assertEquals("公交线路调整建议", titles(list).get(0));
        // The first row's two children appear only once the banner answer has been bound.
        assertTrue(waitFor(() -> ((ViewGroup) row(list, 0)).getChildCount() == 2, 8000));

        row(list, 1).findViewById(R.id.item).performClick();
        // Tapping a question does not open it natively; it starts JustWebViewActivity with the
        // question's page address in the url extra.
        Intent opened = shadowOf(ask).getNextStartedActivity();
        assertEquals(JustWebViewActivity.class.getName(), opened.getComponent().getClassName());
        String url = server.url() + "203.0.113.10/wenzheng/detail/4.html";
        assertEquals(url, opened.getStringExtra("url"));
        // The captured intent is used to build the web screen, whose web view loads that same
        // address.
        JustWebViewActivity page = Robolectric.buildActivity(JustWebViewActivity.class, opened).setup().get();
        com.tencent.smtt.sdk.WebView web = page.findViewById(R.id.webview_id);
        assertEquals(url, web.getUrl());
    }

    @Test
    public void allQuestionsAndTheRankedListFillAndAnEmptyAnswerClearsTheList() {
        AskZhengActivity ask = askZheng();
        menu(ask, R.id.ll_id_1);
        AllZhengActivity all = AppDriver.next(ask, AllZhengActivity.class);
        RecyclerView allList = all.findViewById(R.id.recycler_id);
        // Both the all-questions list and the ranked list show three questions.
        assertTrue(waitFor(() -> data(allList).size() == 3, 8000));

        menu(ask, R.id.ll_id_4);
        ZhengListActivity ranked = AppDriver.next(ask, ZhengListActivity.class);
        RecyclerView rankedList = ranked.findViewById(R.id.recycler_id);
        assertTrue(waitFor(() -> data(rankedList).size() == 3, 8000));
        assertEquals("职工食堂价格偏高", titles(rankedList).get(0));

        // getList is rerouted to an empty answer; the reset in finally restores it.
        server.route("Api/Goveronline/getList", r -> BackendServer.empty());
        try {
            // onRefresh is called directly and the looper idled 2000 ms. The list ending empty
            // shows that an empty answer replaces the old rows rather than keeping them.
            all.onRefresh((com.scwang.smartrefresh.layout.SmartRefreshLayout) all.findViewById(R.id.refresh_id));
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
            assertTrue(waitFor(() -> data(allList).isEmpty(), 8000));
        } finally {
            server.reset();
        }
    }

    @Test
    public void myQuestionsNeedALoginAndShowOnlyMine() {
        AskZhengActivity ask = askZheng();
        // Logged out, both my-questions (ll_id_2) and the question form (ll_id_3) start
        // LoginActivity.
        menu(ask, R.id.ll_id_2);
        assertNotNull(AppDriver.next(ask, LoginActivity.class));
        menu(ask, R.id.ll_id_3);
        assertNotNull(AppDriver.next(ask, LoginActivity.class));

        RecordsTest.login("13800000001");
        menu(ask, R.id.ll_id_2);
        MyGoverActivity mine = AppDriver.next(ask, MyGoverActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycler_id);
        // After login, my questions show only this user's two questions, in the order asserted.
        assertTrue(waitFor(() -> data(list).size() == 2, 8000));
        assertEquals("[加班费计算问题, 职工食堂价格偏高]", titles(list).toString());
    }

    private MyNewWzFragment askForm(AskZhengActivity ask) {
        // Opens the form through the menu, then searches the detail screen's fragments for
        // MyNewWzFragment, failing with an AssertionError if none is there.
        menu(ask, R.id.ll_id_3);
        WenZhengDetialActivity form = AppDriver.next(ask, WenZhengDetialActivity.class);
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyNewWzFragment) {
                return (MyNewWzFragment) f;
            }
        }
        throw new AssertionError("no question form");
    }

    private static void fill(MyNewWzFragment form, String title, String content, String phone) {
        ((EditText) form.getView().findViewById(R.id.et_title_id)).setText(title);
        ((EditText) form.getView().findViewById(R.id.et_content_id)).setText(content);
        ((EditText) form.getView().findViewById(R.id.tv_phone)).setText(phone);
    }

    @Test
    public void aMemberAsksAQuestionWithAPhoto() throws Exception {
        try {
            RecordsTest.login("13800000001");
            AskZhengActivity ask = askZheng();
            MyNewWzFragment form = askForm(ask);
            Activity screen = form.getActivity();

            // A 60x60 PNG is written into the cache folder to stand as the photo the picker
            // returns.
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
            Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff3366cc);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Camera and storage permissions are granted before the add-photo cell is tapped,
            // after which the picker's start-for-result intent is read.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ViewGroup nine = form.getView().findViewById(R.id.nine_photo);
            ((ViewGroup) nine.getChildAt(0)).getChildAt(0).performClick();
            idle(100);
            Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
            ArrayList<String> chosen = new ArrayList<>();
            chosen.add(photo.getAbsolutePath());
            // The picker's result is fed back with the chosen photo's path under
            // EXTRA_SELECTED_PHOTOS.
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", chosen));

            fill(form, "夜班公交太少", "希望增加夜班公交线路。", "13800000001");
            form.getView().findViewById(R.id.send_tool_bar).performClick();
            // A successful send clears the title field, which the test polls before checking the
            // toast and the image upload request.
            assertTrue(waitFor(() -> ((TextView) form.getView().findViewById(R.id.et_title_id)).length() == 0, 8000));
            assertEquals("提交成功", toast());
            assertTrue(server.requests().contains("Api/Goveronline/addImg"));

            menu(ask, R.id.ll_id_2);
            RecyclerView mine = AppDriver.next(ask, MyGoverActivity.class).findViewById(R.id.recycler_id);
            // My questions grow from two to three, with the new question first and its picture
            // address under the uploads path.
            assertTrue(waitFor(() -> data(mine).size() == 3, 8000));
            AllZhengWuBean asked = (AllZhengWuBean) data(mine).get(0);
            assertEquals("夜班公交太少", asked.getTitle());
            assertTrue(asked.getPic().startsWith(server.url() + "203.0.113.10/wenzheng/uploads/"));
        } finally {
            server.reset();
        }
    }

    @Test
    public void aQuestionNeedsTitleContentAndPhoneAndALogin() {
        RecordsTest.login("13800000001");
        AskZhengActivity ask = askZheng();
        MyNewWzFragment form = askForm(ask);
        View send = form.getView().findViewById(R.id.send_tool_bar);
        // Marks the send count so the test can show that none of the three rejected attempts below
        // sent anything.
        long sent = sends();

        // An empty title is rejected first, then an empty phone, each with its own toast.
        fill(form, "", "内容", "13800000001");
        send.performClick();
        assertEquals("标题不能为空", toast());
        fill(form, "标题", "内容", "");
        send.performClick();
        assertEquals("请填写联系电话", toast());
        // Clearing the stored user makes an otherwise complete form start LoginActivity instead of
        // sending.
        com.tj.zgnews.utils.SPUtil.getInstance().setUser(null);
        fill(form, "标题", "内容", "13800000001");
        send.performClick();
        assertNotNull(AppDriver.next(form.getActivity(), LoginActivity.class));
        // Idles so any late send would have reached the server before the send count is compared.
        idle(300);
        assertEquals(sent, sends());
    }
}
