/*
 * Exercises the legal services reached from LawServerMainActivity: the law library with paging, an
 * article's detail with read-aloud, a sleep timer and a PDF, the library search, the consultation
 * and aid forms behind a statement dialog and their lists, and the micro class page with its share
 * bridge. hub logs a member in before building the hub, open taps a tile and takes the started
 * activity from AppDriver.next, and field reads private state by reflection. Tests that reroute an
 * endpoint on SERVER call reset in a finally block, which runs even when an assertion fails.
 */
package com.tj.zgnews.module.laborunion;

import static com.tj.zgnews.backend.AppDriver.toast;
import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.SpeechSynthesizer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.backend.LegalApi;
import com.tj.zgnews.model.laborunion.AidItemBean;
import com.tj.zgnews.model.laborunion.ConsultItemBean;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.module.dialog.ShareDialog;
import com.tj.zgnews.model.usercenter.UserBean;
import com.tj.zgnews.module.laborunion.activity.HelpActivity;
import com.tj.zgnews.module.laborunion.activity.LayDetailActivityNew;
import com.tj.zgnews.module.laborunion.activity.LegalAidActivity;
import com.tj.zgnews.module.laborunion.activity.LegalConsultActivity;
import com.tj.zgnews.module.laborunion.activity.LegalDetailActivity;
import com.tj.zgnews.module.laborunion.activity.PolicyofLawActivity;
import com.tj.zgnews.module.laborunion.activity.SearchLegalActivity;
import com.tj.zgnews.module.laborunion.fragment.MyAidFragment;
import com.tj.zgnews.module.laborunion.fragment.MyConsultFragment;
import com.tj.zgnews.module.laborunion.fragment.NewConsultFragment;
import com.tj.zgnews.module.laborunion.fragment.SendAidFragment;
import com.tj.zgnews.module.organization.LawServerMainActivity;
import com.tj.zgnews.module.organization.X5WebViewActivity;
import com.tj.zgnews.module.personal.RecordsTest;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LegalTest {
    /**
     * The same instance the helpers reach through BackendServer.shared(). Tests read requests()
     * and answers() only past sizes taken beforehand.
     */
    private static final BackendServer SERVER = BackendServer.shared();

    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
    }

    /** The legal hub as the organization tab's "法律服务" tile opens it (PageCtrl.start2LawServerActivity), for a member. */
    private static LawServerMainActivity hub() {
        // The login comes first, so the hub is created with a member's session.
        RecordsTest.login("13800000001");
        return Robolectric.buildActivity(LawServerMainActivity.class).setup().get();
    }

    private static <T extends Activity> T open(Activity from, int tile, Class<T> type) {
        // Taps the tile, takes the activity that tap started as type T, and idles 100 ms so its
        // first loads can start.
        from.findViewById(tile).performClick();
        T screen = AppDriver.next(from, type);
        idle(100);
        return screen;
    }

    private static BaseQuickAdapter<?, ?> rows(Activity screen, int list) {
        // Assumes the RecyclerView's adapter is a BaseQuickAdapter, whose getData gives the loaded
        // rows.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(list)).getAdapter();
    }

    /** Taps the title of row i of a list, as the rows' child click listeners take it. */
    private static void tapTitle(RecyclerView list, int i) {
        // Scrolling first gets row i bound, since findViewHolderForAdapterPosition returns null
        // for a row that has no view.
        list.scrollToPosition(i);
        idle(50);
        list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title).performClick();
    }

    /** The statement a legal form shows first: its box ticked, then confirmed or refused. */
    private static void statement(boolean agree) {
        // The latest dialog is taken as the statement. Its box is ticked in both cases, then
        // tv_yes confirms and tv_no refuses.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.agree_check)).setChecked(true);
        AppDriver.click(dialog, agree ? R.id.tv_yes : R.id.tv_no);
    }

    private static void type(View root, int field, String text) {
        ((EditText) root.findViewById(field)).setText(text);
    }

    private static String text(Activity screen, int id) {
        // The decor view holds the whole window, so ids outside the content view are found too.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text that the app handed to the speech engine to read (null when none). */
    private static String spoken(LegalDetailActivity detail) throws Exception {
        // Reads the detail's private mTts, then its current utterance, then that utterance's text.
        // A null current means nothing was handed over.
        Object utterance = field(field(detail, "mTts"), "current");
        return utterance == null ? null : (String) field(utterance, "text");
    }

    private static String content(String nid) {
        // Finds the article's content in the seed data by nid. An unknown nid throws, so a wrong
        // id fails the test at once.
        for (com.google.gson.JsonObject article : SERVER.seed().list("legal_news")) {
            if (article.get("nid").getAsString().equals(nid)) {
                return article.get("content").getAsString();
            }
        }
        throw new IllegalArgumentException(nid);
    }

    @Test
    public void browseTheLawLibraryReadAnArticleAloudAndSeeItsPdf() throws Exception {
        LawServerMainActivity hub = hub();
        PolicyofLawActivity library = open(hub, R.id.flff_zc, PolicyofLawActivity.class);
        BaseQuickAdapter<?, ?> rows = rows(library, R.id.rv_id);
        // The first page holds 15 rows, and one load-more request adds a single row, so the
        // library holds 16 articles.
        assertTrue(waitFor(() -> rows.getData().size() == 15, 8000));
        assertEquals("中华人民共和国劳动合同法", ((NewsBean) rows.getData().get(0)).getTitle());
        library.onLoadMoreRequested();
        assertTrue(waitFor(() -> rows.getData().size() == 16, 8000));

        tapTitle(library.findViewById(R.id.rv_id), 0);
        LegalDetailActivity detail = AppDriver.next(library, LegalDetailActivity.class);
        // Opening the detail makes the app report the view with Stat/setView.
        assertTrue(waitFor(() -> SERVER.requests().contains("Stat/setView"), 8000));
        com.tencent.smtt.sdk.WebView page = detail.findViewById(R.id.webview_id);
        assertEquals(SERVER.url() + "app.example/law/article/3001.html", page.getUrl());
        // The PDF button shows for this article; row 2 in the next test has no PDF, and the button
        // is invisible there.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.gotopdf).getVisibility());

        // The article's page asks for it to be read (its script calls MediaList.playContent).
        detail.playContent();
        // The read-aloud request shows the bottom bar with the title and hands the seeded article
        // content to the speech engine.
        idle(50);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom_id).getVisibility());
        assertEquals("中华人民共和国劳动合同法", text(detail, R.id.tv_title_id));
        assertEquals(content("3001"), spoken(detail));

        // the sleep timer of 5 minutes counts down by the minute
        detail.findViewById(R.id.tv_time_id).performClick();
        // Item 0 of the sleep timer list is the 5 minute choice.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        long chosen = System.currentTimeMillis();
        // Polls for up to two minutes for the label to drop to 4'. The next line checks that at
        // least 55 s passed, so the step comes after about a minute and not at once.
        assertTrue(waitFor(() -> "4'".equals(text(detail, R.id.tv_time_id)), 120000));
        assertTrue(System.currentTimeMillis() - chosen >= 55000);

        detail.findViewById(R.id.gotopdf).performClick();
        LayDetailActivityNew pdf = AppDriver.next(detail, LayDetailActivityNew.class);
        // The PDF the server sent is expected in zg_temp.pdf in the app's disk cache directory.
        File file = new File(com.tj.zgnews.app.App.getInstance().getAllDiskCacheDir(), "zg_temp.pdf");
        // The viewer's first child is the RecyclerView of its pages.
        RecyclerView pages = (RecyclerView) ((android.view.ViewGroup) pdf.findViewById(R.id.pdfView)).getChildAt(0);
        // Once the adapter is set, the file is read as ISO-8859-1, which maps each byte to one
        // char, so its header can be compared as text.
        assertTrue(waitFor(() -> pages.getAdapter() != null, 8000));
        // The viewer is handed the PDF that the server sent (the host's PdfRenderer shows no pages).
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF-1.4"));
    }

    @Test
    public void anArticleWithoutPdfOrDetailOffersNeither() throws Exception {
        PolicyofLawActivity library = open(hub(), R.id.flff_zc, PolicyofLawActivity.class);
        BaseQuickAdapter<?, ?> rows = rows(library, R.id.rv_id);
        assertTrue(waitFor(() -> rows.getData().size() == 15, 8000));
        // Requests are counted here, so the view report checked below must belong to this article.
        int asked = SERVER.requests().size();
        tapTitle(library.findViewById(R.id.rv_id), 2);
        LegalDetailActivity plain = AppDriver.next(library, LegalDetailActivity.class);
        // the visit is counted once the article's detail is shown
        assertTrue(waitFor(() -> SERVER.requests().lastIndexOf("Stat/setView") >= asked, 8000));
        // INVISIBLE rather than GONE, so the button keeps its space.
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.gotopdf).getVisibility());

        // From here on the detail request fails with a message, so the opened article gets no
        // detail.
        SERVER.route("News/newsinfo", r -> BackendServer.fail("新闻不存在"));
        try {
            // The answer count is taken before the tap, so AppDriver.answered waits for the
            // newsinfo answer of this opening.
            int answered = SERVER.answers().size();
            tapTitle(library.findViewById(R.id.rv_id), 0);
            LegalDetailActivity missing = AppDriver.next(library, LegalDetailActivity.class);
            assertTrue(waitFor(() -> AppDriver.answered(answered, "News/newsinfo"), 8000));
            // With the detail refused, a read-aloud request hands nothing to the speech engine.
            missing.playContent();
            idle(100);
            assertNull(spoken(missing));
        } finally {
            SERVER.reset();
        }
    }

    @Test
    public void searchTheLibraryForAWord() {
        PolicyofLawActivity library = open(hub(), R.id.flff_zc, PolicyofLawActivity.class);
        SearchLegalActivity search = open(library, R.id.search_tool_bar, SearchLegalActivity.class);
        // An empty keyword is refused with a toast before any search.
        search.findViewById(R.id.img_search).performClick();
        assertEquals("请输入关键字", toast());

        ((EditText) search.findViewById(R.id.et_keyword)).setText("工伤");
        search.findViewById(R.id.img_search).performClick();
        BaseQuickAdapter<?, ?> rows = rows(search, R.id.recy_search);
        // The law of work injuries and the law of social insurance (work injury insurance).
        assertTrue(waitFor(() -> rows.getData().size() == 2, 8000));
        // The first result is article 3002, passed to the detail as the Serializable "newbean"
        // extra.
        tapTitle(search.findViewById(R.id.recy_search), 0);
        LegalDetailActivity detail = AppDriver.next(search, LegalDetailActivity.class);
        assertEquals("3002", ((NewsBean) detail.getIntent().getSerializableExtra("newbean")).getNid());
    }

    /** The list of the fragment of that type shown in the screen. */
    private static List<?> list(FragmentActivity screen, Class<? extends Fragment> type, int list) {
        // Returns the data of the first fragment of that type in the manager's list. With no match
        // it throws AssertionError naming the type, and a fragment without a view throws
        // NullPointerException; waitList treats both as not ready.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return ((BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(list)).getAdapter()).getData();
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void askALawyerThenFindTheQuestionAmongTheNewestAndMine() {
        LegalConsultActivity consult = open(hub(), R.id.flff_zx, LegalConsultActivity.class);
        // The statement is accepted first, since refusing it closes the form.
        statement(true);
        View form = consult.findViewById(R.id.frame_fragment);
        assertEquals("职工小王", text(form, R.id.tv_name));
        // The name is filled in from the member, and the phone field can't be edited.
        assertFalse(form.findViewById(R.id.tv_phone).isEnabled());
        type(form, R.id.et_content, "单位要求签订空白劳动合同怎么办？");
        // Content alone is refused because the title is required.
        form.findViewById(R.id.btn_add).performClick();
        assertEquals("请填写标题", toast());

        type(form, R.id.tv_title, "空白劳动合同");
        form.findViewById(R.id.btn_add).performClick();
        // On success the toast shows and the title field is emptied. The newest consultation on
        // the server, at index 0, carries the title and the member's phone.
        assertTrue(waitFor(() -> "提交成功，律师将尽快解答".equals(toast()), 8000));
        assertEquals("", text(form, R.id.tv_title));
        Map<String, Object> asked = LegalApi.of(SERVER).consults().get(0);
        assertEquals("空白劳动合同", asked.get("title"));
        assertEquals("13800000001", asked.get("phone"));

        // The newest list holds 7 entries with this question first. The member's own list holds 4,
        // and the fourth has a lawyer's answer.
        consult.findViewById(R.id.ll_new).performClick();
        List<?> newest = waitList(consult, NewConsultFragment.class, 7);
        assertEquals("空白劳动合同", ((ConsultItemBean) newest.get(0)).getTitle());
        consult.findViewById(R.id.ll_my).performClick();
        List<?> mine = waitList(consult, MyConsultFragment.class, 4);
        assertEquals("试用期被辞退能否要求补偿", ((ConsultItemBean) mine.get(3)).getTitle());
        assertEquals("建议保留好录用通知、工资流水等材料，向劳动争议仲裁委员会申请仲裁。", ((ConsultItemBean) mine.get(3)).getAnswerAdd());

        // a pull on each list, which is closed before its header would close
        for (Fragment list : List.of(fragment(consult, NewConsultFragment.class), fragment(consult, MyConsultFragment.class))) {
            ((SmartRefreshLayout) list.getView().findViewById(R.id.sl_id)).autoRefresh();
            // The main looper is idled so the refresh starts. The fragment is then removed at once
            // with commitNow and the clock moved on 3.1 s, so callbacks the refresh had posted run
            // with the fragment gone. The test passes when none of them throws.
            shadowOf(Looper.getMainLooper()).idle();
            consult.getSupportFragmentManager().beginTransaction().remove(list).commitNow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        }
    }

    private static Fragment fragment(FragmentActivity screen, Class<? extends Fragment> type) {
        // Returns the first fragment of that type; get throws NoSuchElementException when there is
        // none.
        return screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static List<?> waitList(FragmentActivity screen, Class<? extends Fragment> type, int size) {
        // Polls until the list has the given size. Exceptions thrown while the fragment or its
        // view is not there yet count as not ready.
        assertTrue(waitFor(() -> {
            try {
                return list(screen, type, R.id.recy_mylist).size() == size;
            } catch (RuntimeException | AssertionError e) {
                return false;
            }
        }, 8000));
        // The list is read again after the wait, so the caller gets it as it stands.
        return list(screen, type, R.id.recy_mylist);
    }

    @Test
    public void theAiPageListsAndSearchesItsColumnAndOpensAnItem() {
        LegalConsultActivity consult = open(hub(), R.id.flff_zx, LegalConsultActivity.class);
        statement(true);
        // The AI tab lists 15 items, and the search narrows them to 2.
        consult.findViewById(R.id.ai_server).performClick();
        idle(100);
        RecyclerView list = consult.findViewById(R.id.aiserver_listview);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 15, 8000));
        ((EditText) consult.findViewById(R.id.legal_search_tv)).setText("夏送清凉");
        consult.findViewById(R.id.legal_search).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2, 8000));
        idle(50);
        // Tapping the first result's root opens the detail with tid "1001" as a string extra.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.legalItem_root).performClick();
        LegalDetailActivity detail = AppDriver.next(consult, LegalDetailActivity.class);
        assertEquals("1001", detail.getIntent().getStringExtra("tid"));
    }

    @Test
    public void refusingTheStatementClosesTheForm() {
        LawServerMainActivity hub = hub();
        LegalConsultActivity consult = open(hub, R.id.flff_zx, LegalConsultActivity.class);
        // Refusing the statement finishes the consultation form, and the aid form opened from the
        // same hub does the same.
        statement(false);
        assertTrue(consult.isFinishing());
        LegalAidActivity aid = open(hub, R.id.flff_yz, LegalAidActivity.class);
        statement(false);
        assertTrue(aid.isFinishing());
    }

    @Test
    public void applyForLegalAidThenFindItAmongMine() {
        LegalAidActivity aid = open(hub(), R.id.flff_yz, LegalAidActivity.class);
        statement(true);
        View form = aid.findViewById(R.id.frame_fragment);
        // The phone is prefilled from the login, and an issue without a reason is refused.
        assertEquals("13800000001", text(form, R.id.et_phone));
        type(form, R.id.et_issue, "单位拖欠两个月工资");
        form.findViewById(R.id.btn_add).performClick();
        assertEquals("申请原因不能为空", toast());

        type(form, R.id.et_reason, "家庭困难");
        form.findViewById(R.id.btn_add).performClick();
        // On success the issue field is emptied. The member's list then holds 3 applications: the
        // new one first and pending review, and the third with a lawyer assigned.
        assertTrue(waitFor(() -> "提交成功，请保持手机畅通".equals(toast()), 8000));
        assertEquals("", text(form, R.id.et_issue));

        aid.findViewById(R.id.ll_my).performClick();
        List<?> mine = waitList(aid, MyAidFragment.class, 3);
        assertEquals("单位拖欠两个月工资", ((AidItemBean) mine.get(0)).getProblem());
        assertEquals("待审核", ((AidItemBean) mine.get(0)).getSolveState());
        assertEquals("李律师", ((AidItemBean) mine.get(2)).getAidLawyer());
    }

    @Test
    public void anAidApplicationSentJustBeforeLeavingIsStillSent() {
        LegalAidActivity aid = open(hub(), R.id.flff_yz, LegalAidActivity.class);
        statement(true);
        View form = aid.findViewById(R.id.frame_fragment);
        type(form, R.id.et_reason, "家庭困难");
        type(form, R.id.et_issue, "单位拖欠两个月工资");
        // The count is read before sending, so the check below must see exactly one new
        // application.
        int sent = LegalApi.of(SERVER).aids().size();
        form.findViewById(R.id.btn_add).performClick();
        // The form fragment is removed with commitNow right after the tap, before any answer
        // arrives, yet the toast and the new server record still follow.
        aid.getSupportFragmentManager().beginTransaction().remove(fragment(aid, SendAidFragment.class)).commitNow();
        assertTrue(waitFor(() -> "提交成功，请保持手机畅通".equals(toast()), 8000));
        assertEquals(sent + 1, LegalApi.of(SERVER).aids().size());
    }

    @Test
    public void withoutItsFounderTheUserIsFetchedBeforeTheList() {
        LawServerMainActivity hub = hub();
        UserBean user = SPUtil.getInstance().getUser();
        // An empty founder login name is stored in the user.
        user.setFounderloginname("");
        SPUtil.getInstance().setUser(user);
        // Requests are counted here, so only those made for the aid list are compared.
        int asked = SERVER.requests().size();
        LegalAidActivity aid = open(hub, R.id.flff_yz, LegalAidActivity.class);
        statement(true);
        aid.findViewById(R.id.ll_my).performClick();
        waitList(aid, MyAidFragment.class, 2);
        List<String> requests = SERVER.requests().subList(asked, SERVER.requests().size());
        // The current user request must come before the list request, and afterwards the stored
        // user has the founder name the server sent.
        assertTrue(requests.indexOf("User/appCurrentInfo") < requests.indexOf("Law/lawApplyList"));
        assertEquals("tjzgh1000", SPUtil.getInstance().getUser().getFounderloginname());
    }

    @Test
    public void aRefusedRequestKeepsTheFormAndAnEmptyListSaysSo() {
        // Both the submit and the list are rerouted: the submit fails with a message and the list
        // answers empty.
        SERVER.route("Law/lawApply", r -> BackendServer.fail("系统维护中"));
        SERVER.route("Law/lawApplyList", r -> BackendServer.empty());
        try {
            LegalAidActivity aid = open(hub(), R.id.flff_yz, LegalAidActivity.class);
            statement(true);
            View form = aid.findViewById(R.id.frame_fragment);
            type(form, R.id.et_reason, "家庭困难");
            type(form, R.id.et_issue, "单位拖欠两个月工资");
            form.findViewById(R.id.btn_add).performClick();
            assertTrue(waitFor(() -> "系统维护中".equals(toast()), 8000));
            // After the refusal the typed reason stays, and the submit button can be tapped again.
            assertEquals("家庭困难", text(form, R.id.et_reason));
            assertTrue(form.findViewById(R.id.btn_add).isClickable());
            aid.findViewById(R.id.ll_my).performClick();
            // An empty list is reported to the user with a toast.
            assertTrue(waitFor(() -> "暂无数据".equals(toast()), 8000));
        } finally {
            SERVER.reset();
        }
    }

    @Test
    public void aNonMembersConsultationIsRefused() {
        // This phone belongs to a non-member, and the form is built directly rather than through
        // the hub.
        RecordsTest.login("13800000002");
        LegalConsultActivity consult = Robolectric.buildActivity(LegalConsultActivity.class).setup().get();
        statement(true);
        View form = consult.findViewById(R.id.frame_fragment);
        type(form, R.id.tv_title, "空白劳动合同");
        type(form, R.id.et_content, "单位要求签订空白劳动合同怎么办？");
        form.findViewById(R.id.btn_add).performClick();
        assertTrue(waitFor(() -> "仅限工会会员咨询".equals(toast()), 8000));
        // The consultation count stays at the six in the seed data.
        assertEquals(6, LegalApi.of(SERVER).consults().size());
    }

    @Test
    public void theMicroClassPageAndItsShareBridge() throws Exception {
        LawServerMainActivity hub = hub();
        X5WebViewActivity page = open(hub, R.id.flff_wkt, X5WebViewActivity.class);
        com.tencent.smtt.sdk.WebView web = page.findViewById(R.id.webview_id);
        String device = DeviceUtils.getMyUUID(hub);
        // The page URL carries uid and device twice and ends with siteid 21.
        assertEquals("https://app.example/jhxt/api.php?s=/LawVideo/videoList/uid/1001/device/" + device
                + "/uid/1001/device/" + device + "/siteid/21", web.getUrl());
        assertEquals("法律微课堂", text(page, R.id.title_toolbar));
        // The help button on the hub opens HelpActivity with the flag "lawserver".
        hub.findViewById(R.id.showhelp_tool_bar).performClick();
        HelpActivity help = AppDriver.next(hub, HelpActivity.class);
        assertEquals("lawserver", help.getIntent().getStringExtra("flag"));
        // Calls the share method the way the page's script would. It shows a ShareDialog holding
        // the title, link and text passed in.
        page.sharefromh5("https://app.example/law/video/1.html", "劳动合同那些事", "律师讲解签订劳动合同的要点");
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertEquals("劳动合同那些事", field(share, "title"));
        assertEquals("https://app.example/law/video/1.html", field(share, "link"));
        assertEquals("律师讲解签订劳动合同的要点", field(share, "text"));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses;
        // setAccessible lets private fields be read.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
