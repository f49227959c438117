/*
 * Robolectric tests for the government, party-affairs, leaders, service-directory and dothing
 * screens. They run against the shared BackendServer and check what each list shows and which
 * screen or dialog a click opens. Every test starts from AppDriver.freshInstall. A test that
 * reroutes a server path restores it with server.reset in a finally block, so later tests see the
 * default answers again. The helpers row, data and waitForNews read a RecyclerView's
 * BaseQuickAdapter data and lay out a row so its child views can be clicked. waitFor takes a
 * condition and a limit in milliseconds, and its boolean result is what the tests assert.
 */
package com.tj.zgnews.module.news;

import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.model.news.HighRiseBean;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.news.activity.DangWuActivity;
import com.tj.zgnews.module.news.activity.DothingActivity;
import com.tj.zgnews.module.news.activity.FuWuMainActivity;
import com.tj.zgnews.module.news.activity.HighriseActivity;
import com.tj.zgnews.module.news.activity.HighriseDetialActivity;
import com.tj.zgnews.module.news.activity.NewsDetailActivity;
import com.tj.zgnews.module.news.activity.ZhengWuActivity;
import com.tj.zgnews.module.news.fragment.ZhengWuFragment;
import com.tj.zgnews.module.nanning.activity.FuWuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GovTest {

    @Before
    public void fresh() throws Exception {
        // Runs before every test, so no test depends on storage, login or server state left by
        // another.
        AppDriver.freshInstall();
    }

    /** The row view of an adapter position, laid out. */
    static View row(RecyclerView list, int position) {
        // Scrolling first puts the wanted position among the views that the layout below binds; a
        // holder is only found for a bound position.
        list.scrollToPosition(position);
        // A list that has not been laid out yet reports width and height 0. It then gets 320 by
        // 470 so the measure below still binds some rows; a list already laid out keeps its own
        // size.
        int w = list.getWidth() > 0 ? list.getWidth() : 320, h = list.getHeight() > 0 ? list.getHeight() : 470;
        // Exact measure and layout at that size make the RecyclerView create and bind the holders
        // for its visible positions right away, without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, w, h);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position that is still unbound fails here with "row N" rather than with a
        // NullPointerException on itemView.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> data(RecyclerView list) {
        // The element type comes from the caller, so a wrong T only shows where an element is
        // used. The list is whatever getData returns.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    static List<NewsBean> waitForNews(RecyclerView list, int size) {
        // The result of the wait is not checked, so a timeout shows up in the caller's next
        // assertion instead, for example as a wrong first nid or an index past the end.
        waitFor(() -> data(list).size() == size, 8000);
        return data(list);
    }

    @Test
    public void governmentChannelListsItsThreeColumnsAndOpensAnArticle() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        main.selectTab(1);
        idle(300);
        // The news tab is taken as the fragment at index 1 of the activity's fragment manager,
        // after tab 1 was selected.
        Fragment news = main.getSupportFragmentManager().getFragments().get(1);
        ViewPager pages = news.getView().findViewById(R.id.news_pager);
        assertTrue(waitFor(() -> pages.getAdapter() != null, 8000));
        // The government channel sits at pager position 4.
        assertEquals("政务", pages.getAdapter().getPageTitle(4));
        // the page asks for its list when the pager makes it and again when selected: the first
        // answer must come before the selection, else it comes to the second's list too
        RecyclerView made = NewsListTest.page(pages, 4).getView().findViewById(R.id.recyclerview_highrise);
        // The list made with the page must hold its first 15 rows before setCurrentItem(4) below,
        // as the comment above explains.
        assertTrue(waitFor(() -> data(made).size() == 15, 8000));
        pages.setCurrentItem(4);
        idle(300);
        ZhengWuFragment gov = null;
        // If more than one ZhengWuFragment is among the child fragments, the last one found is
        // kept.
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f instanceof ZhengWuFragment) {
                gov = (ZhengWuFragment) f;
            }
        }
        assertNotNull(gov);
        RecyclerView list = gov.getView().findViewById(R.id.recyclerview_highrise);
        // The first column answers 15 items, and the one with nid 2033 comes first.
        assertEquals("2033", waitForNews(list, 15).get(0).getNid());

        // Calling onLoadMoreRequested directly appends the next page: 15 rows become 17, so index
        // 16 is the last row added.
        gov.onLoadMoreRequested();
        assertEquals("2001", waitForNews(list, 17).get(16).getNid());

        // Adapter position 0 holds the column buttons. Clicking rl_id_2 replaces the 17 rows with
        // that column's 6, the first being 2009.
        row(list, 0).findViewById(R.id.rl_id_2).performClick();
        assertEquals("2009", waitForNews(list, 6).get(0).getNid());

        // Position 1 is the first news row, data index 0, which is why clicking it opens the
        // article with nid 2009.
        row(list, 1).findViewById(R.id.newsItem_root).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2009", opened.getStringExtra("nid"));
    }

    @Test
    public void governmentListScreenSwitchesColumnsAndAnEmptyColumnClearsIt() {
        // The same column header, this time in its own activity rather than in the news tab.
        ZhengWuActivity gov = Robolectric.buildActivity(ZhengWuActivity.class).setup().get();
        RecyclerView list = gov.findViewById(R.id.recyclerview_highrise);
        waitForNews(list, 15);
        row(list, 0).findViewById(R.id.rl_id_3).performClick();
        assertEquals("2025", waitForNews(list, 3).get(0).getNid());

        BackendServer server = BackendServer.shared();
        // From here every column request gets an empty answer. The finally block puts the default
        // routes back even when an assertion fails.
        server.route("Government/getColumnNews", r -> BackendServer.empty());
        try {
            row(list, 0).findViewById(R.id.rl_id_1).performClick();
            // Switching to a column with an empty answer empties the list instead of keeping the
            // previous column's 3 rows.
            assertTrue(waitFor(() -> data(list).isEmpty(), 8000));
        } finally {
            server.reset();
        }
    }

    @Test
    public void partyAffairsAsksForItsColumnAndOffersTheDuesApp() {
        DangWuActivity dang = Robolectric.buildActivity(DangWuActivity.class).setup().get();
        // The wait's own result is not asserted; the two contains checks below fail separately and
        // show which path went unasked.
        waitFor(() -> BackendServer.shared().requests().containsAll(List.of("News/getNewsListCache", "Flash/getFlashCache")), 8000);
        assertTrue(BackendServer.shared().requests().contains("News/getNewsListCache"));
        assertTrue(BackendServer.shared().requests().contains("Flash/getFlashCache"));

        RecyclerView list = dang.findViewById(R.id.recyclerview_highrise);
        // The party-affairs list is filled with 4 items before the row is clicked.
        assertTrue(waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 4, 8000));
        row(list, 0).findViewById(R.id.handlemoneytv).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The message is the prompt shown when the app in question is not installed, offering a
        // download.
        assertEquals("应用未安装，要下载吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog finishes the activity and requests the APK path from the server.
        assertTrue(waitFor(dang::isFinishing, 8000));
        assertTrue(BackendServer.shared().requests().contains("app/android.apk"));
        Intent install = shadowOf(dang).getNextStartedActivity();
        // The next started activity carries the APK MIME type, which is what an Android install
        // intent uses.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void leadersListOpensALeadersNews() {
        HighriseActivity leaders = Robolectric.buildActivity(HighriseActivity.class).setup().get();
        RecyclerView list = leaders.findViewById(R.id.recyclerview_highrise);
        assertTrue(waitFor(() -> data(list).size() == 3, 8000));
        // Adapter position 1 is read here, and the name shown there is checked against the
        // server's data.
        View first = row(list, 1);
        assertEquals("王建国", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        first.findViewById(R.id.rl_root_id).performClick();

        // The activity that the leaders screen started is taken as a HighriseDetialActivity; null
        // means nothing of that type was started.
        HighriseDetialActivity detail = AppDriver.next(leaders, HighriseDetialActivity.class);
        assertNotNull(detail);
        RecyclerView news = detail.findViewById(R.id.recycler_id);
        // The detail screen loads that leader's news: 4 items, with nid 2009 first.
        assertEquals("2009", waitForNews(news, 4).get(0).getNid());
    }

    @Test
    public void aLeaderWithoutNewsShowsAnEmptyList() {
        HighriseActivity leaders = Robolectric.buildActivity(HighriseActivity.class).setup().get();
        RecyclerView list = leaders.findViewById(R.id.recyclerview_highrise);
        assertTrue(waitFor(() -> data(list).size() == 3, 8000));
        // Data index 2 is the third leader, whose column has no news on the server. It is passed
        // in the "bean" extra, as the detail screen reads it.
        HighRiseBean third = (HighRiseBean) data(list).get(2);
        Intent intent = new Intent().putExtra("bean", third);
        // The answer count before the screen is built is kept as a baseline, so answered(n, path)
        // waits only for an answer given after this point.
        int n = BackendServer.shared().answers().size();
        HighriseDetialActivity detail = Robolectric.buildActivity(HighriseDetialActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> AppDriver.answered(n, "HighLevel/getColumnNews"), 8000));
        // The answer having arrived does not mean the list has applied it; idling 500 ms lets the
        // empty result reach the adapter before it is checked.
        idle(500);
        assertTrue(BackendServer.shared().requests().contains("HighLevel/getColumnNews"));
        assertTrue(data(detail.findViewById(R.id.recycler_id)).isEmpty());
    }

    @Test
    public void serviceDirectoryListsTheServersServicesAndOpensOne() {
        FuWuMainActivity fuwu = Robolectric.buildActivity(FuWuMainActivity.class).setup().get();
        RecyclerView list = fuwu.findViewById(R.id.fuwu_recyclev);
        // The item count is read directly from the adapter here, and the service list should hold
        // 3 entries.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3, 8000));
        View first = row(list, 0);
        assertEquals("社保查询", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        first.findViewById(R.id.item).performClick();
        Intent opened = shadowOf(fuwu).getNextStartedActivity();
        assertEquals(FuWuActivity.class.getName(), opened.getComponent().getClassName());
        // The service link is built from the server's base URL followed by the item's relative
        // path, and it is passed in the "fuwuurl" extra.
        assertEquals(BackendServer.shared().url() + "app.union.example/web/fuwu/shebao.html", opened.getStringExtra("fuwuurl"));
    }

    @Test
    public void failedAnswersLeaveTheServiceAndLeaderListsEmpty() {
        BackendServer server = BackendServer.shared();
        // Both list requests are answered with a failure message for this test only; the finally
        // block restores them.
        server.route("Type/items", r -> BackendServer.fail("服务不存在"));
        server.route("HighLevel/getAllHighLevels", r -> BackendServer.fail("出错了"));
        try {
            int n = server.answers().size();
            FuWuMainActivity fuwu = Robolectric.buildActivity(FuWuMainActivity.class).setup().get();
            HighriseActivity leaders = Robolectric.buildActivity(HighriseActivity.class).setup().get();
            // Both screens are built first, then the test waits until each of the two paths has
            // been answered after the baseline n.
            assertTrue(waitFor(() -> AppDriver.answered(n, "Type/items", "HighLevel/getAllHighLevels"), 8000));
            idle(500);
            // A failed answer leaves both lists with no rows at all.
            assertEquals(0, ((RecyclerView) fuwu.findViewById(R.id.fuwu_recyclev)).getAdapter().getItemCount());
            assertTrue(data(leaders.findViewById(R.id.recyclerview_highrise)).isEmpty());
        } finally {
            server.reset();
        }
    }

    @Test
    public void dothingShowsItsFiveSections() {
        DothingActivity dothing = Robolectric.buildActivity(DothingActivity.class).setup().get();
        RecyclerView list = dothing.findViewById(R.id.recycler_id);
        // These counts are asserted right after setup without any wait, so the five sections and
        // their tiles are in place as soon as setup returns.
        assertEquals(5, list.getAdapter().getItemCount());
        View police = row(list, 0);
        assertEquals("公安", ((TextView) police.findViewById(R.id.tv_title_life)).getText().toString());
        RecyclerView tiles = police.findViewById(R.id.recyclerview_item_life);
        // Each section holds a nested list of tiles; the first section has 2.
        assertEquals(2, tiles.getAdapter().getItemCount());
    }

}
