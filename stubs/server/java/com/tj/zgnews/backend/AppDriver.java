/* Part of the backend stand-in's harness (see BackendServer): drives the app on its host,
   Robolectric, as a user would, for the start run (StartApp) and the tests. */
package com.tj.zgnews.backend;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.tj.zgnews.R;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AppDriver {

    /** Runs the main looper for ms milliseconds of real time, letting replies arrive. */
    public static void idle(long ms) {
        waitFor(() -> false, ms);
    }

    /** Runs the main looper until the condition holds or ms milliseconds have passed. */
    public static boolean waitFor(BooleanSupplier condition, long ms) {
        return waitFor(condition, ms, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** Whether the stand-in has answered each route since its first n answers (BackendServer.answers()). */
    public static boolean answered(int n, String... routes) {
        java.util.List<String> answers = BackendServer.shared().answers();
        return java.util.Arrays.stream(routes).allMatch(r -> answers.subList(n, answers.size()).contains("200 " + r));
    }

    /** As waitFor, the looper's clock moving on with the waiting (for what the app posts delayed). */
    public static boolean waitMovingClock(BooleanSupplier condition, long ms) {
        return waitFor(condition, ms, () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)));
    }

    private static boolean waitFor(BooleanSupplier condition, long ms, Runnable step) {
        long deadline = System.currentTimeMillis() + ms;
        while (true) {
            step.run();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The first view in the tree of root (itself included) that passes the test, or null. */
    public static View find(View root, java.util.function.Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The TextView under root that shows exactly the text, or null. */
    public static android.widget.TextView text(View root, String text) {
        return (android.widget.TextView) find(root, v -> v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString()));
    }

    /** The text of the last toast shown (after the looper has run a moment), or null. */
    public static String toast() {
        idle(50);
        android.widget.Toast last = org.robolectric.shadows.ShadowToast.getLatestToast();
        return last == null ? null : ((android.widget.TextView) last.getView().findViewById(R.id.message)).getText().toString();
    }

    /** Runs the IntentServices that the app started, as the platform would, on this thread. */
    public static void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                @SuppressWarnings("unchecked")
                IntentService service = Robolectric.buildIntentService((Class<IntentService>) type, intent).create().get();
                Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                handle.invoke(service, intent);
            }
        }
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(50);
    }

    /**
     * A fresh install: the host gives each test a new application and empty storage, but keeps
     * the app's static singletons, so the settings singleton is made anew; and ButterKnife's click
     * guard, which a click re-opens through a main-looper task that a test may leave unrun, is
     * opened. The stand-in starts again from its seed data too.
     */
    public static void freshInstall() throws Exception {
        BackendServer.shared().reset();
        java.lang.reflect.Field guard = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.set(null, true);
        for (String field : new String[]{"mSPutil", "sp"}) {
            java.lang.reflect.Field f = com.tj.zgnews.utils.SPUtil.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * Logs in through the app's login screen with a user of the stand-in (seed/users.json), and
     * returns the login screen once it closes on the app's login, or after 8 s (a refused login
     * leaves it open).
     */
    public static com.tj.zgnews.module.personal.acticity.LoginActivity login(String mobile, String password) {
        com.tj.zgnews.module.personal.acticity.LoginActivity login =
                Robolectric.buildActivity(com.tj.zgnews.module.personal.acticity.LoginActivity.class).setup().get();
        idle(50);
        ((android.widget.EditText) login.findViewById(R.id.account_et_login_fragment)).setText(mobile);
        ((android.widget.EditText) login.findViewById(R.id.pw_et_login_fragment)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox_id)).setChecked(true);
        login.findViewById(R.id.btn_login_fragment).performClick();
        waitFor(login::isFinishing, 8000);
        return login;
    }

    /** The welcome screen that launch opened last. */
    private static org.robolectric.android.controller.ActivityController<WelcomeActivity> launched;

    /** Opens the app from its launcher icon, the permissions granted. */
    public static WelcomeActivity launch() {
        BackendServer.shared();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        launched = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup();
        idle(100);
        return launched.get();
    }

    /** The screen that the activity started last, created and shown, or null. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent == null ? null : Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A first start: agree, read the permission note, swipe through the intro, enter. */
    public static MainActivity firstStart(ScreenRecorder recorder) throws Exception {
        WelcomeActivity welcome = launch();
        recorder.shoot(welcome, "welcome_agreement");
        click(dialog(), R.id.tv_yes);
        recorder.shoot(welcome, "welcome_permissions");
        click(dialog(), R.id.tv_yes);
        runStartedServices();
        android.support.v4.view.ViewPager pager = welcome.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null, 8000);
        recorder.shoot(welcome, "welcome_intro");
        pager.setCurrentItem(2);
        idle(50);
        welcome.findViewById(R.id.btn_guide_enter).performClick();
        MainActivity main = next(welcome, MainActivity.class);
        // the welcome screen has finished: destroyed, as the platform does, it stops its timer
        launched.pause().stop().destroy();
        idle(200);
        return main;
    }

    /** Writes PNGs of screens; the one that records nothing is NONE. */
    public interface ScreenRecorder {
        ScreenRecorder NONE = (activity, name) -> null;

        File shoot(Activity activity, String name) throws IOException;
    }

    /** Draws the activity, and a dialog shown over it, into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((width - top.getWidth()) / 2f, (height - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
