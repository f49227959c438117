/*
 * Robolectric tests drive the app's Me tab, the home service grid, the news-header personal centre
 * and the invitation fragment against the in-process BackendServer. They cover registration
 * through the identity check, login upgrades, OA access, the profile card and scan results. Each
 * test starts from AppDriver's fresh install with ButterKnife's debouncing flag forced on, and
 * idles briefly afterwards. Shared helpers build MainActivity, find the Me tab, type into dialog
 * fields and run the identity-check flow, while tests poll asynchronous answers with waitFor for
 * up to 8000 ms. Tests that register, upgrade or invite reset the shared backend in a finally
 * block so the changes cannot leak into later tests.
 */
package com.tj.zgnews.module.personal;

import static com.tj.zgnews.backend.AppDriver.toast;
import static com.tj.zgnews.backend.AppDriver.dialog;
import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.custorm.InputInfoDialog;
import com.tj.zgnews.custorm.InputPasswordDialog;
import com.tj.zgnews.model.usercenter.MyInviteEntity;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.dialog.PicCodeDialog;
import com.tj.zgnews.module.laborunion.activity.AddLaborActivity;
import com.tj.zgnews.module.laborunion.dialog.MemberapplyDialog;
import com.tj.zgnews.module.laborunion.dialog.OfficerapplyDialog;
import com.tj.zgnews.module.news.activity.Home_MyActivity;
import com.tj.zgnews.module.laborunion.activity.OAWebviewActivity;
import com.tj.zgnews.module.oa.dialog.GoToLoginDialog;
import com.tj.zgnews.module.personal.acticity.AccountSetActivity;
import com.tj.zgnews.module.personal.acticity.HtmlSaoActivity;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.module.personal.acticity.PersonPageActivity;
import com.tj.zgnews.module.personal.adapter.MyInviteAdapter;
import com.tj.zgnews.module.personal.fragment.InputCodeFragment;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.PicCodeUtils;
import com.tj.zgnews.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @Before
    public void fresh() throws Exception {
        // Runs before every test. After the fresh install, the flag is forced back on so that a
        // re-enable still pending from an earlier test cannot swallow this test's first
        // performClick.
        AppDriver.freshInstall();
        clicksEnabled();
    }

    /**
     * ButterKnife's click debouncing re-enables clicks from the main looper; a test that ended
     * before that ran leaves every bound click disabled.
     */
    static void clicksEnabled() throws Exception {
        // The field is looked up by name through reflection, so if the library renamed it this
        // would throw NoSuchFieldException and fail setup rather than the test itself.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so setBoolean takes null as the instance.
        enabled.setBoolean(null, true);
    }

    /** Lets ButterKnife's click debouncing, which re-enables clicks on the main looper, settle. */
    @After
    public void settle() {
        idle(50);
    }

    /** The Me tab of the main screen. */
    static WodeFragment meTab(MainActivity main) {
        // Switches to the tab index used for Me, then idles 200 ms so the fragment is attached
        // before the fragment manager is searched.
        main.selectTab(6);
        idle(200);
        // Returns the first attached WodeFragment. If none is found the tab never attached, and
        // that is reported as an AssertionError instead of a null, so the test fails at the cause.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WodeFragment) {
                return (WodeFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    static MainActivity main() {
        // setup() runs the activity through create, start, resume and visible, so its views are
        // laid out and clickable.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A wrong id gives a NullPointerException here, and a view that is not an EditText gives a
     * ClassCastException.
     */
    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Me tab → 注册 → phone → picture code → SMS code → ID number → 确定. */
    private static InputInfoDialog identityCheck(WodeFragment me, String phone, String smsCode, String idcard) {
        // Opens the flow from the Me tab's register row. The overload below lets the home service
        // grid reuse the same steps with a different opener view.
        return identityCheck(me.getView().findViewById(R.id.goto_regist_rl), phone, smsCode, idcard);
    }

    private static InputInfoDialog identityCheck(View opener, String phone, String smsCode, String idcard) {
        opener.performClick();
        // Each dialog() call is taken as the dialog the preceding click just opened, so these
        // casts fail if the opener shows something else.
        InputInfoDialog info = (InputInfoDialog) dialog();
        type(info, R.id.account_et_register_fragment, phone);
        info.findViewById(R.id.code_tv_registre_fragment).performClick();
        PicCodeDialog picture = (PicCodeDialog) dialog();
        // Answers the picture challenge with the code PicCodeUtils currently holds, so the test
        // never has to read the image.
        type(picture, R.id.code_edit, PicCodeUtils.getInstance().getCode());
        picture.findViewById(R.id.code_submit).performClick();
        // the code's answer (its toast and loading dialog's close must not come after the check's)
        assertTrue(waitFor(() -> BackendServer.shared().users().smsCode(phone) != null && "验证码发送成功".equals(toast()), 8000));
        // A null smsCode means "type the code the backend issued to this phone". Any other value
        // is typed as given, which is how the wrong-code test feeds "000000x".
        type(info, R.id.code_et_register_fragment, smsCode == null ? BackendServer.shared().users().smsCode(phone) : smsCode);
        type(info, R.id.et_idcard, idcard);
        info.findViewById(R.id.confirm_tv).performClick();
        // the callers wait for the outcome of the check's answers
        return info;
    }

    @Test
    public void unionMemberRegistersFromTheMeTabAfterTheIdentityCheck() {
        MainActivity main = main();
        WodeFragment me = meTab(main);
        // This phone and ID pass the check and lead on to password setup rather than to the
        // application or to login.
        InputInfoDialog info = identityCheck(me, "13800000009", null, "12010119900101123X");
        assertTrue(waitFor(() -> dialog() instanceof InputPasswordDialog, 8000));
        // Once the check succeeds, the info dialog must already be closed and replaced by the
        // password dialog.
        assertFalse(info.isShowing());
        InputPasswordDialog password = (InputPasswordDialog) dialog();
        assertTrue(password.isShowing());
        type(password, R.id.pw_et_register_fragment, "pass123");
        // The second password differs in its last character. The mismatch toast is asserted right
        // after the click with no wait, so it is raised before any request is sent.
        type(password, R.id.pw2_et_register_fragment, "pass124");
        password.findViewById(R.id.confirm_tv).performClick();
        assertEquals("请确保两次输入密码一致", toast());
        type(password, R.id.pw2_et_register_fragment, "pass123");
        password.findViewById(R.id.confirm_tv).performClick();
        try {
            // The registration answer arrives asynchronously and the user is only then stored in
            // SPUtil. The stored user type must be "2".
            assertTrue(waitFor(() -> SPUtil.getInstance().getUser() != null, 8000));
            assertEquals("2", SPUtil.getInstance().getUser().getUsertype());
            TextView name = me.getView().findViewById(R.id.name_1_usercenter_main);
            // The display name is "用户" followed by the last four digits of the phone: 13800000009
            // gives 0009.
            assertTrue(waitFor(() -> "用户0009".equals(name.getText().toString()), 8000));
            assertEquals(View.GONE, me.getView().findViewById(R.id.goto_regist_rl).getVisibility());
        } finally {
            // The reset happens in finally so the new account is discarded even when an assertion
            // above fails.
            BackendServer.shared().reset();
        }
    }

    @Test
    public void joiningFromTheHomeServiceGridRegistersAMemberToo() {
        MainActivity main = main();
        RecyclerView grid = main.findViewById(R.id.rv_service);
        // Waits until the grid has more than four children so that index 4 exists. The label check
        // confirms that cell is the join entry before it is clicked.
        assertTrue(waitFor(() -> grid.getChildCount() > 4, 8000));
        assertEquals("职工入会", ((TextView) grid.getChildAt(4).findViewById(R.id.tv_name)).getText().toString());
        // The cell's inner item view is the opener, so the same identity check starts from the
        // home screen.
        identityCheck(grid.getChildAt(4).findViewById(R.id.item), "13800000009", null, "12010119900101123X");
        assertTrue(waitFor(() -> dialog() instanceof InputPasswordDialog, 8000));
        InputPasswordDialog password = (InputPasswordDialog) dialog();
        type(password, R.id.pw_et_register_fragment, "pass123");
        type(password, R.id.pw2_et_register_fragment, "pass123");
        password.findViewById(R.id.confirm_tv).performClick();
        try {
            assertTrue(waitFor(() -> SPUtil.getInstance().getUser() != null, 8000));
            assertEquals("13800000009", SPUtil.getInstance().getUser().getMobile());
        } finally {
            BackendServer.shared().reset();
        }
    }

    @Test
    public void identityCheckSendsNonMembersToTheApplicationAndMembersWithAnAccountToLogin() {
        MainActivity main = main();
        WodeFragment me = meTab(main);
        // This phone and ID pair is not on the roll. The check must start AddLaborActivity
        // carrying the phone, the idcard and needpwd=true.
        identityCheck(me, "13800000007", null, "120101199202021234");
        // peek waits without consuming the intent. getNext then consumes it, so the second check's
        // intent is the next one recorded.
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 8000));
        Intent apply = shadowOf(main).getNextStartedActivity();
        assertEquals(AddLaborActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("13800000007", apply.getStringExtra("phone"));
        assertEquals("120101199202021234", apply.getStringExtra("idcard"));
        assertTrue(apply.getBooleanExtra("needpwd", false));

        // This pair belongs to an existing member with an account, who is sent to LoginActivity
        // with the phone filled in and a toast saying so.
        identityCheck(me, "13800000001", null, "11010519491231002X");
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 8000));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000001", login.getStringExtra("phone"));
        assertEquals("您已经是工会会员，请登录", toast());
    }

    @Test
    public void identityCheckRefusesAWrongSmsCodeAndALowercaseX() {
        WodeFragment me = meTab(main());
        // "000000x" is typed as the SMS code, so the backend rejects the check and the dialog must
        // stay open.
        InputInfoDialog info = identityCheck(me, "13800000009", "000000x", "12010119900101123X");
        assertTrue(waitFor(() -> "验证码错误或已失效".equals(toast()), 8000));
        assertTrue(info.isShowing());
        // A lowercase x is refused locally: the toast is asserted without waiting, even though the
        // code is non-empty.
        type(info, R.id.et_idcard, "12010119900101123x");
        type(info, R.id.code_et_register_fragment, "123456");
        info.findViewById(R.id.confirm_tv).performClick();
        assertEquals("身份证最后一位若为X，请输入大写X。", toast());
        // The ID still ends in lowercase x here, yet the empty-code message wins, so the
        // empty-code test runs before the X test.
        type(info, R.id.code_et_register_fragment, "");
        info.findViewById(R.id.confirm_tv).performClick();
        assertEquals("验证码不能为空!", toast());
        // None of the failed attempts stores a user.
        assertNull(SPUtil.getInstance().getUser());
    }

    @Test
    public void meTabShowsTheMemberTheApplicationStatusAndTheUnreadDot() {
        // Logging in before MainActivity is built means the Me tab renders the logged-in state
        // from its first load.
        RecordsTest.login("13800000001");
        WodeFragment me = meTab(main());
        View v = me.getView();
        TextView name = v.findViewById(R.id.name_1_usercenter_main);
        assertTrue(waitFor(() -> "职工小王".equals(name.getText().toString()), 8000));
        assertEquals("已通过", ((TextView) v.findViewById(R.id.user_status_tv)).getText().toString());
        // The unread dot appears only after the message answer arrives. For a logged-in user,
        // tv_unlogin is VISIBLE and the register row is hidden.
        assertTrue(waitFor(() -> v.findViewById(R.id.my_msg_point).getVisibility() == View.VISIBLE, 8000));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_unlogin).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.goto_regist_rl).getVisibility());
    }

    @Test
    public void applicantOnTheRollIsOfferedTheUpgradeWhenLoggingIn() {
        MainActivity main = main();
        WodeFragment me = meTab(main);
        // The tab starts logged out and showing 登录. Logging in while the tab is alive is what
        // makes the upgrade prompt appear.
        assertEquals("登录", ((TextView) me.getView().findViewById(R.id.name_1_usercenter_main)).getText().toString());
        try {
            RecordsTest.login("13800000002");
            assertTrue(waitFor(() -> dialog() instanceof MemberapplyDialog && dialog().isShowing(), 8000));
            // Accepting MemberapplyDialog sends the upgrade. The backend record for user 1002 must
            // then hold usertype "2".
            AppDriver.click(dialog(), R.id.tv_yes);
            assertTrue(waitFor(() -> "升级成功".equals(toast()), 8000));
            assertEquals("2", BackendServer.shared().users().user("1002").get("usertype").getAsString());
        } finally {
            BackendServer.shared().reset();
        }
    }

    @Test
    public void oaEntryAsksToLogInThenMakesAnOfficerOnTheRollAnAuthorisedOfficer() {
        MainActivity main = main();
        WodeFragment me = meTab(main);
        // While logged out, the OA entry shows GoToLoginDialog without a request, so a 50 ms idle
        // is enough. Answering yes starts LoginActivity.
        me.getView().findViewById(R.id.ll_oa).performClick();
        idle(50);
        assertTrue(dialog() instanceof GoToLoginDialog);
        AppDriver.click(dialog(), R.id.tv_yes);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        try {
            // The answer count is taken before login, so answered(n, "User/isUp") only matches
            // answers that arrive after this point.
            int n = BackendServer.shared().answers().size();
            RecordsTest.login("13800000001");
            // the Me tab has had the login's answers (the upgrade check, the user's data)
            TextView name = me.getView().findViewById(R.id.name_1_usercenter_main);
            assertTrue(waitFor(() -> AppDriver.answered(n, "User/isUp") && "职工小王".equals(name.getText().toString()), 8000));
            // On the second OA click, the officer on the roll is offered OfficerapplyDialog.
            // Accepting it must change the stored usertype to "3".
            me.getView().findViewById(R.id.ll_oa).performClick();
            assertTrue(waitFor(() -> dialog() instanceof OfficerapplyDialog && dialog().isShowing(), 8000));
            AppDriver.click(dialog(), R.id.tv_yes);
            assertTrue(waitFor(() -> "3".equals(SPUtil.getInstance().getUser().getUsertype()), 8000));
            // On the third click, OAWebviewActivity opens directly, and its url carries uid 1001,
            // the logged-in user.
            me.getView().findViewById(R.id.ll_oa).performClick();
            Intent oa = shadowOf(main).getNextStartedActivity();
            assertEquals(OAWebviewActivity.class.getName(), oa.getComponent().getClassName());
            assertTrue(oa.getStringExtra("url").contains("Oa/oaSystem/uid/1001/"));
        } finally {
            BackendServer.shared().reset();
        }
    }

    @Test
    public void memberWhoIsNoOfficerIsToldSo() {
        RecordsTest.login("13800000002");
        WodeFragment me = meTab(main());
        me.getView().findViewById(R.id.ll_oa).performClick();
        // Member 13800000002 is not an officer, so the OA click only yields this toast.
        assertTrue(waitFor(() -> "您不是授权的工会干部".equals(toast()), 8000));
    }

    @Test
    public void profilePageShowsTheMemberCardWithItsQrCode() {
        RecordsTest.login("13800000001");
        MainActivity main = main();
        WodeFragment me = meTab(main);
        me.getView().findViewById(R.id.photo_usercenter_main).performClick();
        // The photo click must start PersonPageActivity, which AppDriver.next returns.
        PersonPageActivity page = AppDriver.next(main, PersonPageActivity.class);
        TextView card = page.findViewById(R.id.vipnum_tv);
        assertTrue(waitFor(() -> "TJ-2019-0001".equals(card.getText().toString()), 8000));
        assertEquals("天津市第一机床厂", ((TextView) page.findViewById(R.id.danwei_person)).getText().toString());
        TextView bank = page.findViewById(R.id.banknum_tv);
        // The 19-digit bank number shows its first four and last four digits with 11 asterisks
        // between them: 4+11+4=19.
        assertEquals("6222***********3445", bank.getText().toString());
        page.findViewById(R.id.view_idnum_bu).performClick();
        // The reveal button replaces the mask with the full number.
        assertEquals("6222020200112233445", bank.getText().toString());
        ImageView qr = page.findViewById(R.id.my_qr_ima);
        // The QR image must already hold a generated bitmap, and clicking it opens a dialog.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        qr.performClick();
        idle(50);
        assertTrue(dialog().isShowing());
        View header = page.findViewById(R.id.vipnum_tv);
        // The edit button is not under the card number's view, so the loop climbs parents until an
        // ancestor contains it.
        while (header.findViewById(R.id.edit_activity_page) == null) {
            header = (View) header.getParent();
        }
        View edit = header.findViewById(R.id.edit_activity_page);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        // The edit button on the header opens AccountSetActivity.
        assertEquals(AccountSetActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invitationCodeIsSubmittedOnceAndTheInviterListsTheInvitee() {
        RecordsTest.login("13800000002");
        // A bare FragmentActivity hosts InputCodeFragment so the fragment is tested outside its
        // usual screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InputCodeFragment code = InputCodeFragment.newInstance();
        // The count is taken before the commit so answered sees only the isvitited answer
        // triggered by this fragment.
        int n = BackendServer.shared().answers().size();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, code).commitNow();
        // the answer whether I was invited (it shows the form, as the layout does; a late one would hide the inviter)
        assertTrue(waitFor(() -> AppDriver.answered(n, "User/isvitited"), 8000));
        // The extra 300 ms idle lets the UI update from that answer be applied before visibility
        // is checked.
        idle(300);
        View v = code.getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.inputcodeet).getVisibility());
        v.findViewById(R.id.inputsubmit).performClick();
        // An empty submit is refused locally, since the toast is asserted without waiting.
        assertEquals("请输入邀请码再试", toast());
        ((EditText) v.findViewById(R.id.inputcodeet)).setText("NOSUCH");
        v.findViewById(R.id.inputsubmit).performClick();
        // An unknown code is refused only after the backend answers.
        assertTrue(waitFor(() -> "邀请码失效".equals(toast()), 8000));
        try {
            ((EditText) v.findViewById(R.id.inputcodeet)).setText("wang01");
            v.findViewById(R.id.inputsubmit).performClick();
            TextView inviter = v.findViewById(R.id.invited_name);
            assertTrue(waitFor(() -> "职工小王".equals(inviter.getText().toString()), 8000));
            assertEquals(View.GONE, v.findViewById(R.id.inputcodeet).getVisibility());

            Map<String, String> m = new HashMap<>();
            m.put("uid", "1001");
            // The invites of user 1001 are queried straight through the app's HTTP service,
            // blocking until the first result arrives. The count of "3" includes the invitee just
            // added.
            MyInviteEntity mine = Factory.provideHttpService().myinvite(ParamUtils.getRequestParam(m)).toBlocking().first();
            assertEquals("3", mine.nums);
            RecyclerView list = new RecyclerView(host);
            list.setLayoutManager(new LinearLayoutManager(host));
            list.setAdapter(new MyInviteAdapter(mine.inviteinfo, host));
            host.setContentView(list);
            // The list is measured and laid out by hand so RecyclerView creates its child views.
            // getChildAt(2) is then the third invitee.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals("游客老李", ((TextView) list.getChildAt(2).findViewById(R.id.user_name)).getText().toString());
        } finally {
            BackendServer.shared().reset();
        }
    }

    @Test
    public void personalCentreFromTheNewsHeaderLogsInAndOpensAScannedCode() {
        MainActivity main = main();
        // Tab 1 is the news screen, and its header's home_my view opens the personal centre.
        main.selectTab(1);
        idle(300);
        main.findViewById(R.id.home_my).performClick();
        Home_MyActivity centre = AppDriver.next(main, Home_MyActivity.class);
        idle(200);
        centre.findViewById(R.id.login_rl).performClick();
        // The login row starts LoginActivity for a result. The login itself is done through
        // RecordsTest.login, after which the centre shows the member's name.
        Intent login = shadowOf(centre).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        RecordsTest.login("13800000001");
        TextView name = centre.findViewById(R.id.name_1_usercenter_main);
        assertTrue(waitFor(() -> "职工小王".equals(name.getText().toString()), 8000));

        Intent scanned = new Intent().putExtra("result_type", 1).putExtra("result_string", "http://127.0.0.1/qr/card.html");
        // A scan result with request code 7, result_type 1 and an http URL opens HtmlSaoActivity
        // with the webview shown and the text view hidden.
        shadowOf(centre).callOnActivityResult(7, Activity.RESULT_OK, scanned);
        HtmlSaoActivity page = AppDriver.next(centre, HtmlSaoActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.webview_id).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_id).getVisibility());

        // A plain-text scan result opens HtmlSaoActivity with the string shown in tv_id.
        shadowOf(centre).callOnActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "M20190001"));
        HtmlSaoActivity text = AppDriver.next(centre, HtmlSaoActivity.class);
        assertEquals("M20190001", ((TextView) text.findViewById(R.id.tv_id)).getText().toString());

        // result_type 2 starts no activity and only raises the failure toast.
        shadowOf(centre).callOnActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
        assertEquals("解析二维码失败", toast());
    }
}
