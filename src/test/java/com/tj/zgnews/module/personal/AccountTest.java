/*
 * Robolectric tests of password and SMS-code login, third-party login with mobile binding,
 * registration, both password-reset screens, and logout. Before each test the app is freshly
 * installed, ShadowLog is cleared and SMSSDK event handlers are removed; after each test the
 * shared server is reset. The logged-in state is read through user(), which returns SPUtil's
 * stored user or null. Messages are read through lastToast(). SMS codes come either from the
 * server's users().smsCode or, for flows that use SMSSDK, from smssdkCode, which scrapes the
 * SMSSDK log. passPicCode answers the picture-code dialog that comes before each server code
 * request.
 */
package com.tj.zgnews.module.personal;

import static com.tj.zgnews.backend.AppDriver.click;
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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.model.usercenter.UserBean;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.personal.acticity.AccountSetActivity;
import com.tj.zgnews.module.personal.acticity.AgreementActivity;
import com.tj.zgnews.module.personal.acticity.BindMobileActivity;
import com.tj.zgnews.module.personal.acticity.ForgetPWActivity;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.module.personal.acticity.SystemSetActivity;
import com.tj.zgnews.module.personal.fragment.FindbackpwFragment;
import com.tj.zgnews.module.personal.fragment.RegisterFragment;
import com.tj.zgnews.utils.LogOutUntil;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.PicCodeUtils;
import com.tj.zgnews.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Login, third-party login and binding, registration, password reset, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final BackendServer server = BackendServer.shared();

    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
        // Clearing the log means smssdkCode and jpushLog only see entries from this test. SMSSDK's
        // handlers are static, so handlers left by an earlier test's activities are removed.
        ShadowLog.clear();
        SMSSDK.unregisterAllEventHandler();
    }

    /** The tests change the stand-in's users. */
    @After
    public void resetServer() {
        server.reset();
    }


    @Test
    public void passwordLoginFromTheMeTabShowsTheUser() throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        main.selectTab(6);
        idle(200);
        main.findViewById(R.id.login_rl).performClick();
        LoginActivity login = AppDriver.next(main, LoginActivity.class);
        idle(50);
        type(login, R.id.account_et_login_fragment, "13800000001");
        type(login, R.id.pw_et_login_fragment, "abc12345");
        ((CheckBox) login.findViewById(R.id.checkbox_id)).setChecked(true);
        login.findViewById(R.id.btn_login_fragment).performClick();
        assertTrue(waitFor(() -> user() != null, 8000));
        assertEquals("1001", user().getUid());
        assertTrue(login.isFinishing());
        TextView name = main.findViewById(R.id.name_1_usercenter_main);
        // getText returns a CharSequence, so contentEquals compares it with the expected name
        // shown once the user has loaded.
        assertTrue(waitFor(() -> "职工小王".contentEquals(name.getText()), 8000));
        // tv_unlogin is the logout entry; it is visible only while logged in.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_unlogin).getVisibility());
    }

    @Test
    public void passwordLoginRefusesWrongOrMissingInput() {
        // The wait is not asserted because the assert below reads the same toast again.
        AppDriver.login("13800000001", "nope1234");
        waitFor(() -> "手机号或密码错误".equals(lastToast()), 8000);
        assertNull(user());
        assertEquals("手机号或密码错误", lastToast());

        // An empty phone is refused at once, before any request. The checks run in this order:
        // phone, then password, then the agreement.
        LoginActivity login = AppDriver.login("", "abc12345");
        assertEquals("请输入手机号", lastToast());
        type(login, R.id.account_et_login_fragment, "13800000001");
        type(login, R.id.pw_et_login_fragment, "");
        login.findViewById(R.id.btn_login_fragment).performClick();
        idle(50);
        assertEquals("请输入密码", lastToast());
        type(login, R.id.pw_et_login_fragment, "abc12345");
        ((CheckBox) login.findViewById(R.id.checkbox_id)).setChecked(false);
        login.findViewById(R.id.btn_login_fragment).performClick();
        idle(300);
        assertEquals("请先阅读并同意用户协议和隐私政策", lastToast());
        assertNull(user());
    }

    @Test
    public void smsCodeLoginTakesTheCodeMadeForThePhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(50);
        // In SMS mode the password field takes the code.
        login.findViewById(R.id.tv_switch_login_fragment).performClick();
        type(login, R.id.account_et_login_fragment, "13800000002");
        // Asking for a code first shows the picture-code dialog. Only after passPicCode does the
        // server make a code for the phone.
        login.findViewById(R.id.tv_getcode_login_fragment).performClick();
        passPicCode();
        assertTrue(waitFor(() -> server.users().smsCode("13800000002") != null, 8000));
        ((CheckBox) login.findViewById(R.id.checkbox_id)).setChecked(true);

        // Picks a code sure to be wrong: 111111 if the real code is 000000, otherwise 000000. For
        // a real code of 482913 it types 000000.
        type(login, R.id.pw_et_login_fragment, "000000".equals(server.users().smsCode("13800000002")) ? "111111" : "000000");
        login.findViewById(R.id.btn_login_fragment).performClick();
        waitFor(() -> "验证码错误或已失效".equals(lastToast()), 8000);
        assertNull(user());

        type(login, R.id.pw_et_login_fragment, server.users().smsCode("13800000002"));
        login.findViewById(R.id.btn_login_fragment).performClick();
        assertTrue(waitFor(() -> user() != null, 8000));
        assertEquals("1002", user().getUid());
        // A successful login uses up the code, so the server no longer holds one for the phone.
        assertNull(server.users().smsCode("13800000002"));
    }


    @Test
    public void thirdPartyLoginThenBindingAMobileNumber() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(50);
        ((CheckBox) login.findViewById(R.id.checkbox_id)).setChecked(true);
        // A WeChat login creates a user with an empty mobile and third "Wechat", then opens
        // BindMobileActivity carrying that user's bindid.
        login.findViewById(R.id.login_weixin_login_fragment).performClick();
        assertTrue(waitFor(() -> user() != null, 8000));
        UserBean third = user();
        assertEquals("", third.getMobile());
        assertEquals("Wechat", third.getThird());
        BindMobileActivity bind = AppDriver.next(login, BindMobileActivity.class);
        assertNotNull(bind);
        assertEquals(third.getBindid(), bind.getIntent().getStringExtra("bindid"));

        // A number that has an account already can't be bound.
        fillSmsForm(bind, "13800000001", "pass1234");
        bind.findViewById(R.id.btn_register_fragment).performClick();
        assertTrue(waitFor(() -> "该手机号已注册".equals(lastToast()), 8000));
        // The refused binding leaves the mobile empty on the server.
        assertEquals("", server.users().user(third.getUid()).get("mobile").getAsString());

        fillSmsForm(bind, "13911112222", "pass1234");
        bind.findViewById(R.id.btn_register_fragment).performClick();
        assertTrue(waitFor(() -> "13911112222".equals(user().getMobile()), 8000));
        assertEquals(third.getUid(), user().getUid());
        // Binding keeps the third-party user's uid and finishes the bind screen.
        assertTrue(bind.isFinishing());

        // The same platform account logs in to the bound user from now on, so does its number.
        LogOutUntil.getINSTANCE().logOut(bind);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.checkbox_id)).setChecked(true);
        // QQ is a different platform account, so it still has no bound number and opens the bind
        // screen again.
        login.findViewById(R.id.login_qq_login_fragment).performClick();
        assertTrue(waitFor(() -> user() != null, 8000));
        assertEquals("QQ", user().getThird());
        assertNotNull(AppDriver.next(login, BindMobileActivity.class));
        LogOutUntil.getINSTANCE().logOut(bind);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.checkbox_id)).setChecked(true);
        login.findViewById(R.id.login_weixin_login_fragment).performClick();
        assertTrue(waitFor(() -> user() != null, 8000));
        assertEquals(third.getUid(), user().getUid());
        // WeChat again reaches the bound user, so no bind screen is started.
        assertNull(AppDriver.next(login, BindMobileActivity.class));
        LogOutUntil.getINSTANCE().logOut(bind);
        AppDriver.login("13911112222", "pass1234");
        assertTrue(waitFor(() -> user() != null, 8000));
        assertEquals(third.getUid(), user().getUid());
    }

    @Test
    public void thirdPartyLoginNeedsTheAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement box is left unticked, so the third-party login is refused.
        login.findViewById(R.id.login_weibo_login_fragment).performClick();
        idle(300);
        assertNull(user());
        assertEquals("请先阅读并同意用户协议和隐私政策", lastToast());
    }


    @Test
    public void registerFromTheLoginScreenThenLogInWithTheNewPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(50);
        login.findViewById(R.id.register_tv_login_fragment).performClick();
        idle(100);
        // fragment() returns the visible RegisterFragment that the register link switched to.
        RegisterFragment register = fragment(login, RegisterFragment.class);
        fillSmsForm(register.getView(), "13722223333", "newpass1");
        register.getView().findViewById(R.id.btn_register_fragment).performClick();
        assertTrue(waitFor(() -> user() != null, 8000));
        assertEquals("13722223333", user().getMobile());
        // A newly registered user has usertype "0", and the login screen finishes.
        assertEquals("0", user().getUsertype());
        assertTrue(login.isFinishing());

        LogOutUntil.getINSTANCE().logOut(login);
        AppDriver.login("13722223333", "newpass1");
        assertTrue(waitFor(() -> user() != null, 8000));
        assertEquals("13722223333", user().getMobile());
    }

    @Test
    public void registrationRefusesAWrongCodeAShortPasswordAndATakenNumber() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_tv_login_fragment).performClick();
        idle(100);
        View form = fragment(login, RegisterFragment.class).getView();
        // With an empty form the code check fires first.
        form.findViewById(R.id.btn_register_fragment).performClick();
        assertEquals("验证码不能为空!", lastToast());

        // A valid code with a three-character password is refused as too short.
        fillSmsForm(form, "13722224444", "abc");
        form.findViewById(R.id.btn_register_fragment).performClick();
        idle(50);
        assertEquals("密码太短", lastToast());

        // A valid password with a wrong code is refused by verification.
        type(form, R.id.code_et_register_fragment, "wrong");
        type(form, R.id.pw_et_register_fragment, "abc12345");
        form.findViewById(R.id.btn_register_fragment).performClick();
        assertTrue(waitFor(() -> "验证失败".equals(lastToast()), 8000));

        fillSmsForm(form, "13800000002", "abc12345");
        form.findViewById(R.id.btn_register_fragment).performClick();
        assertTrue(waitFor(() -> "该手机号已注册".equals(lastToast()), 8000));
        assertNull(user());
    }

    @Test
    public void userAgreementOpensFromRegistrationAndLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement link opens AgreementActivity, and the privacy link starts an activity with
        // title and url extras.
        login.findViewById(R.id.agreetv).performClick();
        assertAgreement(AppDriver.next(login, AgreementActivity.class));
        login.findViewById(R.id.agree_yinsi).performClick();
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertTrue(privacy.getStringExtra("url").endsWith("/privacy.html"));
        login.findViewById(R.id.register_tv_login_fragment).performClick();
        idle(100);
        fragment(login, RegisterFragment.class).getView().findViewById(R.id.user_agreement_register_fragment).performClick();
        assertAgreement(AppDriver.next(login, AgreementActivity.class));
    }


    @Test
    public void findPasswordFromTheLoginScreenResetsIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(50);
        login.findViewById(R.id.forget_tv_login_fragment).performClick();
        idle(100);
        View form = fragment(login, FindbackpwFragment.class).getView();
        type(form, R.id.phone_et_findpw_fragment, "13800000002");
        form.findViewById(R.id.tv_findpw_fragment).performClick();
        passPicCode();
        assertTrue(waitFor(() -> server.users().smsCode("13800000002") != null, 8000));
        // The code typed is the one the server made for 1002's phone.
        type(form, R.id.code_et_findpw_fragment, server.users().smsCode("13800000002"));
        type(form, R.id.pw_1_findpw, "reset123");
        type(form, R.id.pw_2_findpw, "reset123");
        form.findViewById(R.id.btn_login_fragment).performClick();
        assertTrue(waitFor(() -> "密码修改成功".equals(lastToast()), 8000));
        // After the reset the server's record for 1002 holds the new password, and the old one no
        // longer logs in.
        assertEquals("reset123", server.users().user("1002").get("password").getAsString());

        AppDriver.login("13800000002", "abc12345");
        assertTrue(waitFor(() -> "手机号或密码错误".equals(lastToast()), 8000));
        assertNull(user());
        AppDriver.login("13800000002", "reset123");
        assertTrue(waitFor(() -> user() != null, 8000));
        assertEquals("1002", user().getUid());
    }

    @Test
    public void findPasswordRefusesMismatchAndWrongCode() {
        Intent forget = new Intent().putExtra("where", "forget");
        // The "where" extra set to "forget" makes the login screen open on FindbackpwFragment
        // without a click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, forget).setup().get();
        idle(50);
        View form = fragment(login, FindbackpwFragment.class).getView();
        type(form, R.id.phone_et_findpw_fragment, "13800000002");
        form.findViewById(R.id.tv_findpw_fragment).performClick();
        passPicCode();
        assertTrue(waitFor(() -> server.users().smsCode("13800000002") != null, 8000));
        // The code "x" is wrong, yet the mismatch toast comes first, so the passwords are compared
        // before the code is sent.
        type(form, R.id.code_et_findpw_fragment, "x");
        type(form, R.id.pw_1_findpw, "reset123");
        type(form, R.id.pw_2_findpw, "reset124");
        form.findViewById(R.id.btn_login_fragment).performClick();
        idle(50);
        assertEquals("俩次密码不一致！", lastToast());
        type(form, R.id.pw_1_findpw, "reset123");
        type(form, R.id.pw_2_findpw, "reset123");
        form.findViewById(R.id.btn_login_fragment).performClick();
        assertTrue(waitFor(() -> "验证码错误或已失效".equals(lastToast()), 8000));
        // Both refusals leave the stored password unchanged.
        assertEquals("abc12345", server.users().user("1002").get("password").getAsString());
    }

    @Test
    public void forgetPasswordScreenResetsThroughTheSmsService() {
        // This screen verifies codes through SMSSDK rather than the server, so the code is read
        // from the SMSSDK log. The toolbar's right view submits each step: first the code, then
        // the new password.
        ForgetPWActivity forget = Robolectric.buildActivity(ForgetPWActivity.class).setup().get();
        type(forget, R.id.phone_et_findpw_fragment, "13800000001");
        forget.findViewById(R.id.tv_findpw_fragment).performClick();
        idle(100);
        type(forget, R.id.code_et_findpw_fragment, "bad");
        forget.findViewById(R.id.tv_right_toolbar).performClick();
        assertTrue(waitFor(() -> "验证码错误".equals(lastToast()), 8000));

        // Asks for a new code. smssdkCode returns the last matching log line, so it gets this
        // newest code.
        forget.findViewById(R.id.tv_findpw_fragment).performClick();
        idle(100);
        type(forget, R.id.code_et_findpw_fragment, smssdkCode("13800000001"));
        forget.findViewById(R.id.tv_right_toolbar).performClick();
        idle(100);
        // A correct code reveals the password-reset section.
        assertEquals(View.VISIBLE, forget.findViewById(R.id.reset_ll_findpw).getVisibility());
        type(forget, R.id.pw_1_findpw, "other123");
        type(forget, R.id.pw_2_findpw, "other123");
        forget.findViewById(R.id.tv_right_toolbar).performClick();
        assertTrue(waitFor(() -> "密码修改成功".equals(lastToast()), 8000));
        assertTrue(forget.isFinishing());
        AppDriver.login("13800000001", "other123");
        assertTrue(waitFor(() -> user() != null, 8000));
        assertEquals("1001", user().getUid());
    }


    @Test
    public void logOutFromTheMeTab() throws Exception {
        AppDriver.login("13800000001", "abc12345");
        assertTrue(waitFor(() -> user() != null, 8000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(6);
        idle(300);
        // the Me tab's answer with the user's data, which stores the user (after the logout, it would log in again)
        assertTrue(waitFor(() -> "职工小王".equals(((TextView) main.findViewById(R.id.name_1_usercenter_main)).getText().toString()), 8000));
        View logout = main.findViewById(R.id.tv_unlogin);
        assertEquals(View.VISIBLE, logout.getVisibility());
        // Clearing the log means the push entries checked below come from the logout alone.
        ShadowLog.clear();
        logout.performClick();
        idle(100);
        assertNull(user());
        assertEquals("登录", ((TextView) main.findViewById(R.id.name_1_usercenter_main)).getText().toString());
        assertEquals(View.INVISIBLE, logout.getVisibility());
        // Logging out sets the push tags to the guest tag and deletes the alias.
        assertTrue(jpushLog().contains("setTags 1 [游客]"));
        assertTrue(jpushLog().contains("deleteAlias"));

        // Logged out, the header opens the login screen again.
        main.findViewById(R.id.login_rl).performClick();
        assertNotNull(AppDriver.next(main, LoginActivity.class));
    }

    @Test
    public void logOutFromSettingsTellsTheMeTab() throws Exception {
        AppDriver.login("13800000001", "abc12345");
        assertTrue(waitFor(() -> user() != null, 8000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(6);
        idle(300);
        assertTrue(waitFor(() -> "职工小王".equals(((TextView) main.findViewById(R.id.name_1_usercenter_main)).getText().toString()), 8000));
        // Logging out in settings finishes settings and also resets the Me tab's header to "登录".
        PageCtrl.start2SystemSetActivity(main);
        SystemSetActivity settings = AppDriver.next(main, SystemSetActivity.class);
        View logout = settings.findViewById(R.id.unlogin);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        idle(100);
        assertNull(user());
        assertTrue(settings.isFinishing());
        assertEquals("登录", ((TextView) main.findViewById(R.id.name_1_usercenter_main)).getText().toString());

        // Logged out, settings offer no logout.
        SystemSetActivity again = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        assertFalse(again.findViewById(R.id.unlogin).getVisibility() == View.VISIBLE);
    }

    @Test
    public void refusedAccountChangeLogsOut() {
        AppDriver.login("13800000002", "abc12345");
        assertTrue(waitFor(() -> user() != null, 8000));
        // Every User/appUpUser request now fails with this message, which makes the app log out.
        server.route("User/appUpUser", r -> BackendServer.fail("登录已失效，请重新登录"));
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        settings.findViewById(R.id.user_set_activity).performClick();
        AccountSetActivity account = AppDriver.next(settings, AccountSetActivity.class);
        account.findViewById(R.id.sex_activity_account_set).performClick();
        idle(50);
        android.widget.ListView sexes = ((android.support.v7.app.AlertDialog) dialog()).getListView();
        // The first row view is passed along with position 0 when the click is made.
        sexes.performItemClick(sexes.getChildAt(0), 0, 0);
        assertTrue(waitFor(() -> user() == null, 8000));
        assertEquals("登录已失效，请重新登录", lastToast());
        assertTrue(jpushLog().contains("setTags 1 [游客]"));
    }

    private static UserBean user() {
        return SPUtil.getInstance().getUser();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Fills the phone, SMS code (asked of the SMS service) and password of the register form. */
    private static void fillSmsForm(Activity activity, String phone, String password) {
        // The decor view lets the same form helper fill an activity's form as well as a
        // fragment's.
        fillSmsForm(activity.getWindow().getDecorView(), phone, password);
    }

    /**
     * The phone is typed before the code request, which uses it, and again after it. The form is
     * then filled with the code logged for that phone.
     */
    private static void fillSmsForm(View form, String phone, String password) {
        type(form, R.id.account_et_register_fragment, phone);
        form.findViewById(R.id.code_tv_registre_fragment).performClick();
        idle(100);
        type(form, R.id.account_et_register_fragment, phone);
        type(form, R.id.code_et_register_fragment, smssdkCode(phone));
        type(form, R.id.pw_et_register_fragment, password);
    }

    /** The code that the SMS service stand-in made for the phone (it logs instead of sending). */
    private static String smssdkCode(String phone) {
        // Keeps the last match, so the newest code wins, and returns null if no code was logged.
        // The code is the text after the last space: "verification code for +86 13800000001: 5821"
        // gives "5821".
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            if (item.msg.startsWith("verification code for +86 " + phone + ": ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /**
     * Joins every log message of any tag, one per line, so contains() searches the whole log and
     * not only push entries.
     */
    private static String jpushLog() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /** Enters the picture code of the PicCodeDialog on top and submits it. */
    private static void passPicCode() {
        // The dialog on top must be the showing picture-code dialog; it is answered with the code
        // PicCodeUtils currently holds.
        Dialog pic = dialog();
        assertTrue(pic.isShowing());
        ((EditText) pic.findViewById(R.id.code_edit)).setText(PicCodeUtils.getInstance().getCode());
        click(pic, R.id.code_submit);
    }

    /**
     * Returns the first attached fragment of the type that is not hidden. Hidden ones are skipped,
     * so a fragment switched away from is not returned. Throws an AssertionError when none is
     * found.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * idle runs pending work first so a toast it posts is seen. Returns null when no toast has
     * been shown. A custom toast view's R.id.message text is used when present; otherwise
     * ShadowToast's text.
     */
    private static String lastToast() {
        idle(20);
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static void assertAgreement(AgreementActivity agreement) {
        assertNotNull(agreement);
        WebView web = agreement.findViewById(R.id.webview_agree);
        // The agreement page loads in a platform WebView from the server's base URL followed by
        // the agreement page's host path.
        assertEquals(BackendServer.shared().url() + "203.0.113.10/zqzx/userlog.html", shadowOf(web).getLastLoadedUrl());
    }
}
