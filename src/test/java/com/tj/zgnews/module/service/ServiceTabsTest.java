/*
 * Robolectric tests for the service tab (index 4) and the union tab (index 5) of MainActivity, run
 * on a tall screen so that many tiles are laid out at once. tab() builds a new MainActivity and
 * returns the tab fragment's list; tap() clicks a tile by its label and returns the intent it
 * started, or null when it started none; stats() counts the union statistics requests seen by the
 * shared BackendServer. The tests check banners, groups, the screens and extras each tile opens,
 * and the login and membership gates, as a guest, as a non-member (13800000002) and as a member
 * (13800000001).
 */
package com.tj.zgnews.module.service;

import static com.tj.zgnews.backend.AppDriver.find;
import static com.tj.zgnews.backend.AppDriver.toast;
import static com.tj.zgnews.backend.AppDriver.dialog;
import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.custorm.InputInfoDialog;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.laborunion.activity.AddLaborActivity;
import com.tj.zgnews.module.laborunion.activity.ChangeLaborActivity;
import com.tj.zgnews.module.laborunion.activity.JustWebViewActivity;
import com.tj.zgnews.module.laborunion.activity.NeedUidWebviewActivity;
import com.tj.zgnews.module.laborunion.activity.SportHtmlActivity;
import com.tj.zgnews.module.laborunion.activity.SportHtmlActivityELM;
import com.tj.zgnews.module.laborunion.activity.SportHtmlActivityNew;
import com.tj.zgnews.module.laborunion.activity.WatchMovieActivityNew;
import com.tj.zgnews.module.laborunion.activity.WebRTCActivity;
import com.tj.zgnews.module.news.activity.NewsDetailActivity;
import com.tj.zgnews.module.oa.dialog.GoToLoginDialog;
import com.tj.zgnews.module.organization.LawServerMainActivity;
import com.tj.zgnews.module.organization.OrganizationFragment;
import com.tj.zgnews.module.organization.activity.EducationHtmlActivity;
import com.tj.zgnews.module.organization.activity.NormalHtmlActivity;
import com.tj.zgnews.module.personal.RecordsTest;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.module.psylogicalconsult.PsylogicalMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The service tab (服务) and the union tab (工会): banners, tiles and their gates, click statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ServiceTabsTest {
    /**
     * Replaced by each tab() call; tap() reads started intents from whichever MainActivity was
     * built last.
     */
    private MainActivity main;

    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
    }

    private RecyclerView tab(int index, Class<? extends Fragment> type) {
        // A new activity per call means a tab built after a login picks up the logged-in state.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(index);
        idle(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.recycler_id);
            }
        }
        // Failing here means the tab's fragment was never attached.
        throw new AssertionError("no tab " + index);
    }

    /** Taps the tile of that title (the adapter ignores taps within 500 ms of the last one). */
    private Intent tap(RecyclerView tiles, String title) {
        // Idling 520 ms first clears the adapter's 500 ms tap guard, so consecutive taps are all
        // honoured.
        idle(520);
        View label = find(tiles, v -> v.getId() == R.id.tv_tile_item_life && title.equals(((TextView) v).getText().toString()));
        View tile = (View) label.getParent();
        // The label's parent must be the item view, which carries the click listener.
        assertEquals(R.id.item, tile.getId());
        tile.performClick();
        idle(200);
        // Null when the tap started nothing, which the gate tests rely on.
        return shadowOf(main).getNextStartedActivity();
    }

    private static int stats() {
        idle(200);
        // The idle lets a just-sent statistics request reach the server before counting.
        return (int) BackendServer.shared().requests().stream().filter("Stat/setUnionView"::equals).count();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void serviceTabShowsItsBannerAndWelfareTilesThatOpenTheirScreens() {
        RecordsTest.login("13800000001");
        RecyclerView tiles = tab(4, ServiceFragment.class);
        // A height above zero means the banner has been laid out, not merely created.
        assertTrue(waitFor(() -> find(tiles, v -> v instanceof com.youth.banner.Banner && v.getHeight() > 0) != null, 8000));
        ViewPager pages = (ViewPager) find(tiles, v -> v instanceof ViewPager);
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        Intent news = shadowOf(main).getNextStartedActivity();
        assertOpens(NewsDetailActivity.class, news);
        // The first banner page opens news item 2003.
        assertEquals("2003", ((NewsBean) news.getSerializableExtra("newbean")).getNid());
        assertEquals("惠工福利", ((TextView) find(tiles, v -> v.getId() == R.id.tv_title_life)).getText().toString());
        // each tile shows its icon, a drawable that Glide loads
        assertTrue(waitFor(() -> find(tiles, v -> v.getId() == R.id.iv_icon) != null
                && find(tiles, v -> v.getId() == R.id.iv_icon && ((ImageView) v).getDrawable() == null) == null, 8000));

        assertOpens(SportHtmlActivityNew.class, tap(tiles, "惠享超市"));
        assertOpens(WatchMovieActivityNew.class, tap(tiles, "免费观影"));
        Intent tickets = tap(tiles, "文演抢票");
        assertOpens(SportHtmlActivity.class, tickets);
        // The ticket and ball tiles share one screen and differ only in the "type" extra.
        assertEquals("3", tickets.getStringExtra("type"));
        assertEquals("5", tap(tiles, "免费打球").getStringExtra("type"));
        assertOpens(SportHtmlActivityELM.class, tap(tiles, "优惠送餐"));
        Intent matchmaker = tap(tiles, "在线红娘");
        assertOpens(NeedUidWebviewActivity.class, matchmaker);
        // The link carries the member's id, 1001.
        assertTrue(matchmaker.getStringExtra("url").contains("/Matchmaker/index/uid/1001/_token/"));
    }

    @Test
    public void serviceTilesAskForALoginAndTheMatchmakerForMembership() {
        RecyclerView tiles = tab(4, ServiceFragment.class);
        // As a guest every service tile opens login with a toast.
        for (String title : new String[]{"惠享超市", "免费观影", "文演抢票", "优惠送餐", "免费打球", "在线红娘"}) {
            assertOpens(LoginActivity.class, tap(tiles, title));
            assertEquals("请先登录", toast());
        }

        RecordsTest.login("13800000002");
        tiles = tab(4, ServiceFragment.class);
        // A logged-in non-member gets a join dialog instead of the matchmaker screen.
        assertNull(tap(tiles, "在线红娘"));
        GoToLoginDialog join = (GoToLoginDialog) dialog();
        assertTrue(join.isShowing());
        join.findViewById(R.id.tv_yes).performClick();
        Intent apply = shadowOf(main).getNextStartedActivity();
        assertOpens(AddLaborActivity.class, apply);
        // The default is true, so reading false proves the extra was set.
        assertEquals(false, apply.getBooleanExtra("needpwd", true));
    }

    @Test
    public void unionTabShowsItsBannerAndGroupsAndItsTilesOpenTheirScreensWithStatistics() {
        // Audio and camera are granted up front; the test expects the WebRTC tile to start its
        // screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        RecordsTest.login("13800000001");
        RecyclerView tiles = tab(5, OrganizationFragment.class);
        assertTrue(waitFor(() -> find(tiles, v -> v.getId() == R.id.tv_title_life) != null, 8000));
        assertEquals(2, ((ViewPager) find(tiles, v -> v instanceof ViewPager)).getAdapter().getCount());
        assertTrue(waitFor(() -> find(tiles, v -> v instanceof com.youth.banner.Banner).getHeight() > 0, 8000));
        // Seven items: the banner plus the six groups checked below.
        assertEquals(7, tiles.getAdapter().getItemCount());
        for (String group : new String[]{"入会转会", "法律及心理服务", "教育培训", "民主管理", "基地展示", "困难帮扶"}) {
            assertTrue(group, find(tiles, v -> v instanceof TextView && group.equals(((TextView) v).getText().toString())) != null);
        }

        // The first set of taps must not add statistics; the later five must.
        int reported = stats();
        assertOpens(ChangeLaborActivity.class, tap(tiles, "职工转会"));
        assertOpens(LawServerMainActivity.class, tap(tiles, "法律服务"));
        assertOpens(PsylogicalMainActivity.class, tap(tiles, "心理服务"));
        assertEquals("全总法务", tap(tiles, "全总法务").getStringExtra("title"));
        assertOpens(WebRTCActivity.class, tap(tiles, "云端职代会"));
        assertEquals("https://www.union-portal.example/lmxyzxh5.shtml", tap(tiles, "疗休养基地").getStringExtra("url"));
        for (String title : new String[]{"VR展馆", "学习强会", "技能强国"}) {
            Intent web = tap(tiles, title);
            assertOpens(JustWebViewActivity.class, web);
            assertEquals(title, web.getStringExtra("title"));
        }
        // The book-room link carries the user id and ends with a 32-character sign.
        assertTrue(tap(tiles, "职工书屋").getStringExtra("url").matches(".*userId=1001.*&sign=\\w{32}$"));
        tap(tiles, "职工入会");
        // A member's join tile only toasts.
        assertEquals("您已是工会会员，无需提交入会申请", toast());
        assertEquals(reported, stats());

        assertOpens(JustWebViewActivity.class, tap(tiles, "单位建会"));
        assertEquals("question_url", tap(tiles, "在线问卷").getStringExtra("flag"));
        assertOpens(EducationHtmlActivity.class, tap(tiles, "在线学习"));
        Intent help = tap(tiles, "职工帮扶");
        assertOpens(NormalHtmlActivity.class, help);
        assertEquals("help_url", help.getStringExtra("flag"));
        assertEquals("job_url", tap(tiles, "求职信息").getStringExtra("flag"));
        // Exactly five of the taps from 720 on report a view, so the count rises by five.
        assertTrue(waitFor(() -> stats() == reported + 5, 8000));
    }

    @Test
    public void unionTilesHoldTheirLoginAndMembershipGates() {
        RecyclerView tiles = tab(5, OrganizationFragment.class);
        assertTrue(waitFor(() -> find(tiles, v -> v.getId() == R.id.tv_title_life) != null, 8000));
        // As a guest these tiles open login with a toast.
        for (String title : new String[]{"职工转会", "法律服务", "心理服务", "在线问卷", "职工书屋", "职工帮扶", "求职信息", "疗休养基地"}) {
            assertOpens(LoginActivity.class, tap(tiles, title));
            assertEquals("请先登录", toast());
        }
        // This tile opens without a login.
        assertOpens(JustWebViewActivity.class, tap(tiles, "全总法务"));
        assertNull(tap(tiles, "职工入会"));
        assertTrue(dialog() instanceof InputInfoDialog && dialog().isShowing());
        // Dismissed so that later dialog() lookups do not find it.
        dialog().dismiss();

        RecordsTest.login("13800000002");
        RecyclerView mine = tab(5, OrganizationFragment.class);
        assertTrue(waitFor(() -> find(mine, v -> v.getId() == R.id.tv_title_life) != null, 8000));
        // A non-member is blocked from these tiles with a toast and nothing starts.
        for (String title : new String[]{"职工转会", "法律服务", "在线问卷", "职工书屋", "求职信息"}) {
            assertNull(title, tap(mine, title));
            assertEquals("您不是工会会员，不能进行此操作", toast());
        }
        // This non-member's join application is still pending.
        assertNull(tap(mine, "职工入会"));
        assertEquals("您的入会申请正在审核，请耐心等待审核结果", toast());
        // The psychological hub opens for non-members.
        assertOpens(PsylogicalMainActivity.class, tap(mine, "心理服务"));
    }

    @Test
    public void bothTabsShowTheirTilesWithoutABannerWhenThereIsNoFlash() {
        // No @After resets the server in this class, hence the finally block.
        BackendServer.shared().route("Flash/getFlashCache", r -> BackendServer.empty());
        try {
            RecyclerView service = tab(4, ServiceFragment.class);
            assertTrue(waitFor(() -> find(service, v -> v.getId() == R.id.tv_tile_item_life) != null, 8000));
            RecyclerView union = tab(5, OrganizationFragment.class);
            assertTrue(waitFor(() -> find(union, v -> v.getId() == R.id.tv_tile_item_life) != null, 8000));
            // Without a banner the union list holds only its six groups.
            assertEquals(6, union.getAdapter().getItemCount());
            assertNull(find(union, v -> v instanceof ViewPager));
        } finally {
            BackendServer.shared().reset();
        }
    }
}
