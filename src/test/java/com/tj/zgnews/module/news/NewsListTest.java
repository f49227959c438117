package com.tj.zgnews.module.news;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.module.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    @Before
    public void freshInstall() throws Exception {
        AppDriver.freshInstall();
    }

    /** Runs the main looper, its clock moving with the waiting (the lists post their refresh delayed). */
    static boolean waitFor(java.util.function.BooleanSupplier condition, long ms) {
        long deadline = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    static void idle(long ms) {
        waitFor(() -> false, ms);
    }

    /** The news tab of a first start, its pager and the list of page i. */
    static ViewPager newsTab(MainActivity main) {
        main.selectTab(1);
        idle(300);
        ZixunFragment news = (ZixunFragment) main.getSupportFragmentManager().getFragments().get(1);
        ViewPager pager = news.getView().findViewById(R.id.news_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0, 2000);
        return pager;
    }

    static Fragment page(ViewPager pager, int i) {
        return ((NewsFragmentPagerAdapterAccess) () -> pager).page(i);
    }

    interface NewsFragmentPagerAdapterAccess {
        ViewPager pager();

        default Fragment page(int i) {
            return ((com.tj.zgnews.module.news.adapter.NewsFragmentPagerAdapter) pager().getAdapter()).getItem(i);
        }
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recycler_newslist_id);
    }

    @SuppressWarnings("unchecked")
    static java.util.List<NewsBean> rows(RecyclerView list) {
        return ((BaseQuickAdapter<NewsBean, ?>) list.getAdapter()).getData();
    }

    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(300);
    }

    @Test
    public void aListChannelShowsItsNewsWithBannerPagesOnAndCachesTheFirstPage() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        ViewPager pager = newsTab(main);
        RecyclerView list = list(page(pager, 0));
        boolean ok = waitFor(() -> rows(list).size() == 15, 4000);
        System.out.println("DBG " + rows(list).size() + " " + com.tj.zgnews.backend.BackendServer.shared().requests());
        assertTrue(ok);
        assertEquals("2009", rows(list).get(0).getNid());
        assertEquals(15, DataSupport.where("tid=?", "1001").find(NewsBean.class).size());

        scrollToEnd(list);
        assertTrue(waitFor(() -> rows(list).size() == 18, 3000));
        scrollToEnd(list);
        idle(500);
        assertEquals(18, rows(list).size());
    }
}
