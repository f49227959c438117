package com.tj.zgnews.module.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.backend.CommentApi;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.news.ZixunFragment;
import com.tj.zgnews.module.news.adapter.NewsFragmentPagerAdapter;
import com.tj.zgnews.module.subscribe.activity.SubscribeMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    @Before
    public void freshInstall() throws Exception {
        AppDriver.freshInstall();
    }

    /** Runs the main looper with its clock moving (the lists post their loads delayed). */
    static boolean waitFor(BooleanSupplier condition, long ms) {
        long deadline = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

    static CommentApi follows() {
        return CommentApi.of(BackendServer.shared());
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView list) {
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** The row view at adapter position i (the lists here have no headers). */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static List<String> nids(RecyclerView list) {
        List<String> nids = new ArrayList<>();
        for (Object item : rows(list)) {
            nids.add(((NewsBean) item).getNid());
        }
        return nids;
    }

    /** The subscription page (type 6) of the news tab of a first start. */
    static SubscribeFragment feed(MainActivity main) {
        main.selectTab(1);
        idle(300);
        ZixunFragment news = (ZixunFragment) main.getSupportFragmentManager().getFragments().get(1);
        ViewPager pager = news.getView().findViewById(R.id.news_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 5, 3000);
        pager.setCurrentItem(5);
        idle(300);
        return (SubscribeFragment) ((NewsFragmentPagerAdapter) pager.getAdapter()).getItem(5);
    }

    @Test
    public void feedFollowsTheAccountsAddedByCategory() throws Exception {
        AppDriver.login("13800000001", "abc12345");
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        SubscribeFragment page = feed(main);
        RecyclerView feed = page.getView().findViewById(R.id.recycler_list_id);
        // following nobody yet: the subscription channel's news are recommended
        assertTrue(waitFor(() -> rows(feed).size() == 8, 5000));

        page.getView().findViewById(R.id.ll_subscribe_id).performClick();
        SubscribeMoreActivity more = AppDriver.next(main, SubscribeMoreActivity.class);
        assertNotNull(more);
        RecyclerView categories = more.findViewById(R.id.recycler_list_id);
        RecyclerView accounts = more.findViewById(R.id.recycler_list2_id);
        assertTrue(waitFor(() -> rows(categories).size() == 4 && rows(accounts).size() == 2, 3000));
        assertEquals("天津工会", text(row(accounts, 0), R.id.tv_title_id));
        assertEquals("1280人已订阅", text(row(accounts, 0), R.id.tv_subscribe_num_id));

        // another category lists its own accounts
        row(categories, 1).findViewById(R.id.rl_root_id).performClick();
        assertTrue(waitFor(() -> rows(accounts).size() == 1 && "劳模风采".equals(text(row(accounts, 0), R.id.tv_title_id)), 3000));
        row(categories, 0).findViewById(R.id.rl_root_id).performClick();
        assertTrue(waitFor(() -> rows(accounts).size() == 2, 3000));

        row(accounts, 0).findViewById(R.id.img_subscribe_id).performClick();
        assertTrue(waitFor(() -> "1281人已订阅".equals(text(row(accounts, 0), R.id.tv_subscribe_num_id)), 3000));
        assertEquals(View.VISIBLE, row(accounts, 0).findViewById(R.id.img_remove_subscribe_id).getVisibility());
        assertTrue(follows().isFollowing("1001", "3001"));

        // back on the feed, a pull shows the followed account's news, newest first
        page.getView().<com.scwang.smartrefresh.layout.SmartRefreshLayout>findViewById(R.id.swipe_id).autoRefresh();
        assertTrue(waitFor(() -> rows(feed).size() == 3, 5000));
        assertEquals(List.of("2043", "2042", "2041"), nids(feed));
    }
}
