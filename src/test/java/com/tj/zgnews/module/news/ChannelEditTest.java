/*
 * Tests the channel editor opened from the news tab's channel button. Each test taps and drags
 * channels in the editor's two grids and then destroys the editor. It checks that the LitePal
 * channels with ischoice=1, in sortOrder, and the news pager's tab titles come out as the same
 * list. Setup waits for the tabs and the first page's fifteen rows, so the editor's rebuild of the
 * pages does not race the first load.
 */
package com.tj.zgnews.module.news;

import static com.tj.zgnews.backend.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.news.activity.MyEditColumnActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelEditTest {
    /**
     * Main screen and news pager, set in setup and read by editor() and tabs().
     */
    private MainActivity main;
    private ViewPager pages;

    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
        main = AppDriver.firstStart(ScreenRecorder.NONE);
        // Tab 1 is the news tab, and fragment 1 is its ZixunFragment.
        main.selectTab(1);
        idle(300);
        ZixunFragment news = (ZixunFragment) main.getSupportFragmentManager().getFragments().get(1);
        pages = news.getView().findViewById(R.id.news_pager);
        // the tabs (read off the main thread) and the first page's own refresh (posted 300 ms on, then
        // answered) are there before the editor rebuilds the pages
        NewsListTest.waitFor(() -> pages.getAdapter() != null && NewsListTest.page(pages, 0).getView() != null
                && NewsListTest.rows(NewsListTest.list(NewsListTest.page(pages, 0))).size() == 15, 8000);
        // This click starts the editor; editor() builds it from the intent this click started.
        news.getView().findViewById(R.id.news_button).performClick();
    }

    /** The editor as the news tab's channel button opened it. */
    private ActivityController<MyEditColumnActivity> editor() {
        return Robolectric.buildActivity(MyEditColumnActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static void click(GridView grid, int position) {
        // The position is passed as both the position and the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle(50);
    }

    private static void touch(GridView grid, int action, View at) {
        long now = SystemClock.uptimeMillis();
        // Touches the centre of the view in grid coordinates; for example, left 200 and width 100
        // give x = 250.
        MotionEvent event = MotionEvent.obtain(now, now, action, at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(event);
        event.recycle();
    }

    private static List<String> chosen() {
        List<String> names = new ArrayList<>();
        // Channels stored as chosen ("1"), in their saved sortOrder.
        for (NewsChannelBean channel : DataSupport.where("ischoice=?", "1").order("sortOrder").find(NewsChannelBean.class)) {
            names.add(channel.getCnname());
        }
        return names;
    }

    private List<String> tabs() {
        List<String> names = new ArrayList<>();
        // Titles of all the pager's pages, in pager order.
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            names.add(pages.getAdapter().getPageTitle(i).toString());
        }
        return names;
    }

    @Test
    public void droppedMovedAndAddedChannelsBecomeTheNewsTabs() {
        ActivityController<MyEditColumnActivity> controller = editor();
        GridView chosenGrid = controller.get().findViewById(R.id.choise_sv);
        GridView otherGrid = controller.get().findViewById(R.id.nochoise_sv_1);
        // Six channels are chosen at the start.
        assertEquals(6, chosenGrid.getAdapter().getCount());

        click(chosenGrid, 1);                       // 推荐 leaves
        // Removing the channel sets its stored ischoice to "0" at once, and the other grid gains
        // it.
        assertEquals("0", DataSupport.where("tid=?", "1002").find(NewsChannelBean.class).get(0).getIschoice());
        assertEquals(1, otherGrid.getAdapter().getCount());

        View from = chosenGrid.getChildAt(4);       // 订阅 is dragged onto 工会
        touch(chosenGrid, MotionEvent.ACTION_DOWN, from);
        // The long click is fired through the grid's listener after the DOWN; then MOVE and UP
        // over position 1 drop the channel there.
        chosenGrid.getOnItemLongClickListener().onItemLongClick(chosenGrid, from, 4, 4);
        touch(chosenGrid, MotionEvent.ACTION_MOVE, chosenGrid.getChildAt(1));
        touch(chosenGrid, MotionEvent.ACTION_UP, chosenGrid.getChildAt(1));
        idle(50);

        click(otherGrid, 0);                        // 推荐 comes back at the end
        assertEquals(0, otherGrid.getAdapter().getCount());

        // The order is checked only after the editor is destroyed and the main screen has idled
        // 300 ms.
        controller.pause().stop().destroy();
        idle(300);
        // Position 1 removed, 订阅 moved in front of 工会, and 推荐 added back at the end.
        List<String> order = java.util.Arrays.asList("要闻", "订阅", "工会", "专题页", "政务", "推荐");
        assertEquals(order, chosen());
        assertEquals(order, tabs());
    }

    @Test
    public void theFirstChannelStaysAndAnUnchosenOneIsNoTab() {
        ActivityController<MyEditColumnActivity> controller = editor();
        GridView chosenGrid = controller.get().findViewById(R.id.choise_sv);
        // Tapping the first channel leaves the count at six, so it cannot be removed.
        click(chosenGrid, 0);
        assertEquals(6, chosenGrid.getAdapter().getCount());
        // Removes the channel at position 5, which the reopened editor shows as 订阅.
        click(chosenGrid, 5);
        controller.pause().stop().destroy();
        idle(300);
        List<String> order = java.util.Arrays.asList("要闻", "推荐", "工会", "专题页", "政务");
        assertEquals(order, chosen());
        assertEquals(order, tabs());

        // A new editor, built with no intent, lists the removed channel as the only unchosen one.
        ActivityController<MyEditColumnActivity> again = Robolectric.buildActivity(MyEditColumnActivity.class).setup();
        GridView otherGrid = again.get().findViewById(R.id.nochoise_sv_1);
        assertEquals(1, otherGrid.getAdapter().getCount());
        assertEquals("订阅", ((NewsChannelBean) otherGrid.getAdapter().getItem(0)).getCnname());
    }
}
