/* Part of the backend stand-in's harness (see BackendServer): the start run of README. It starts
   the stand-in, points the app at it, opens the app from its launcher as a first-time user and
   writes a PNG of each screen it reaches to target/screens/. Run it with
   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false */
package com.tj.zgnews.backend;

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
        AppDriver.idle(500);
        recorder.shoot(main, "main_home");
        for (int tab = 1; tab < 7; tab++) {
            main.selectTab(tab);
            AppDriver.idle(700);
            recorder.shoot(main, "main_tab" + tab);
        }
    }
}
