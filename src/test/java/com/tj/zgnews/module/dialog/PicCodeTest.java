/*
 * Checks that the picture code dialog stands in front of the SMS code request. askForCode starts
 * the app fresh, taps the service grid's tile at position 4 to get an InputInfoDialog, types the
 * phone and taps its code button, which opens a PicCodeDialog.
 * PicCodeUtils.getInstance().getCode() reads the code the dialog currently shows, so a test can
 * solve it or check that it changed. The input dialog is kept in a field so a test can tap its
 * code button again after the picture dialog is cancelled.
 */
package com.tj.zgnews.module.dialog;

import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.custorm.InputInfoDialog;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.utils.PicCodeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PicCodeTest {
    private BackendServer server;
    /**
     * Set by askForCode and read by the second test to reopen the picture dialog.
     */
    private Dialog input;

    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
        server = BackendServer.shared();
    }

    /** The picture code dialog as the home page's 职工入会 tile opens it for the phone number. */
    private PicCodeDialog askForCode(String phone) throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        RecyclerView grid = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_service);
        // The grid gets a measure and a fixed 480 by 800 layout so RecyclerView binds view
        // holders; without a layout, findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item).performClick();
        idle(50);
        input = AppDriver.dialog();
        assertTrue(input instanceof InputInfoDialog);
        ((EditText) input.findViewById(R.id.account_et_register_fragment)).setText(phone);
        input.findViewById(R.id.code_tv_registre_fragment).performClick();
        idle(50);
        assertTrue(AppDriver.dialog() instanceof PicCodeDialog);
        return (PicCodeDialog) AppDriver.dialog();
    }

    /** Whether the app's own toast (TUtils) showed the text. */
    private static boolean toasted(String text) {
        // Looks through every toast shown, not only the latest. It matches only toasts with a
        // custom view holding R.id.message and skips toasts that have no view.
        for (android.widget.Toast toast : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && text.equals(((android.widget.TextView) toast.getView().findViewById(R.id.message)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private static void submit(PicCodeDialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.code_edit)).setText(code);
        dialog.findViewById(R.id.code_submit).performClick();
        // The idle lets the click's handling finish before the caller checks toasts or the dialog.
        idle(50);
    }

    @Test
    public void theSmsCodeIsSentOnlyAfterThePictureCodeIsSolved() throws Exception {
        PicCodeDialog dialog = askForCode("13900000009");
        submit(dialog, "");
        assertEquals("请输入图片验证码", ShadowToast.getTextOfLatestToast());
        String shown = PicCodeUtils.getInstance().getCode();
        // A wrong code is refused, a new picture replaces it, the dialog stays open, and the
        // server holds no SMS code for the number.
        submit(dialog, "0000");
        assertEquals("图片验证码错误", ShadowToast.getTextOfLatestToast());
        assertNotEquals(shown, PicCodeUtils.getInstance().getCode());
        assertTrue(dialog.isShowing());
        assertNull(BackendServer.shared().users().smsCode("13900000009"));

        // The lowercased code is accepted, so the check ignores case. Only then does the server
        // receive the request and store a code.
        submit(dialog, PicCodeUtils.getInstance().getCode().toLowerCase());
        assertFalse(dialog.isShowing());
        assertTrue(waitFor(() -> BackendServer.shared().users().smsCode("13900000009") != null, 8000));
        assertTrue(waitFor(() -> toasted("验证码发送成功"), 8000));
    }

    @Test
    public void aNewPictureOrCancelSendsNothingAndTheServerRefusesABadNumber() throws Exception {
        // Requests are counted before the test, so only those made after this point are searched
        // through subList.
        int asked = server.requests().size();
        // A number the server refuses as malformed, so the request is sent but no code is stored.
        PicCodeDialog dialog = askForCode("23900000001");
        String shown = PicCodeUtils.getInstance().getCode();
        dialog.findViewById(R.id.codeimg).performClick();
        assertNotEquals(shown, PicCodeUtils.getInstance().getCode());
        // Neither a new picture nor a cancel puts Login/sendMobileCode into the request list.
        dialog.findViewById(R.id.code_cancel).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertFalse(server.requests().subList(asked, server.requests().size()).contains("Login/sendMobileCode"));

        // The kept input dialog's code button opens a fresh picture dialog.
        input.findViewById(R.id.code_tv_registre_fragment).performClick();
        idle(50);
        PicCodeDialog again = (PicCodeDialog) AppDriver.dialog();
        submit(again, PicCodeUtils.getInstance().getCode());
        assertTrue(waitFor(() -> server.requests().subList(asked, server.requests().size()).contains("Login/sendMobileCode"), 8000));
        assertTrue(waitFor(() -> toasted("手机号格式不正确"), 8000)); // the server's refusal
        assertNull(BackendServer.shared().users().smsCode("23900000001"));
    }
}
