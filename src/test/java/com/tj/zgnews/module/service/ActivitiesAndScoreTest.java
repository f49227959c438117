/*
 * Robolectric tests for the union activities list and the score lookup, each opened from a bare
 * host Activity through its PageCtrl start. The list tests check the recommended header row,
 * paging by load-more, and how empty backend answers change the list; the lookup tests check a
 * found number leading to its detail screen and the three ways a lookup opens nothing. Tests steer
 * the shared BackendServer by overriding routes, and @After resets it so no override outlives its
 * test.
 */
package com.tj.zgnews.module.service;

import static com.tj.zgnews.backend.AppDriver.toast;
import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.model.service.ActiveListBean;
import com.tj.zgnews.module.service.activity.ActivitiesActivity;
import com.tj.zgnews.module.service.activity.ChengjiActivity;
import com.tj.zgnews.module.service.activity.ChengjiChaxun;
import com.tj.zgnews.utils.PageCtrl;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The union activities list and the score lookup, from their PageCtrl starts (nothing in the app opens them). */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesAndScoreTest {
    private final BackendServer server = BackendServer.shared();
    /**
     * Built anew before each test; it is the context PageCtrl starts from and that AppDriver.next
     * reads started screens from.
     */
    private Activity host;

    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void settle() {
        idle(50);
        // Resetting undoes any route the test overrode.
        server.reset();
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<ActiveListBean, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<ActiveListBean, ?>) list.getAdapter();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 320×2000 makes the RecyclerView bind holders for the first
        // rows; without it findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private ActivitiesActivity activities() {
        PageCtrl.start2ActivitiesActivity(host);
        return AppDriver.next(host, ActivitiesActivity.class);
    }

    @Test
    public void theActivitiesListShowsTheRecommendedRowAndPagesTheActivities() {
        ActivitiesActivity page = activities();
        RecyclerView list = page.findViewById(R.id.recycler_id);
        // the recommended row is its own answer's: it heads the list once that has come
        assertTrue(waitFor(() -> adapter(list).getData().size() == 15 && adapter(list).getItemCount() > 15
                && ((ViewGroup) row(list, 0)).getChildAt(0) instanceof RecyclerView, 8000));
        RecyclerView flash = (RecyclerView) ((ViewGroup) row(list, 0)).getChildAt(0);
        List<ActiveListBean> recommended = adapter(flash).getData();
        assertEquals(3, recommended.size());
        assertEquals("2026年金秋助学", recommended.get(1).getActivity_name());
        // With the header at 0, the first activity is at row 1.
        assertEquals("2026年职工健步走", ((TextView) row(list, 1).findViewById(R.id.title)).getText().toString());

        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_id);
        // Calling onLoadmore directly stands in for a pull-up gesture; 15 rows plus a second page
        // of 2 gives 17.
        page.onLoadmore(refresh);
        assertTrue(waitFor(() -> adapter(list).getData().size() == 17, 8000));
        assertEquals("2026年职工羽毛球赛", adapter(list).getData().get(16).getActivity_name());
    }

    @Test
    public void noRecommendedActivitiesLeaveNoHeaderAndAnEmptyAnswerEmptiesTheList() {
        server.route("Activity/getactivityFlashs", r -> BackendServer.empty());
        // The answer count is taken before the screen opens, so AppDriver.answered waits for the
        // recommended answer that comes after it.
        int answered = server.answers().size();
        ActivitiesActivity page = activities();
        RecyclerView list = page.findViewById(R.id.recycler_id);
        assertTrue(waitFor(() -> adapter(list).getData().size() == 15, 8000));
        assertTrue(waitFor(() -> AppDriver.answered(answered, "Activity/getactivityFlashs"), 8000));
        // Without recommendations no header is added, so the first activity takes row 0.
        assertEquals("2026年职工健步走", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());

        server.route("Activity/getActivitys", r -> BackendServer.empty());
        page.onRefresh(page.findViewById(R.id.refresh_id));
        // An empty refresh answer clears the list instead of keeping the old rows.
        assertTrue(waitFor(() -> adapter(list).getData().isEmpty(), 8000));
    }

    private ChengjiChaxun lookup() {
        PageCtrl.start2ChaxunChengjiActivity(host);
        return AppDriver.next(host, ChengjiChaxun.class);
    }

    @Test
    public void aNumberLooksUpItsScoresAndTheDetailListsThem() {
        ChengjiChaxun form = lookup();
        ((EditText) form.findViewById(R.id.et_chengji_number)).setText("TJ2026002");
        form.findViewById(R.id.btn_chengji_search).performClick();
        // peek leaves the intent in place so AppDriver.next can still take it.
        assertTrue(waitFor(() -> shadowOf(form).peekNextStartedActivity() != null, 8000));
        ChengjiActivity detail = AppDriver.next(form, ChengjiActivity.class);
        assertEquals("2026年职工劳动技能大赛（焊工）成绩", text(detail, R.id.tv_chengji_title));
        RecyclerView list = detail.findViewById(R.id.recycler_id);
        assertEquals(5, list.getAdapter().getItemCount());
        // Of the 5 rows the one at position 3 is the total.
        View total = row(list, 3);
        assertEquals("总分", ((TextView) total.findViewById(R.id.tv_title_id)).getText().toString());
        assertEquals("180", ((TextView) total.findViewById(R.id.tv_content_id)).getText().toString());
    }

    @Test
    public void anEmptyOrUnknownNumberOrAFailedLookupOpensNothing() {
        ChengjiChaxun form = lookup();
        // The count is taken first so the check below can prove an empty number sends no request.
        long asked = server.requests().stream().filter("Activity/getID"::equals).count();
        form.findViewById(R.id.btn_chengji_search).performClick();
        assertEquals("请输入编号", toast());
        assertEquals(asked, server.requests().stream().filter("Activity/getID"::equals).count());

        ((EditText) form.findViewById(R.id.et_chengji_number)).setText("TJ1999999");
        form.findViewById(R.id.btn_chengji_search).performClick();
        assertTrue(waitFor(() -> "未查到编号 TJ1999999 的成绩".equals(toast()), 8000));
        // An unknown number toasts and starts nothing.
        assertNull(shadowOf(form).getNextStartedActivity());

        // A non-JSON answer takes the failure branch.
        server.route("Activity/getID", r -> "no json");
        form.findViewById(R.id.btn_chengji_search).performClick();
        assertTrue(waitFor(() -> "查询失败，请重试".equals(toast()), 8000));
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
