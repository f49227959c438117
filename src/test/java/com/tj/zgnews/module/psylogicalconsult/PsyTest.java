/*
 * Robolectric tests that drive the app's psychological-service screens end to end against the
 * shared BackendServer, through AppDriver helpers and the app's own PageCtrl starts. The small
 * static helpers act the way a user would: they tap labels, pick list items from dialogs, type
 * into fields, scroll rows into view and step the booking calendar to a day. The tests use them to
 * walk the hub tiles, consultations (sending, listing, answers, server failure, daily limit),
 * bookings (submitting, listing, cancelling, refusal branches) and a guest's SMS-checked
 * consultation. Each test starts from AppDriver.freshInstall, and a test that overrides a backend
 * route resets it in a finally block so later steps see the normal answers.
 */
package com.tj.zgnews.module.psylogicalconsult;

import static com.tj.zgnews.backend.AppDriver.text;
import static com.tj.zgnews.backend.AppDriver.toast;
import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.backend.UserApi;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.organization.X5WebViewActivity;
import com.tj.zgnews.module.personal.RecordsTest;
import com.tj.zgnews.module.psylogicalconsult.adapters.OrglistAdapter;
import com.tj.zgnews.module.psylogicalconsult.fragments.MyPsylogicConsultFragment;
import com.tj.zgnews.module.psylogicalconsult.fragments.MyPsylogicSubscribFragment;
import com.tj.zgnews.module.psylogicalconsult.fragments.OnlineSubscribeFragment;
import com.tj.zgnews.module.psylogicalconsult.model.OrgBean;
import com.tj.zgnews.module.psylogicalconsult.fragments.OnlineConsultFragment;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.PicCodeUtils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** On a phone-sized screen: the booking page's organisation list sits below a full month calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PsyTest {

    @Before
    public void freshInstall() throws Exception {
        // Runs before every test, so each one begins from AppDriver's fresh-install state instead
        // of whatever the previous test left.
        AppDriver.freshInstall();
    }

    @After
    public void settle() {
        idle(50);
    }

    /** Clicks what shows the text, as a finger would: its nearest ancestor that listens. */
    static void tap(View root, String label) {
        // assertNotNull uses the label as its message, so a failure names the missing text.
        View view = text(root, label);
        assertNotNull(label, view);
        // A text label inside a row or button usually has no listener of its own; climbing the
        // parents reaches the view that handles the click, as a real touch would.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The 50 ms idle lets the click's effects, such as a shown dialog or a started activity,
        // be processed before the caller checks them.
        idle(50);
    }

    /**
     * The psychological hub, logged in, opened as the organisation tab's "心理服务" tile opens it
     * (ServiceAdapter: PageCtrl.start2PsylogicalActivity(context, null)).
     */
    static PsylogicalMainActivity openHub(String mobile) throws Exception {
        // Logging in comes after MainActivity is up and before the hub starts, so the hub opens
        // with the user's session.
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        RecordsTest.login(mobile);
        PageCtrl.start2PsylogicalActivity(main, null);
        // AppDriver.next hands back the PsylogicalMainActivity that the start above launched from
        // main.
        return AppDriver.next(main, PsylogicalMainActivity.class);
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // The fragments are scanned in the manager's order and the first instance of the type
        // wins; the result is null when none is attached, and a caller's getView() on it would
        // then throw.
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
        // The 100 ms idle lets the picker dialog show, so getLatestDialog returns it rather than
        // an older dialog.
        idle(100);
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(picker.getWindow().getDecorView(), item);
        // Choosing an item must close the picker; an open picker would mean the tap hit something
        // other than an item.
        assertFalse(picker.isShowing());
    }

    /**
     * The text is set directly, without key events; the cast fails if the id is not an EditText.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Fills the consultation form's fields that a member's profile leaves open, and sends it. */
    static void sendConsult(View form, String title) {
        // Name, sex and phone are left alone because the form fills them from the profile; only
        // age, type and district need picking.
        pick(form.findViewById(R.id.consult_selectage), "18-30岁");
        pick(form.findViewById(R.id.consult_selecttype), "情绪压力");
        pick(form.findViewById(R.id.consult_selectdistrict), "南开区");
        type(form, R.id.consult_title, title);
        type(form, R.id.consult_content, "总是紧张，怎么放松？");
        // No wait after the click: each caller waits for its own toast or form change.
        form.findViewById(R.id.btn_add).performClick();
    }

    static View row(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind a holder for a position that may be off
        // screen.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 8000);
        // If the holder never appears within 8000 ms the lookup returns null and reading itemView
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void hubTilesLeadToTheirScreens() throws Exception {
        PsylogicalMainActivity hub = openHub("13800000001");
        assertEquals("心理服务", shown(hub.getWindow().getDecorView(), R.id.title_toolbar));
        hub.findViewById(R.id.xlzx_freeorgan_root).performClick();
        idle(50);
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // starts after it.
        Intent organisations = shadowOf(hub).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), organisations.getComponent().getClassName());
        assertEquals("http://main.psyservice.example:81/files/bigscreen/organize/", organisations.getStringExtra("url"));
        hub.findViewById(R.id.xlzx_class_root).performClick();
        idle(50);
        // The course tile's link carries the logged-in user's id (1001) in its path.
        assertTrue(shadowOf(hub).getNextStartedActivity().getStringExtra("url").contains("/LawVideo/videoList/type/1/uid/1001/device/"));
        hub.findViewById(R.id.showhelp_tool_bar).performClick();
        idle(50);
        // The help button opens its screen with flag "psyserver", which is checked here instead of
        // the component.
        assertEquals("psyserver", shadowOf(hub).getNextStartedActivity().getStringExtra("flag"));
    }

    @Test
    public void onlineConsultFromTheHubIsSentListedAndAnswered() throws Exception {
        PsylogicalMainActivity hub = openHub("13800000001");
        hub.findViewById(R.id.xlzx_online_root).performClick();
        OnlineConsultActivity online = AppDriver.next(hub, OnlineConsultActivity.class);
        View form = fragment(online, OnlineConsultFragment.class).getView();
        // Submit stays disabled until the form has finished loading, so the assertions below wait
        // for it.
        assertTrue(waitFor(() -> form.findViewById(R.id.btn_add).isEnabled(), 8000));
        assertEquals("职工小王", shown(form, R.id.consult_name));
        assertEquals("男", shown(form, R.id.consult_selectsex));
        assertEquals("13800000001", shown(form, R.id.consult_phone));

        // An empty submit is rejected on the age group first, before any other field is checked.
        form.findViewById(R.id.btn_add).performClick();
        assertEquals("请选择年龄段", toast());
        sendConsult(form, "考试焦虑");
        assertTrue(waitFor(() -> "提交成功，24小时内将给您回复".equals(toast()), 8000));
        // After a success the form resets: the title is emptied and the age picker goes back to
        // its prompt.
        assertEquals("", shown(form, R.id.consult_title));
        assertEquals("请选择", shown(form, R.id.consult_selectage));

        online.findViewById(R.id.psylogic_my_consult).performClick();
        RecyclerView mine = fragment(online, MyPsylogicConsultFragment.class).getView().findViewById(R.id.myconsult_listview);
        // Three entries are expected: the consultation just sent plus two the backend already
        // holds for this account.
        assertTrue(waitFor(() -> mine.getAdapter().getItemCount() == 3, 8000));
        // The newest consultation is at position 0, its title shown with a prefix.
        assertEquals("标题：考试焦虑", shown(row(mine, 0), R.id.item_myconsult_title));
        assertEquals("待回答", shown(row(mine, 0), R.id.item_myconsult_status));
        assertEquals("已回答", shown(row(mine, 2), R.id.item_myconsult_status));

        row(mine, 2).findViewById(R.id.item_myconsult_root).performClick();
        MyConsultDetail2Activity detail = AppDriver.next(online, MyConsultDetail2Activity.class);
        assertEquals("工作压力大睡不好", shown(detail.getWindow().getDecorView(), R.id.psy_consult_detail_title));
        // The answer arrives after the detail screen opens, so only its start is awaited.
        assertTrue(waitFor(() -> shown(detail.getWindow().getDecorView(), R.id.psy_consult_detail_answer).startsWith("建议固定作息"), 8000));
    }

    @Test
    public void consultIsRefusedOverTheDailyQuotaAndShowsAFailedAnswer() throws Exception {
        PsylogicalMainActivity hub = openHub("13800000001");
        hub.findViewById(R.id.xlzx_online_root).performClick();
        OnlineConsultActivity online = AppDriver.next(hub, OnlineConsultActivity.class);
        View form = fragment(online, OnlineConsultFragment.class).getView();
        assertTrue(waitFor(() -> form.findViewById(R.id.btn_add).isEnabled(), 8000));
        // The failing route is set after the form has loaded, so only the submit request is
        // affected.
        BackendServer server = BackendServer.shared();
        try {
            server.route("Psych/psyAdd", r -> BackendServer.fail("系统维护中"));
            sendConsult(form, "第一次");
            assertTrue(waitFor(() -> "系统维护中".equals(toast()), 8000));
            // A failed send keeps the form's input, which is why the plain click below can
            // resubmit the same fields.
            assertEquals("第一次", shown(form, R.id.consult_title));
        } finally {
            // Reset sits in finally so that a failed assertion cannot leave the failing route in
            // place.
            server.reset();
        }
        form.findViewById(R.id.btn_add).performClick();
        // This is the first consultation counted today, since the refused one never reached the
        // backend's store.
        assertTrue(waitFor(() -> "提交成功，24小时内将给您回复".equals(toast()), 8000));
        sendConsult(form, "第二次");
        // A cleared title is the sign that the second send succeeded.
        assertTrue(waitFor(() -> "".equals(shown(form, R.id.consult_title)), 8000));
        // Two today: the form opens closed, with the server's reason.
        hub.findViewById(R.id.xlzx_online_root).performClick();
        // next(hub, …) returns the newly started consult screen, which loads the quota afresh.
        OnlineConsultActivity again = AppDriver.next(hub, OnlineConsultActivity.class);
        View closed = fragment(again, OnlineConsultFragment.class).getView();
        assertTrue(waitFor(() -> closed.findViewById(R.id.top_tip).getVisibility() == View.VISIBLE, 8000));
        assertEquals("每天最多提交2次咨询，请明天再来", shown(closed, R.id.top_tip));
        // At the limit the form shows the server's reason in top_tip and keeps submit disabled.
        assertFalse(closed.findViewById(R.id.btn_add).isEnabled());
    }

    /** The booking screen, its statement agreed to. */
    static SubscribeActivity openBooking(PsylogicalMainActivity hub) {
        hub.findViewById(R.id.xlzx_subscrib_root).performClick();
        SubscribeActivity booking = AppDriver.next(hub, SubscribeActivity.class);
        // Opening the booking screen always shows the statement dialog first; it must be agreed to
        // before the page can be used.
        Dialog statement = AppDriver.dialog();
        ((CheckBox) statement.findViewById(R.id.agree_check)).setChecked(true);
        AppDriver.click(statement, R.id.tv_yes);
        assertFalse(statement.isShowing());
        return booking;
    }

    /** Taps the day in the booking calendar (this month or the next) and waits for the organisations on duty. */
    static void pickDay(View page, LocalDate day) {
        GridView grid = page.findViewById(R.id.my_test_grid);
        CalendarAdapter month = (CalendarAdapter) grid.getAdapter();
        // Months are compared as year*12+month; for example December 2025 is 24312 and January
        // 2026 is 24313, so the later day is larger across a year end.
        int shown = Integer.parseInt(month.getShowYear()) * 12 + Integer.parseInt(month.getShowMonth());
        if (shown != day.getYear() * 12 + day.getMonthValue()) {
            // Only one step is taken forward or back, so the day must lie in the shown month or a
            // neighbouring one.
            page.findViewById(shown < day.getYear() * 12 + day.getMonthValue() ? R.id.next_month_tv : R.id.before_month_tv).performClick();
            idle(1200);
        }
        // getWeekdayOfMonth is used as the number of grid cells before day 1; if that is 3, day 5
        // sits at position 3+5-1=7.
        int position = new SpecialCalendar().getWeekdayOfMonth(day.getYear(), day.getMonthValue()) + day.getDayOfMonth() - 1;
        // A fresh view for the position is built from the adapter and its item_view clicked, so
        // the cell need not be on screen.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.item_view).performClick();
        // the page filters the list for the day 1000 ms later; the list itself is the server's
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1200));
        // The wait is not asserted; callers check the list themselves.
        waitFor(() -> !orgs(page).isEmpty(), 8000);
    }

    static List<String> orgs(View page) {
        RecyclerView list = page.findViewById(R.id.org_listview);
        // Names come from the adapter's data, not from rendered rows, so off-screen organisations
        // count too.
        return ((OrglistAdapter) list.getAdapter()).getData().stream().map(OrgBean::getName).collect(Collectors.toList());
    }

    /** Books the first organisation on the calendar's day, as far as the submit screen. */
    static SubscribSubmitActivity bookFirst(SubscribeActivity booking, View page) {
        // The first row's subscribe button is used, so the result depends on the list's order for
        // the chosen day.
        row(page.findViewById(R.id.org_listview), 0).findViewById(R.id.org_list_subscrib).performClick();
        return AppDriver.next(booking, SubscribSubmitActivity.class);
    }

    @Test
    public void bookingFromTheHubIsSubmittedListedAndCancelled() throws Exception {
        SubscribeActivity booking = openBooking(openHub("13800000001"));
        View page = fragment(booking, OnlineSubscribeFragment.class).getView();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        pickDay(page, tomorrow);
        // ISO day-of-week values: Monday is 1 and Sunday is 7.
        int weekday = tomorrow.getDayOfWeek().getValue();
        List<String> expected = new ArrayList<>(Arrays.asList("天津市职工心理咨询中心"));
        // Odd weekdays below 7 (Mon, Wed, Fri) expect the first second organisation, even ones
        // (Tue, Thu, Sat) the other; for Sunday 7 is odd but not below 7, both branches fail and
        // null is added.
        expected.add(weekday % 2 == 1 && weekday < 7 ? "河西区心灵驿站" : weekday < 7 ? "滨海新区职工心理服务站" : null);
        // Removing null leaves only the centre on Sundays.
        expected.remove(null);
        assertEquals(expected, orgs(page));

        SubscribSubmitActivity submit = bookFirst(booking, page);
        View form = submit.getWindow().getDecorView();
        GridView slots = form.findViewById(R.id.time_group);
        // Both the four time slots and the enabled submit button have to arrive before the form is
        // used.
        assertTrue(waitFor(() -> slots.getAdapter().getCount() == 4 && form.findViewById(R.id.btn_add).isEnabled(), 8000));
        assertEquals("职工小王", shown(form, R.id.subs_name));
        pick(form.findViewById(R.id.consult_selectage), "18-30岁");
        pick(form.findViewById(R.id.subs_type), "职场人际");
        type(form, R.id.subs_question, "和组长相处困难");
        type(form, R.id.sos_phone, "13800000001");
        form.findViewById(R.id.btn_add).performClick();
        // The emergency number may not equal the booking number; this is checked before the time
        // slot.
        assertEquals("紧急联系人号码与预约号码不能一致", toast());
        type(form, R.id.sos_phone, "13900000001");
        form.findViewById(R.id.btn_add).performClick();
        assertEquals("请选择预约时间", toast());
        // An item click at position 3 with no view selects the fourth slot through the grid's
        // click listener.
        slots.performItemClick(null, 3, 3);
        form.findViewById(R.id.btn_add).performClick();
        assertTrue(waitFor(() -> "提交成功".equals(toast()), 8000));
        // Success also closes the submit screen.
        assertTrue(submit.isFinishing());

        // The same day again: the slot is full now, and one booking a day is the limit.
        SubscribSubmitActivity again = bookFirst(booking, page);
        View form2 = again.getWindow().getDecorView();
        assertTrue(waitFor(() -> form2.findViewById(R.id.top_tip).getVisibility() == View.VISIBLE, 8000));
        assertFalse(form2.findViewById(R.id.btn_add).isEnabled());
        // A second booking for the same day opens blocked, with the existing booking named in the
        // tip.
        assertTrue(shown(form2, R.id.top_tip).endsWith("已有预约，每天仅可预约一次"));
        GridView slots2 = form2.findViewById(R.id.time_group);
        assertTrue(waitFor(() -> slots2.getAdapter().getCount() == 4, 8000)); // the day's slots, their own answer
        // The slot label shows booked over capacity, now 1/1, so tapping it only toasts that it is
        // full.
        assertEquals("15:00-16:00【1/1】", ((TextView) slots2.getAdapter().getView(3, null, slots2).findViewById(R.id.time_tv)).getText().toString());
        slots2.performItemClick(null, 3, 3);
        assertEquals("本时段已预约满", toast());

        booking.findViewById(R.id.psylogic_my_consult).performClick();
        RecyclerView mine = fragment(booking, MyPsylogicSubscribFragment.class).getView().findViewById(R.id.myconsult_listview);
        // Four bookings are listed: the new one plus three the backend already holds.
        assertTrue(waitFor(() -> mine.getAdapter().getItemCount() == 4, 8000));
        // The title starts with the booking day in ISO form, as LocalDate's toString gives it.
        assertEquals(tomorrow + " 15:00 前到达预约机构", shown(row(mine, 0), R.id.item_mysubscrib_title));
        assertEquals("待赴约", shown(row(mine, 0), R.id.item_mysubscrib_status));
        row(mine, 0).findViewById(R.id.item_mysubscrib_root).performClick();
        // The intent is taken instead of using next() so the same intent can be passed to
        // receiveResult below.
        Intent opened = shadowOf(booking).getNextStartedActivity();
        MySubscribDetailActivity detail = Robolectric.buildActivity(MySubscribDetailActivity.class, opened).setup().get();
        View shownDetail = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> "022-23300001".equals(shown(shownDetail, R.id.psy_subscrib_detail_phone)), 8000));
        assertEquals("天津市和平区南京路188号工会大厦5层", shown(shownDetail, R.id.psy_subscrib_detail_add));

        shownDetail.findViewById(R.id.psy_subscrib_detail_cancel).performClick();
        AppDriver.click(AppDriver.dialog(), R.id.tv_yes);
        assertTrue(waitFor(detail::isFinishing, 8000));
        // Cancelling ends the detail screen with result code 777.
        assertEquals(777, shadowOf(detail).getResultCode());
        // Feeding that result back to the booking screen is what makes its list reload with the
        // cancelled status.
        shadowOf(booking).receiveResult(opened, 777, null);
        assertTrue(waitFor(() -> "已撤销".equals(shown(row(mine, 0), R.id.item_mysubscrib_status)), 8000));
    }

    @Test
    public void guestConsultsUnderTheSmsCheckedPhoneFromTheHomeGrid() throws Exception {
        // No login here: the home grid's tile asks for a phone check first.
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        tap(main.getWindow().getDecorView(), "心理咨询");
        View check = AppDriver.dialog().getWindow().getDecorView();
        type(check, R.id.account_et_register_fragment, "13800000009");
        check.findViewById(R.id.code_tv_registre_fragment).performClick();
        View picture = AppDriver.dialog().getWindow().getDecorView();
        // The picture code is read from PicCodeUtils, so the test enters whatever code it
        // currently holds.
        type(picture, R.id.code_edit, PicCodeUtils.getInstance().getCode());
        picture.findViewById(R.id.code_submit).performClick();
        UserApi users = BackendServer.shared().users();
        // The SMS code is read from the fake user service once it has been issued for this number.
        assertTrue(waitFor(() -> users.smsCode("13800000009") != null, 8000));
        type(check, R.id.code_et_register_fragment, users.smsCode("13800000009"));
        check.findViewById(R.id.confirm_tv).performClick();
        Object[] started = new Object[1];
        // The one-element array lets the lambda store the activity it finds; it keeps trying until
        // the consult screen has started.
        assertTrue(waitFor(() -> (started[0] = AppDriver.next(main, OnlineConsultActivity.class)) != null, 8000));
        OnlineConsultActivity online = (OnlineConsultActivity) started[0];

        View form = fragment(online, OnlineConsultFragment.class).getView();
        assertTrue(waitFor(() -> form.findViewById(R.id.btn_add).isEnabled(), 8000));
        assertEquals("13800000009", shown(form, R.id.consult_phone));
        // The phone field is locked to the verified number.
        assertFalse(form.findViewById(R.id.consult_phone).isEnabled());
        form.findViewById(R.id.btn_add).performClick();
        // A guest has no profile, so an empty name is the first thing rejected.
        assertEquals("姓名不能为空", toast());
        type(form, R.id.consult_name, "访客");
        pick(form.findViewById(R.id.consult_selectsex), "女");
        sendConsult(form, "访客的问题");
        assertTrue(waitFor(() -> "提交成功，24小时内将给您回复".equals(toast()), 8000));
        // The phone survives the form reset that follows a successful send.
        assertEquals("13800000009", shown(form, R.id.consult_phone));

        online.findViewById(R.id.psylogic_my_consult).performClick();
        RecyclerView mine = fragment(online, MyPsylogicConsultFragment.class).getView().findViewById(R.id.myconsult_listview);
        // A fresh guest has just this one consultation.
        assertTrue(waitFor(() -> mine.getAdapter().getItemCount() == 1, 8000));
        assertEquals("标题：访客的问题", shown(row(mine, 0), R.id.item_myconsult_title));
    }

    @Test
    public void bookingBranches() throws Exception {
        // Refusing the statement closes the booking screen.
        PsylogicalMainActivity hub = openHub("13800000002");
        hub.findViewById(R.id.xlzx_subscrib_root).performClick();
        SubscribeActivity refused = AppDriver.next(hub, SubscribeActivity.class);
        // Declining the statement finishes the booking screen without using it.
        AppDriver.click(AppDriver.dialog(), R.id.tv_no);
        assertTrue(refused.isFinishing());

        SubscribeActivity booking = openBooking(hub);
        View page = fragment(booking, OnlineSubscribeFragment.class).getView();
        // A day more than a week ahead is not bookable.
        pickDay(page, LocalDate.now().plusDays(10));
        row(page.findViewById(R.id.org_listview), 0).findViewById(R.id.org_list_subscrib).performClick();
        // The organisation still lists, but booking it is refused with a toast and no submit
        // screen starts.
        assertTrue(toast().startsWith("所选日期不可预约"));
        assertEquals(null, AppDriver.next(booking, SubscribSubmitActivity.class));

        // The organisation's details, and booking from them; three missed bookings bar this user.
        pickDay(page, LocalDate.now().plusDays(2));
        row(page.findViewById(R.id.org_listview), 0).findViewById(R.id.org_list_detail).performClick();
        Dialog details = AppDriver.dialog();
        assertEquals("022-23300001", shown(details.getWindow().getDecorView(), R.id.org_detail_phone));
        AppDriver.click(details, R.id.org_detail_subscrib);
        // Booking from the detail dialog closes it before the submit screen opens.
        assertFalse(details.isShowing());
        SubscribSubmitActivity submit = AppDriver.next(booking, SubscribSubmitActivity.class);
        View form = submit.getWindow().getDecorView();
        assertTrue(waitFor(() -> form.findViewById(R.id.top_tip).getVisibility() == View.VISIBLE, 8000));
        // This account has three missed bookings, so its submit form opens blocked.
        assertEquals("您已爽约3次，暂停预约服务", shown(form, R.id.top_tip));
        assertFalse(form.findViewById(R.id.btn_add).isEnabled());

        // My bookings: the missed ones, which can't be cancelled.
        booking.findViewById(R.id.psylogic_my_consult).performClick();
        RecyclerView mine = fragment(booking, MyPsylogicSubscribFragment.class).getView().findViewById(R.id.myconsult_listview);
        assertTrue(waitFor(() -> mine.getAdapter().getItemCount() == 3, 8000));
        assertEquals("爽约", shown(row(mine, 0), R.id.item_mysubscrib_status));
        row(mine, 0).findViewById(R.id.item_mysubscrib_root).performClick();
        MySubscribDetailActivity detail = AppDriver.next(booking, MySubscribDetailActivity.class);
        assertEquals("爽约", shown(detail.getWindow().getDecorView(), R.id.psy_subscrib_detail_title));
        // A missed booking's detail hides the cancel button.
        assertEquals(View.GONE, detail.findViewById(R.id.psy_subscrib_detail_cancel).getVisibility());
    }
}
