/*
 * Robolectric tests for the home tab, the first fragment of MainActivity, using the list and wait
 * helpers of NewsListTest. The first test waits for the home list to be filled with 8 rows, a
 * banner, a service grid and a header background. It checks that these rows are stored locally
 * under tid 1007, then that search opens its activity and OA shows a login dialog to a visitor.
 * The second test starts the app again with the list request broken and checks that the home still
 * shows its 8 cached rows.
 */
package com.tj.zgnews.module.news;

import static com.tj.zgnews.module.news.NewsListTest.idle;
import static com.tj.zgnews.module.news.NewsListTest.list;
import static com.tj.zgnews.module.news.NewsListTest.rows;
import static com.tj.zgnews.module.news.NewsListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.news.activity.SeachActivity2;
import com.tj.zgnews.module.oa.dialog.GoToLoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsHomeTest {

    @Before
    public void freshInstall() throws Exception {
        AppDriver.freshInstall();
    }

    static Fragment home(MainActivity main) {
        // The home tab is the fragment at index 0 of the activity's fragment manager.
        return main.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void homeShowsHeaderGridBannerAndNewsAndOpensSearchAndOa() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        Fragment home = home(main);
        RecyclerView list = list(home);
        // Rows and banner come in separately, so the test waits until both are present.
        assertTrue(waitFor(() -> rows(list).size() == 8 && list.findViewById(R.id.banner) != null, 8000));
        assertEquals("2001", rows(list).get(0).getNid());
        assertNotNull(list.findViewById(R.id.rv_service));
        assertTrue(waitFor(() -> BackendServer.shared().requests().contains("Type/getTypeInfo"), 8000));
        // The header background is only checked after the test has waited for the Type/getTypeInfo
        // request.
        assertTrue(waitFor(() -> home.getView().findViewById(R.id.shouye_top_ll).getBackground() != null, 8000));
        // The 8 rows shown are the 8 rows stored in LitePal under tid 1007; the second test relies
        // on this cache.
        assertEquals(8, DataSupport.where("tid=?", "1007").find(NewsBean.class).size());

        home.getView().findViewById(R.id.img_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SeachActivity2.class.getName(), search.getComponent().getClassName());
        // Lets the search start settle before the OA button is pressed.
        idle(100);

        // the OA platform is for union cadres: a visitor is asked to log in
        home.getView().findViewById(R.id.img_oa).performClick();
        idle(100);
        // After a fresh install nobody is logged in, so the latest dialog must be the login
        // prompt.
        assertTrue(AppDriver.dialog() instanceof GoToLoginDialog);
        assertTrue(AppDriver.dialog().isShowing());
    }

    @Test
    public void aFailedRefreshShowsTheHomesOwnCache() throws Exception {
        BackendServer server = BackendServer.shared();
        try {
            MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
            RecyclerView list = list(home(main));
            assertTrue(waitFor(() -> rows(list).size() == 8, 8000));
            // a later start, the server's list broken: the cached first page of the home stays
            server.route("News/getNewsListCache", r -> "not json".getBytes());
            // Answers counted before the second start, so the wait below only counts the broken
            // answer given to it.
            int answered = server.answers().size();
            // A second MainActivity in the same test shares the storage the first start filled.
            MainActivity again = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView cached = list(home(again));
            assertTrue(waitFor(() -> AppDriver.answered(answered, "News/getNewsListCache"), 8000));
            // All 8 rows carrying tid 1007 shows they came from the home's own cache and not from
            // another channel's rows.
            assertEquals(8, rows(cached).size());
            for (NewsBean row : rows(cached)) {
                assertEquals("1007", row.getTid());
            }
        } finally {
            server.reset();
        }
    }
}
