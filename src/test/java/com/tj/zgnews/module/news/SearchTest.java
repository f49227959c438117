/*
 * Drives the search screen opened from the news tab's search bar and checks that a word, typed or
 * tapped, fills two result pages (news on page 0, accounts on page 1) and is kept in local search
 * history. Each test starts from a fresh install and opens the screen through openSearch. It
 * reaches each page's adapter or list through resultList, which moves the ViewPager to that page
 * before reading its fragment's view. Results arrive from the backend asynchronously, so sizes and
 * row texts are asserted inside waitFor conditions. History is read back with LitePal's
 * DataSupport queries on SearchHisBean.
 */
package com.tj.zgnews.module.news;

import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.custorm.TagCloudLayout;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.SearchHisBean;
import com.tj.zgnews.model.subscribe.SubscribeListSecondBean;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.news.activity.SeachActivity2;
import com.tj.zgnews.module.news.fragment.SearchNewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Runs before every test so that history rows saved by an earlier test cannot change the
     * counts asserted here.
     */
    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
    }

    /** The search screen as the news tab's search bar opens it, with its hot words loaded. */
    private SeachActivity2 openSearch() throws Exception {
        // The cast at index 1 of the fragment list relies on the news fragment sitting at the same
        // index as the selected tab.
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        main.selectTab(1);
        // Lets the tab switch settle before the fragment's view is searched for the search bar.
        idle(300);
        ZixunFragment news = (ZixunFragment) main.getSupportFragmentManager().getFragments().get(1);
        news.getView().findViewById(R.id.ll_search_id).performClick();
        SeachActivity2 search = AppDriver.next(main, SeachActivity2.class);
        assertNotNull(search);
        return search;
    }

    /**
     * Kept as a raw adapter type because page 0 holds NewsBean items and page 1 holds
     * SubscribeListSecondBean items, which each test casts as needed.
     */
    private static BaseQuickAdapter<?, ?> results(SeachActivity2 search, int page) {
        return (BaseQuickAdapter<?, ?>) resultList(search, page).getAdapter();
    }

    private static RecyclerView resultList(SeachActivity2 search, int page) {
        ViewPager pager = search.findViewById(R.id.viewpager_search_id);
        // The page is selected and the looper idled before the fragment's view is read. Both pages
        // use the same list id, so only the page index tells them apart.
        pager.setCurrentItem(page);
        idle(50);
        View root = ((android.support.v4.app.Fragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page)).getView();
        return root.findViewById(R.id.rc_searchnews_id);
    }

    @Test
    public void searchFindsNewsPageByPageAndAccountsAndKeepsTheWord() throws Exception {
        SeachActivity2 search = openSearch();
        TagCloudLayout hot = search.findViewById(R.id.tagclout_layout);
        // Four hot-word tags show that the screen's first request has been answered before a
        // search is started.
        assertTrue(waitFor(() -> hot.getChildCount() == 4, 8000));

        ((EditText) search.findViewById(R.id.search_edittext_id)).setText("职工");
        search.findViewById(R.id.search_ll).performClick();
        BaseQuickAdapter<?, ?> news = results(search, 0);
        // The first news page holds 15 items.
        assertTrue(waitFor(() -> news.getData().size() == 15, 8000));
        assertTrue(((NewsBean) news.getData().get(0)).getTitle().contains("职工"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_searchresult_id).getVisibility());

        SearchNewsFragment first = (SearchNewsFragment) ((android.support.v4.app.FragmentPagerAdapter)
                ((ViewPager) search.findViewById(R.id.viewpager_search_id)).getAdapter()).getItem(0);
        // Load-more is called directly on the first page's fragment. The total reaching 24 shows
        // that a second page of 9 was appended to the first 15, not swapped in for them.
        first.onLoadMoreRequested();
        assertTrue(waitFor(() -> news.getData().size() == 24, 8000));

        BaseQuickAdapter<?, ?> accounts = results(search, 1);
        assertTrue(waitFor(() -> accounts.getData().size() == 1, 8000));
        assertEquals("职工之家", ((SubscribeListSecondBean) accounts.getData().get(0)).getNickname());

        // Exactly one history row for the word shows that searching saved it once.
        assertEquals(1, DataSupport.where("content = ?", "职工").find(SearchHisBean.class).size());
        // A second search screen, built straight from Robolectric, reads that history back as a
        // single tag and shows the history section.
        SeachActivity2 again = Robolectric.buildActivity(SeachActivity2.class).setup().get();
        TagCloudLayout history = again.findViewById(R.id.search_record_lv);
        assertEquals(1, history.getChildCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history_id).getVisibility());
    }

    @Test
    public void hotAndHistoryWordsSearchAndHistoryClears() throws Exception {
        // Saved before the screen opens, so this word becomes the first tag of the history cloud.
        new SearchHisBean("夏送清凉").save();
        SeachActivity2 search = openSearch();
        TagCloudLayout hot = search.findViewById(R.id.tagclout_layout);
        assertTrue(waitFor(() -> hot.getChildCount() == 4, 8000));
        // Tapping a hot tag puts its word into the edit box and searches it, which here gives 12
        // news items.
        hot.getChildAt(0).performClick();
        assertEquals("职工书屋", ((EditText) search.findViewById(R.id.search_edittext_id)).getText().toString());
        BaseQuickAdapter<?, ?> news = results(search, 0);
        assertTrue(waitFor(() -> news.getData().size() == 12, 8000));
        // A word searched from a hot tag leaves no history row.
        assertEquals(0, DataSupport.where("content = ?", "职工书屋").find(SearchHisBean.class).size());

        TagCloudLayout history = search.findViewById(R.id.search_record_lv);
        history.getChildAt(0).performClick();
        // Both parts are needed because the list already holds 12 items from the hot-word search;
        // a size check alone would pass before the history search is answered.
        assertTrue(waitFor(() -> news.getData().size() == 12
                && ((NewsBean) news.getData().get(0)).getTitle().contains("夏送清凉"), 8000));

        // Clearing empties the database table, removes every tag from the cloud and hides the
        // history section.
        search.findViewById(R.id.search_clear_tv).performClick();
        assertEquals(0, DataSupport.findAll(SearchHisBean.class).size());
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, search.findViewById(R.id.ll_history_id).getVisibility());
    }

    /** Whether the first row of the list, laid out, shows the text in its view of the id. */
    private static boolean firstRowShows(RecyclerView list, int id, String text) {
        // The list is measured and laid out at a fixed 1080x1920 because RecyclerView creates view
        // holders only during layout. Without this, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Returns false while no holder exists yet, so a waitFor around it keeps polling instead
        // of failing at once.
        return row != null && text.equals(((android.widget.TextView) row.itemView.findViewById(id)).getText().toString());
    }

    @Test
    public void aVisitorFollowsAnAccountFromItsSearchRowAndUndoesItThere() throws Exception {
        SeachActivity2 search = openSearch();
        ((EditText) search.findViewById(R.id.search_edittext_id)).setText("职工");
        search.findViewById(R.id.search_ll).performClick();
        RecyclerView accounts = resultList(search, 1);
        // The subscriber count text, 860 before following, is how the test sees the account's
        // current state.
        assertTrue(waitFor(() -> firstRowShows(accounts, R.id.tv_subscribe_num_id, "860人已订阅"), 8000));
        accounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_subscribe_id).performClick();
        // the row searches again once the follow is answered
        assertTrue(waitFor(() -> firstRowShows(accounts, R.id.tv_subscribe_num_id, "861人已订阅"), 8000));
        // The row is looked up again after the new search because the list may have rebound its
        // holders.
        View row = accounts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_remove_subscribe_id).getVisibility());

        // Unfollowing brings the count back from 861 to 860 and shows the follow button again.
        row.findViewById(R.id.img_remove_subscribe_id).performClick();
        assertTrue(waitFor(() -> firstRowShows(accounts, R.id.tv_subscribe_num_id, "860人已订阅"), 8000));
        assertEquals(View.VISIBLE, accounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_subscribe_id).getVisibility());
    }

    @Test
    public void emptyWordSearchesNothingAndNoMatchLeavesBothListsEmpty() throws Exception {
        BackendServer server = BackendServer.shared();
        SeachActivity2 search = openSearch();
        // Marks the request log so that only requests made by the empty-word click are checked,
        // not those made while opening the screen.
        int asked = server.requests().size();
        search.findViewById(R.id.search_ll).performClick();
        idle(200);
        // An empty word only shows the custom toast; it sends no search request and saves no
        // history.
        assertTrue(ShadowToast.showedCustomToast("请输入内容", R.id.message));
        assertFalse(server.requests().subList(asked, server.requests().size()).contains("Search/getSearch"));
        assertEquals(0, DataSupport.findAll(SearchHisBean.class).size());

        ((EditText) search.findViewById(R.id.search_edittext_id)).setText("足球");
        // Marks the answer log so that the wait below counts only answers to this search.
        int n = server.answers().size();
        search.findViewById(R.id.search_ll).performClick();
        assertTrue(waitFor(() -> AppDriver.answered(n, "Search/getSearch", "Writer/writerSearch"), 8000));
        // Gives the two empty answers time to reach both adapters before their sizes are read.
        idle(300);
        assertEquals(0, results(search, 0).getData().size());
        assertEquals(0, results(search, 1).getData().size());
    }
}
