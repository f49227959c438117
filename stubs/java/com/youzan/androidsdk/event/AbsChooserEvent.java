/* Stand-in for the Youzan x5 SDK (com.youzan.androidsdk.event), which no registry here serves: only
   the members that the app calls. */
package com.youzan.androidsdk.event;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/** The shop page wants a file chosen; the result goes back through YouzanBrowser.receiveFile. */
public abstract class AbsChooserEvent implements Event {

    public abstract void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException;
}
