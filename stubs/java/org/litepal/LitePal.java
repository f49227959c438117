/* Stand-in for LitePal 1.x (org.litepal), which no registry here serves: only the members that the app
   calls, storing for real in SQLite. */
package org.litepal;

import android.content.Context;

/**
 * Keeps the application context from which {@link org.litepal.tablemanager.Connector} opens the
 * database described by assets/litepal.xml.
 */
public class LitePal {

    private static Context context;

    /** Called from Application.onCreate. A new context (as in each Robolectric test) makes the next use reopen the database. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        LitePal.context = app != null ? app : context;
    }

    /** Internal: the context given to initialize. */
    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return context;
    }
}
