/*
 * Drives the union forms: joining from the union tab after an identity check, the join form's
 * field checks and the paged unit picker, a refused applicant applying again, a transfer to
 * another union's unit, a change of affiliation, founding a unit union, and the difficult worker
 * forms. pick drives the SearchLaborUnion picker by hand. It reads the intent the form started,
 * builds the picker from it, taps a row and feeds the result back with receiveResult. smsCode
 * solves the picture code and returns the code the backend stored for the phone. Tests run on a
 * w400dp-h2400dp screen.
 */
package com.tj.zgnews.module.laborunion;

import static com.tj.zgnews.backend.AppDriver.find;
import static com.tj.zgnews.backend.AppDriver.text;
import static com.tj.zgnews.backend.AppDriver.toast;
import static com.tj.zgnews.backend.AppDriver.dialog;
import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.custorm.InputInfoDialog;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.dialog.PicCodeDialog;
import com.tj.zgnews.module.laborunion.activity.AddLaborActivity;
import com.tj.zgnews.module.laborunion.activity.ChangeByActivity;
import com.tj.zgnews.module.laborunion.activity.ChangeLaborActivity;
import com.tj.zgnews.module.laborunion.activity.CreatGuildActivity;
import com.tj.zgnews.module.laborunion.activity.DifficultActivity;
import com.tj.zgnews.module.laborunion.activity.DifficultFormActivity;
import com.tj.zgnews.module.laborunion.activity.SearchLaborUnion;
import com.tj.zgnews.module.organization.OrganizationFragment;
import com.tj.zgnews.module.personal.RecordsTest;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.PicCodeUtils;
import com.tj.zgnews.utils.SPUtil;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Joining the union with its pickers; transfer, change of affiliation, new unit union, difficult workers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class UnionFormsTest {

    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
    }

    /**
     * The idle lets work posted by the click run before the next step.
     */
    private static void click(View view) {
        view.performClick();
        idle(100);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * waitFor's result is ignored, so on a timeout assertEquals reports the toast actually shown.
     */
    private static void assertToast(String expected) {
        waitFor(() -> expected.equals(toast()), 8000);
        assertEquals(expected, toast());
    }

    /** How many toasts the app has shown (it shows them all through one Toast, so not which). */
    private static int toasts() {
        // Counting toasts tells apart two toasts with the same text, which toast() alone can't do.
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the picker from the form, searches (keyword or null), taps the row and hands its pick back. */
    private static void pick(Activity form, int opener, String keyword, String row) {
        click(form.findViewById(opener));
        // getNextStartedActivity consumes the intent, and the picker is built from it so the
        // form's extras reach the picker.
        Intent request = shadowOf(form).getNextStartedActivity();
        SearchLaborUnion search = Robolectric.buildActivity(SearchLaborUnion.class, request).setup().get();
        RecyclerView rows = search.findViewById(R.id.recy_search);
        // all the list's pages in (no load-more row left), so that no late page joins a search's rows
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() > 0
                && rows.getAdapter().getItemCount() == ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size(), 8000));
        if (keyword != null) {
            type(search, R.id.et_keyword, keyword);
            click(search.findViewById(R.id.img_search));
            // After a keyword search, waits for exactly one row, the one with that text.
            assertTrue(waitFor(() -> text(rows, row) != null && rows.getAdapter().getItemCount() == 1, 8000));
        }
        // Tapping the row's text finishes the picker with its pick as the result.
        click(text(rows, row));
        assertTrue(search.isFinishing());
        // The original request intent goes back with the picker's result code and intent, so the
        // form's result handler sees its own request.
        shadowOf(form).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle(50);
    }

    private static void chooseItem(int index) {
        ListView items = ((AlertDialog) dialog()).getListView();
        // performItemClick needs a view, a position and an id. The view comes from the list's
        // adapter, and position and id are both the index.
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        idle(50);
    }

    /** Asks for an SMS code for 13800000005 with the picture code, and returns the code the SMS brings. */
    private static String smsCode(View button) {
        click(button);
        // The picture dialog is solved with the code it currently shows. The wait holds until the
        // backend has a code for the number, and that code is returned.
        PicCodeDialog picture = (PicCodeDialog) dialog();
        ((EditText) picture.findViewById(R.id.code_edit)).setText(PicCodeUtils.getInstance().getCode());
        click(picture.findViewById(R.id.code_submit));
        assertTrue(waitFor(() -> BackendServer.shared().users().smsCode("13800000005") != null, 8000));
        return BackendServer.shared().users().smsCode("13800000005");
    }

    private static void fill(AddLaborActivity form, String name, String status, String union, String unit) {
        type(form, R.id.et_name, name);
        // The political status is chosen from the dialog by its text. The union is picked before
        // the unit, because the unit picker refuses to open without a union.
        click(form.findViewById(R.id.tv_miaomao));
        click(text(dialog().getWindow().getDecorView(), status));
        pick(form, R.id.ll_unionlist, null, union);
        pick(form, R.id.ll_organization, null, unit);
    }

    private static AddLaborActivity joinForm(boolean needpwd) {
        // Built with the needpwd extra; the field test passes true and types both passwords, which
        // the form compares.
        return Robolectric.buildActivity(AddLaborActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddLaborActivity.class).putExtra("needpwd", needpwd)).setup().get();
    }

    /** The union tab of the main screen, once its 职工入会 tile shows. */
    private static View unionTab(MainActivity main) {
        // Tab 5 is the union tab. The wait holds until the tile's text is there, which happens
        // once the tab's data has loaded.
        main.selectTab(5);
        idle(300);
        View root = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrganizationFragment).findFirst().get().getView();
        assertTrue(waitFor(() -> text(root, "职工入会") != null, 8000));
        return root;
    }

    @Test
    public void aNewWorkerJoinsFromTheUnionTabAfterTheIdentityCheck() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = unionTab(main);
        // The text's parent is the tile that takes the tap.
        click((View) text(root, "职工入会").getParent());
        InputInfoDialog info = (InputInfoDialog) dialog();
        ((EditText) info.findViewById(R.id.account_et_register_fragment)).setText("13800000005");
        ((EditText) info.findViewById(R.id.code_et_register_fragment)).setText(smsCode(info.findViewById(R.id.code_tv_registre_fragment)));
        ((EditText) info.findViewById(R.id.et_idcard)).setText("120101199003031233");
        // Confirming with a valid phone, SMS code and id card closes the dialog and starts
        // AddLaborActivity.
        click(info.findViewById(R.id.confirm_tv));
        assertTrue(waitFor(() -> !info.isShowing(), 8000));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AddLaborActivity.class.getName(), open.getComponent().getClassName());

        // The form is built from the started intent, so the phone and sex from the identity step
        // arrive with it.
        AddLaborActivity form = Robolectric.buildActivity(AddLaborActivity.class, open).setup().get();
        assertEquals("13800000005", shown(form, R.id.tv_tel));
        assertEquals("男", shown(form, R.id.et_sex));
        fill(form, "陈师傅", "群众", "和平区总工会", "和平区第5印刷厂");
        assertEquals("和平区总工会", shown(form, R.id.tv_area));
        assertEquals("和平区第5印刷厂", shown(form, R.id.tv_company));
        // The unit's own union is shown once the unit is picked.
        assertEquals("和平区第5印刷厂工会", shown(form, R.id.tv_zhishu_union));

        // The form asks for a second SMS code and a matching pair of passwords.
        type(form, R.id.code_et_register_fragment, smsCode(form.findViewById(R.id.code_tv_registre_fragment)));
        type(form, R.id.pw_et_register_fragment, "pass123");
        type(form, R.id.pw_et_register_fragment2, "pass123");
        click(form.findViewById(R.id.btn_add));
        assertTrue(waitFor(form::isFinishing, 8000));
        assertToast("入会申请已提交，请等待审核");
        // After submitting, the stored user is of type "1", with the application under review and
        // the picked unit's code.
        assertEquals("1", SPUtil.getInstance().getUser().getUsertype());
        assertEquals("审核中", SPUtil.getInstance().getUser().getMemberApply());
        assertEquals("U0105", SPUtil.getInstance().getUser().getUncode());
    }

    @Test
    public void theUnitPickerPagesAndSearchesAndTheJoinFormChecksItsFields() {
        // The phone is typed by hand because this form is opened directly.
        AddLaborActivity form = joinForm(true);
        type(form, R.id.tv_tel, "13800000002");
        click(form.findViewById(R.id.ll_organization));
        // The unit picker won't open before a union is picked.
        assertToast("请先选择所属工会");
        pick(form, R.id.ll_unionlist, null, "和平区总工会");
        click(form.findViewById(R.id.ll_organization));
        // Requests and toasts are counted here, before the picker loads its pages.
        int asked = BackendServer.shared().requests().size();
        int shown = toasts();
        // The picker is built from the form's started intent, as pick does, but it stays open for
        // the paging checks.
        SearchLaborUnion search = Robolectric.buildActivity(SearchLaborUnion.class, shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView rows = search.findViewById(R.id.recy_search);
        // The first page has at least 15 rows but not unit 16; one load-more request brings in
        // unit 18.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() >= 15, 8000));
        assertTrue(text(rows, "和平区第16轴承厂") == null);
        search.onLoadMoreRequested();
        assertTrue(waitFor(() -> text(rows, "和平区第18水泥厂") != null, 8000));
        // two pages hold the 18 units; each page asked past them (the list's own load-more and this
        // one may both ask) toasts 暂无数据, and has done so before the search's answer toasts it
        long past = BackendServer.shared().requests().subList(asked, BackendServer.shared().requests().size())
                .stream().filter("User/getCompany"::equals).count() - 2;
        // For example, requests for pages 1, 2 and 3 plus a second request for page 3 make four
        // getCompany requests, which gives past = 2 toasts.
        assertTrue(waitFor(() -> toasts() == shown + past, 8000));
        type(search, R.id.et_keyword, "没有这家");
        click(search.findViewById(R.id.img_search));
        // The search with no match adds exactly one more toast.
        assertTrue(waitFor(() -> toasts() == shown + past + 1, 8000));
        assertToast("暂无数据");
        // An empty keyword is refused.
        type(search, R.id.et_keyword, "");
        click(search.findViewById(R.id.img_search));
        assertToast("请输入关键字");

        // The two passwords differ, so the password check has something to refuse.
        type(form, R.id.pw_et_register_fragment, "pass123");
        type(form, R.id.pw_et_register_fragment2, "pass124");
        // refusals lists the expected toasts in the order the form checks its fields. Each round
        // taps submit, expects refusal i, then fills fields[i] with values[i] so the next check is
        // reached. The id card field appears twice: the first number is refused as malformed and
        // the second passes. The sixth refusal has no field, so the political status is chosen
        // after the loop.
        String[] refusals = {"验证码不能为空!", "请确保两次输入的密码一样", "请输入姓名", "请输入身份证号", "请输入正确的身份证号", "请选择政治面貌"};
        int[] fields = {R.id.code_et_register_fragment, R.id.pw_et_register_fragment2, R.id.et_name, R.id.et_idcard, R.id.et_idcard};
        String[] values = {"123456", "pass123", "李志强", "120103198805060019", "120103198805060018"};
        for (int i = 0; i < refusals.length; i++) {
            click(form.findViewById(R.id.btn_add));
            assertToast(refusals[i]);
            if (i < fields.length) {
                type(form, fields[i], values[i]);
            }
        }
        // With a political status chosen, a missing unit is refused next, and the unit is then
        // picked through a keyword search.
        click(form.findViewById(R.id.tv_miaomao));
        click(text(dialog().getWindow().getDecorView(), "群众"));
        click(form.findViewById(R.id.btn_add));
        assertToast("请选择工作单位");
        pick(form, R.id.ll_organization, "印刷", "和平区第5印刷厂");
        click(form.findViewById(R.id.btn_add));
        // The code 123456 gets past the form's own checks, but the backend refuses it and the form
        // stays open.
        assertToast("验证码错误或已失效");
        assertFalse(form.isFinishing());
    }

    @Test
    public void aRefusedApplicantAppliesAgainWithHisOwnIdNumberOnce() {
        // This phone's user has a refused application, so the tile opens the form directly, with
        // the id card filled in and the code row hidden.
        RecordsTest.login("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = unionTab(main);
        click((View) text(root, "职工入会").getParent());
        AddLaborActivity form = AppDriver.next(main, AddLaborActivity.class);
        assertEquals("120104199003070020", shown(form, R.id.et_idcard));
        assertEquals(View.GONE, form.findViewById(R.id.code_rl).getVisibility());
        fill(form, "赵红梅", "群众", "南开区总工会", "南开区第一中学");
        click(form.findViewById(R.id.btn_add));
        assertTrue(waitFor(form::isFinishing, 8000));
        assertEquals("审核中", SPUtil.getInstance().getUser().getMemberApply());
        // The backend's record for user 1003 keeps the id number the form showed.
        assertEquals("120104199003070020", BackendServer.shared().users().user("1003").get("idcard").getAsString());

        idle(520); // the tiles take no second tap within 500 ms
        // A second tap while the application is under review only shows a toast and starts
        // nothing.
        click((View) text(root, "职工入会").getParent());
        assertToast("您的入会申请正在审核，请耐心等待审核结果");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aMemberTransfersToAUnitOfAnotherUnion() {
        RecordsTest.login("13800000001");
        ChangeLaborActivity form = Robolectric.buildActivity(ChangeLaborActivity.class).setup().get();
        // Submitting an empty form asks for the group first, and the unit picker asks for a union
        // first.
        click(form.findViewById(R.id.btn_add));
        assertToast("请选择区局集团");
        click(form.findViewById(R.id.ll_company));
        assertToast("请先选择所属工会");
        pick(form, R.id.ll_union, null, "南开区总工会");
        pick(form, R.id.ll_company, null, "南开区第一中学");
        // The picked unit's own union is shown.
        assertEquals("南开区教育工会", shown(form, R.id.tv_dwzsgh));
        click(form.findViewById(R.id.btn_add));
        assertToast("请选择转移原因");
        click(form.findViewById(R.id.ll_leavereason));
        // Item 0 of the reason list is the work change reason.
        chooseItem(0);
        assertEquals("工作变更", shown(form, R.id.tv_leavereason));
        // another group drops the unit picked under the first
        pick(form, R.id.ll_union, null, "河西区总工会");
        // Picking another union clears the unit's union label, and submit then asks for the group
        // again.
        assertEquals("", shown(form, R.id.tv_dwzsgh));
        click(form.findViewById(R.id.btn_add));
        assertToast("请重新选择区局集团");
        pick(form, R.id.ll_company, null, "河西区百货大楼");
        click(form.findViewById(R.id.btn_add));
        assertTrue(waitFor(form::isFinishing, 8000));
        assertToast("转会申请已提交");
    }

    @Test
    public void aMemberChangesAffiliationOnceAndNotToTheSameUnit() {
        RecordsTest.login("13800000001");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The form is opened through PageCtrl from a plain activity, and its intent is kept so a
        // second form can be built from it.
        PageCtrl.start2ChangeByActivity(from);
        Intent open = shadowOf(from).getNextStartedActivity();
        ChangeByActivity form = Robolectric.buildActivity(ChangeByActivity.class, open).setup().get();
        // The member's current union and unit are shown.
        assertEquals("天津市总工会", shown(form, R.id.tv_now_union));
        assertEquals("天津市第一机床厂", shown(form, R.id.tv_now_company));
        click(form.findViewById(R.id.ll_company));
        assertToast("请先选择区局集团");
        pick(form, R.id.ll_union, null, "河西区总工会");
        // Picking the member's current unit is refused on submit.
        pick(form, R.id.ll_company, null, "天津市第一机床厂");
        click(form.findViewById(R.id.ll_leavereason));
        chooseItem(1);
        click(form.findViewById(R.id.btn_add));
        assertToast("变更后单位与现单位相同");
        pick(form, R.id.ll_company, null, "河西区百货大楼");
        click(form.findViewById(R.id.btn_add));
        assertTrue(waitFor(form::isFinishing, 8000));
        assertToast("转会申请已提交");
        // A second form built from the same intent is refused, because the backend already holds
        // an application.
        ChangeByActivity again = Robolectric.buildActivity(ChangeByActivity.class, open).setup().get();
        pick(again, R.id.ll_union, null, "南开区总工会");
        pick(again, R.id.ll_company, null, "南开区第一中学");
        click(again.findViewById(R.id.ll_leavereason));
        chooseItem(0);
        click(again.findViewById(R.id.btn_add));
        assertToast("您已提交过转会申请，请等待审核");
    }

    @Test
    public void aUnitUnionIsFoundedOnceUnderAHigherUnion() {
        RecordsTest.login("13800000001");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PageCtrl.start2CreatGuildActivity(from);
        Intent open = shadowOf(from).getNextStartedActivity();
        CreatGuildActivity form = Robolectric.buildActivity(CreatGuildActivity.class, open).setup().get();
        assertEquals("单位建会", shown(form, R.id.title_toolbar));
        click(form.findViewById(R.id.btn_add));
        assertToast("请填写姓名");
        // The second screen is built before the first one submits, so both hold the same details.
        CreatGuildActivity again = Robolectric.buildActivity(CreatGuildActivity.class, open).setup().get();
        for (CreatGuildActivity screen : new CreatGuildActivity[]{form, again}) {
            type(screen, R.id.tv_name, "王建国");
            type(screen, R.id.tv_mobile, "13800000001");
            // Both screens get the short credit code 12345, which is refused once the higher union
            // is chosen.
            type(screen, R.id.tv_laborunion_num, "12345");
        }
        click(form.findViewById(R.id.btn_add));
        assertToast("请选择上级工会名称");
        pick(form, R.id.ll_higherunion, "滨海", "滨海新区总工会");
        assertEquals("滨海新区总工会", shown(form, R.id.tv_higherunion));
        click(form.findViewById(R.id.btn_add));
        // The code 12345 is refused here; the code typed next is 18 characters of digits and
        // capital letters and is accepted.
        assertToast("统一信用代码应为18位数字或大写字母");
        type(form, R.id.tv_laborunion_num, "91120101MA05K1234X");
        click(form.findViewById(R.id.btn_add));
        assertTrue(waitFor(form::isFinishing, 8000));
        assertToast("建会申请已提交 等待审核");

        type(again, R.id.tv_laborunion_num, "91120101MA05K1234X");
        pick(again, R.id.ll_higherunion, null, "南开区总工会");
        click(again.findViewById(R.id.btn_add));
        // The same credit code under another higher union is refused, and the screen stays open.
        assertToast("该单位已提交建会申请");
        assertFalse(again.isFinishing());
    }

    @Test
    public void theDifficultWorkerFormsOpenAndSayTheyAreInDevelopment() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // DifficultActivity is built from the started intent and DifficultFormActivity directly;
        // both show the same title.
        PageCtrl.start2DifficultActivity(from);
        Intent open = shadowOf(from).getNextStartedActivity();
        int before = BackendServer.shared().requests().size();
        for (Activity form : new Activity[]{Robolectric.buildActivity(DifficultActivity.class, open).setup().get(),
                Robolectric.buildActivity(DifficultFormActivity.class).setup().get()}) {
            assertEquals("困难职工登记", shown(form, R.id.title_toolbar));
            click(form.findViewById(R.id.btn_add));
            // Submitting only shows a toast saying the form is in development.
            assertToast("正在开发");
            assertFalse(form.isFinishing());
        }
        // Neither form sent a membership application request.
        assertFalse(BackendServer.shared().requests().subList(before, BackendServer.shared().requests().size()).contains("User/memberApply"));
    }
}
