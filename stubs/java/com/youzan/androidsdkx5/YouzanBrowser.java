/* Stand-in for the Youzan x5 SDK (com.youzan.androidsdkx5), which no registry here serves: only the
   members that the app calls. A real X5 WebView that shows the shop pages as they are. The shop's JS
   bridge is not there, so the browser itself fires the subscribed events: after each http(s) page it
   loads, AbsStateEvent (the page is ready) and, until a token is synced into this browser,
   AbsAuthEvent with needLogin false (the page asks who the user is; browsing needs no login, and the
   user has bought nothing). AbsChooserEvent is never fired: no page asks for a file. */
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.event.Event;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {

    private final List<Event> events = new ArrayList<Event>();
    private YouzanToken token;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void subscribe(Event event) {
        events.add(event);
    }

    public void sync(YouzanToken token) {
        this.token = token;
        Log.i("YouzanBrowser", "sync " + token);
    }

    /** Hands a file-chooser result to the page; no page here waits for one, so it is dropped. */
    public void receiveFile(int requestCode, Intent data) {
    }

    @Override
    public void loadUrl(String url) {
        // A script runs on the page shown, which stays the page (as in the real browser).
        if (url != null && url.startsWith("javascript:")) {
            evaluateJavascript(url.substring("javascript:".length()), null);
            return;
        }
        super.loadUrl(url);
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            // Posted, as the page answers only after loading; by then the caller has subscribed.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    firePageEvents();
                }
            });
        }
    }

    private void firePageEvents() {
        for (Event event : new ArrayList<Event>(events)) {
            if (event instanceof AbsStateEvent) {
                ((AbsStateEvent) event).call(getContext());
            } else if (event instanceof AbsAuthEvent && token == null) {
                ((AbsAuthEvent) event).call(getContext(), false);
            }
        }
    }
}
