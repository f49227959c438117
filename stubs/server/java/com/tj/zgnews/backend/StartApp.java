/* Part of the backend stand-in's harness (see BackendServer): the start run of README. With the
   stand-in listening (BackendFirst starts it before the application), it opens the app from its
   launcher as a first-time user, writes a PNG of each screen it reaches to target/screens/ and
   prints what the stand-in answered. Run it with
   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false */
package com.tj.zgnews.backend;

import android.view.View;

import com.tj.zgnews.R;
import com.tj.zgnews.module.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + BackendServer.shared().url());
        AppDriver.ScreenRecorder recorder = (activity, name) -> {
            File file = AppDriver.screenshot(activity, name);
            System.out.println("screen: " + file.getAbsolutePath());
            return file;
        };
        MainActivity main = AppDriver.firstStart(recorder);
        // the update offer covers the main screen: shot once, then put off
        View decor = main.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.text(decor, "立即升级") != null, 8000);
        recorder.shoot(main, "main_update_offer");
        AppDriver.text(decor, "稍后再说").performClick();
        AppDriver.waitFor(() -> AppDriver.text(decor, "立即升级") == null, 8000);
        // a row of each tab's list (news, news, e-paper, video, tiles, tiles), which load after a
        // delay; the Me tab has none
        int[] rows = {R.id.newsitem_title, R.id.newsitem_title, R.id.ll_newspager_id, R.id.newsitem_title,
                R.id.tv_tile_item_life, R.id.tv_tile_item_life, View.NO_ID};
        for (int tab = 0; tab < 7; tab++) {
            main.selectTab(tab);
            int row = rows[tab];
            AppDriver.waitMovingClock(() -> row == View.NO_ID || AppDriver.find(decor, v -> v.getId() == row
                    && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) != null, 8000);
            recorder.shoot(main, tab == 0 ? "main_home" : "main_tab" + tab);
        }
        for (String answer : BackendServer.shared().answers()) {
            System.out.println("stand-in answered: " + answer);
        }
    }
}
