/*
 * Hosts a web meeting page in an X5 WebView, and the page gets the camera and microphone only when
 * the request comes from the meeting address's own scheme, host and port. initData configures the
 * view and loads the page, and MyWebChromeClient answers permission requests, page alerts and
 * full-screen video. customView and customViewCallback are the shared state for full-screen mode:
 * onShowCustomView fills them, and hideCustomView empties them, whether the page or goBack calls
 * it. The toolbar back button and the hardware back key both go through goBack, which leaves full
 * screen first, then steps back through page history, then closes the activity.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.zgnews.R;
import com.tj.zgnews.api.InterfaceJsonfile;
import com.tj.zgnews.app.ToolBarActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 云端职代会: the cloud workers' congress video meeting page. The caller has already been granted
 * RECORD_AUDIO and CAMERA, so the meeting page's camera/microphone requests are granted here; full-screen
 * video is shown in flVideo.
 */
public class WebRTCActivity extends ToolBarActivity {

    @BindView(R.id.flVideo)
    FrameLayout flVideo;
    @BindView(R.id.webview_id)
    WebView webView;
    @BindView(R.id.title_toolbar)
    TextView tvTitle;
    @BindView(R.id.tool_bar_close)
    TextView tool_bar_close;
    @BindView(R.id.showhelp_tool_bar)
    ImageView showhelp_tool_bar;

    /**
     * Non-null exactly while a full-screen view is shown inside flVideo; goBack and
     * onShowCustomView test it to know which mode is active.
     */
    private View customView;
    /**
     * Callback of the shown full-screen view; it is told once when that view is removed, then
     * cleared.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    public void initData() {
        setToolBarVisiable(true);
        tvTitle.setText("云端职代会");
        tool_bar_close.setVisibility(View.VISIBLE);
        showhelp_tool_bar.setVisibility(View.GONE);

        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setAllowFileAccess(true);
        // Lets the meeting's audio and video start without a tap on the page.
        ws.setMediaPlaybackRequiresUserGesture(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setUserAgent(ws.getUserAgentString() + "TianJinZhiGong");

        // An empty client keeps link loads inside this WebView instead of handing them to another
        // app.
        webView.setWebViewClient(new WebViewClient() {
        });
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.loadUrl(InterfaceJsonfile.YUNDUANZHIDAI);
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Any other origin is denied, so only the meeting site is granted the resources it
            // asks for.
            if (isMeetingOrigin(request.getOrigin())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // A second full-screen request while one is shown is refused at once by reporting it
            // hidden, so the first view and its callback stay the ones tracked.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customViewCallback = callback;
            flVideo.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            flVideo.setVisibility(View.VISIBLE);
            // The page is hidden rather than removed, so it keeps its state and comes back in
            // hideCustomView.
            webView.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult finalJsResult) {
            // The dialog cannot be cancelled, so OK is the only way out and confirm always runs,
            // releasing the page's waiting script; returning true tells the WebView the alert was
            // handled.
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finalJsResult.confirm();
                                }
                            })
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }
    }

    /**
     * Same-origin test against the configured meeting url. Example: take a meeting url with scheme
     * https, host h and no explicit port, so its port is -1. An origin with https, host H and no
     * port passes, because host case is ignored. The same origin with port 8443 fails on the port,
     * and one with scheme http fails on the scheme. A null origin, or a meeting url without a
     * host, gives false.
     */
    private boolean isMeetingOrigin(Uri origin) {
        Uri meeting = Uri.parse(InterfaceJsonfile.YUNDUANZHIDAI);
        return origin != null && meeting.getHost() != null
                && meeting.getHost().equalsIgnoreCase(origin.getHost())
                && TextUtils.equals(meeting.getScheme(), origin.getScheme())
                && meeting.getPort() == origin.getPort();
    }

    /**
     * Returns early when nothing is shown; the callback is cleared after it is told, so a later
     * call cannot notify it twice.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        flVideo.removeView(customView);
        flVideo.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        customView = null;
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_webrtc;
    }

    @OnClick({R.id.tool_bar_close, R.id.showhelp_tool_bar, R.id.ll_back})
    public void onViewClicked(View view) {
        // showhelp_tool_bar is bound but has no case here, so its click does nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                goBack();
                break;
            case R.id.tool_bar_close:
                finish();
                break;
        }
    }

    private void goBack() {
        if (customView != null) {
            hideCustomView();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press acts; held-key repeats fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the meeting page with a blank one so its media and scripts stop as the activity
        // closes.
        webView.loadUrl("about:blank");
    }
}
