/* Part of the backend stand-in's harness (see BackendServer): Robolectric calls this plug-in as it
   sets up each test's application state, before the application is created, so that the app's
   start-up calls in App.onCreate already find the stand-in listening. Listed in
   src/test/resources/META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin. */
package com.tj.zgnews.backend;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class BackendFirst implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        BackendServer.shared();
    }
}
