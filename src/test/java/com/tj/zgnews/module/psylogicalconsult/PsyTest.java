package com.tj.zgnews.module.psylogicalconsult;

import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.psylogicalconsult.fragments.MyPsylogicConsultFragment;
import com.tj.zgnews.module.psylogicalconsult.fragments.OnlineConsultFragment;
import com.tj.zgnews.utils.PageCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PsyTest {

    @Before
    public void freshInstall() throws Exception {
        AppDriver.freshInstall();
    }

    @After
    public void settle() {
        idle(50);
    }

    static String toast() {
        idle(50);
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** The TextView showing the text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks what shows the text, as a finger would: its nearest ancestor that listens. */
    static void tap(View root, String label) {
        View view = text(root, label);
        assertNotNull(label, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(50);
    }

    /**
     * The psychological hub, logged in, opened as the organisation tab's "心理服务" tile opens it
     * (ServiceAdapter: PageCtrl.start2PsylogicalActivity(context, null)).
     */
    static PsylogicalMainActivity openHub(String mobile) throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        AppDriver.login(mobile, "abc12345");
        PageCtrl.start2PsylogicalActivity(main, null);
        return AppDriver.next(main, PsylogicalMainActivity.class);
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Picks the item from the list picker that the click opened. */
    static void pick(View opener, String item) {
        opener.performClick();
        idle(100);
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(picker.getWindow().getDecorView(), item);
        assertFalse(picker.isShowing());
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Fills the consultation form's fields that a member's profile leaves open, and sends it. */
    static void sendConsult(View form, String title) {
        pick(form.findViewById(R.id.consult_selectage), "18-30岁");
        pick(form.findViewById(R.id.consult_selecttype), "情绪压力");
        pick(form.findViewById(R.id.consult_selectdistrict), "南开区");
        type(form, R.id.consult_title, title);
        type(form, R.id.consult_content, "总是紧张，怎么放松？");
        form.findViewById(R.id.btn_add).performClick();
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void onlineConsultFromTheHubIsSentListedAndAnswered() throws Exception {
        PsylogicalMainActivity hub = openHub("13800000001");
        hub.findViewById(R.id.xlzx_online_root).performClick();
        OnlineConsultActivity online = AppDriver.next(hub, OnlineConsultActivity.class);
        View form = fragment(online, OnlineConsultFragment.class).getView();
        assertTrue(waitFor(() -> form.findViewById(R.id.btn_add).isEnabled(), 3000));
        assertEquals("职工小王", shown(form, R.id.consult_name));
        assertEquals("男", shown(form, R.id.consult_selectsex));
        assertEquals("13800000001", shown(form, R.id.consult_phone));

        form.findViewById(R.id.btn_add).performClick();
        assertEquals("请选择年龄段", toast());
        sendConsult(form, "考试焦虑");
        assertTrue(waitFor(() -> "提交成功，24小时内将给您回复".equals(toast()), 3000));
        assertEquals("", shown(form, R.id.consult_title));
        assertEquals("请选择", shown(form, R.id.consult_selectage));

        online.findViewById(R.id.psylogic_my_consult).performClick();
        RecyclerView mine = fragment(online, MyPsylogicConsultFragment.class).getView().findViewById(R.id.myconsult_listview);
        assertTrue(waitFor(() -> mine.getAdapter().getItemCount() == 3, 3000));
        assertEquals("标题：考试焦虑", shown(row(mine, 0), R.id.item_myconsult_title));
        assertEquals("待回答", shown(row(mine, 0), R.id.item_myconsult_status));
        assertEquals("已回答", shown(row(mine, 2), R.id.item_myconsult_status));

        row(mine, 2).findViewById(R.id.item_myconsult_root).performClick();
        MyConsultDetail2Activity detail = AppDriver.next(online, MyConsultDetail2Activity.class);
        assertEquals("工作压力大睡不好", shown(detail.getWindow().getDecorView(), R.id.psy_consult_detail_title));
        assertTrue(waitFor(() -> shown(detail.getWindow().getDecorView(), R.id.psy_consult_detail_answer).startsWith("建议固定作息"), 3000));
    }

    @Test
    public void consultIsRefusedOverTheDailyQuotaAndShowsAFailedAnswer() throws Exception {
        PsylogicalMainActivity hub = openHub("13800000001");
        hub.findViewById(R.id.xlzx_online_root).performClick();
        OnlineConsultActivity online = AppDriver.next(hub, OnlineConsultActivity.class);
        View form = fragment(online, OnlineConsultFragment.class).getView();
        assertTrue(waitFor(() -> form.findViewById(R.id.btn_add).isEnabled(), 3000));
        BackendServer server = BackendServer.shared();
        try {
            server.route("Psych/psyAdd", r -> BackendServer.fail("系统维护中"));
            sendConsult(form, "第一次");
            assertTrue(waitFor(() -> "系统维护中".equals(toast()), 3000));
            assertEquals("第一次", shown(form, R.id.consult_title));
        } finally {
            server.reset();
        }
        form.findViewById(R.id.btn_add).performClick();
        assertTrue(waitFor(() -> "提交成功，24小时内将给您回复".equals(toast()), 3000));
        sendConsult(form, "第二次");
        assertTrue(waitFor(() -> "".equals(shown(form, R.id.consult_title)), 3000));
        // Two today: the form opens closed, with the server's reason.
        hub.findViewById(R.id.xlzx_online_root).performClick();
        OnlineConsultActivity again = AppDriver.next(hub, OnlineConsultActivity.class);
        View closed = fragment(again, OnlineConsultFragment.class).getView();
        assertTrue(waitFor(() -> closed.findViewById(R.id.top_tip).getVisibility() == View.VISIBLE, 3000));
        assertEquals("每天最多提交2次咨询，请明天再来", shown(closed, R.id.top_tip));
        assertFalse(closed.findViewById(R.id.btn_add).isEnabled());
    }
}
