/* Stand-in for the Youzan x5 SDK (com.youzan.androidsdk.event), which no registry here serves: only
   the members that the app calls. */
package com.youzan.androidsdk.event;

import android.content.Context;

/** The shop page asks for the user; needLogin is true when the page cannot go on without a login. */
public abstract class AbsAuthEvent implements Event {

    public abstract void call(Context context, boolean needLogin);
}
