/*
 * Hosts a web app in the SDK's WebView, exposes this activity to page JavaScript as
 * "interfaceforoa", and hands file downloads to the system DownloadManager. onCreate registers a
 * receiver for finished downloads, and onDestroy unregisters it. initView asks the SDK to download
 * its browser core, and initData loads the page and installs the clients. When downloadBySystem
 * starts a download it stores the file name in the shared fileName field. When a download
 * finishes, the receiver looks up the file's path and opens PreviewActivity with that path and the
 * extension taken from fileName. Leaving the page works only through the toolbar back control,
 * because the system back key is ignored.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.TUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class OAWebviewActivity extends ToolBarActivity {
    @BindView(R.id.webview_id)
    WebView webView;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    /**
     * This is the start page. The back handler compares the current page against it.
     */
    private String url;
    DownloadCompleteReceiver receiver;
    /**
     * Written by every downloadBySystem call and read by the receiver when any download completes.
     */
    String fileName ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册下载完成广播接收器
        receiver = new DownloadCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The receiver stays registered until onDestroy, so only downloads that finish while this
        // activity exists reach the preview.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void initView() {
        super.initView();
        initQBs();
    }

    public void initQBs() {
     Log.e("jingyide","init");
        // The listener only logs the core's download and install progress, and nothing here waits
        // for it.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.e("jingyide", "onDownloadFinish: 内核下载结束");
            }

            @Override
            public void onInstallFinish(int i) {
                Log.e("jingyide", "onInstallFinish: 内核下载成功");
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.e("jingyide", "onDownloadProgress: 内核下载进度");
            }
        });
        TbsDownloader.startDownload(this);
    }
    @Override
    public void initData() {
        setToolBarVisiable(true);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            title_toolbar.setText(title);
        }
        WebSettings ws = webView.getSettings();
        LogUtils.i("htmlurl-->" + url);

        ws.setDisplayZoomControls(false);
        ws.setJavaScriptEnabled(true);
        //启用可访问文件
        ws.setAllowFileAccess(true);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setPluginsEnabled(true);//启用插件
        ws.setSupportZoom(true);//支持缩放页面
        ws.setBuiltInZoomControls(true); // 设置显示缩放按钮(wrap_content;match_parent)
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(true);
        String ua = ws.getUserAgentString();
        ws.setUserAgent(ua + "TianJinZhiGong");
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);
        // Passes this activity itself to page scripts, which can call methods marked
        // @JavascriptInterface such as hideorshowback.
        webView.addJavascriptInterface(this, "interfaceforoa");
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("jingyide", "shouldOverrideUrlLoading: " + url);
                // Returning the superclass result leaves every navigation to the default handling,
                // with the address only logged.
                return super.shouldOverrideUrlLoading(view,url);
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());



        // 设置下载回调
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Log.d("jingyide", "onDownloadStart");
                Log.d("jingyide", "url = "+url);
                downloadBySystem(url, contentDisposition, mimetype);

            }
        });
    }
    /**
     * 使用系统DownloadManager下载
     */
    private void downloadBySystem(final String url, String contentDisposition, String mimeType) {
        TUtils.toast("开始下载...");
        Log.d("jingyide","开始下载url ="+url);
        // 文件名
        String fileNameFromUrl = url.substring(url.lastIndexOf('/') + 1);

        int queryIndex = fileNameFromUrl.lastIndexOf('?');
        fileName = queryIndex >= 0 ? fileNameFromUrl.substring(0, queryIndex) : fileNameFromUrl;
        Log.d("jingyide","开始下载fileName ="+fileName);
        // 创建下载任务

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 允许媒体扫描，根据下载的文件类型被加入相册、音乐等媒体库
        request.allowScanningByMediaScanner();
        // 设置通知的显示类型，下载进行时和完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 允许计费流量的形式下载
        request.setAllowedOverMetered(true);
        request.setVisibleInDownloadsUi(true);
        request.setAllowedOverRoaming(true);
        // 允许下载的网路类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // Saves the file under the app's own external Downloads folder, using the name worked out
        // above.
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, fileName);

        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // The download id is only logged. The receiver does not compare it, so it acts on any
        // completion broadcast it is given.
        if (downloadManager != null) {
            long downloadId = downloadManager.enqueue(request);
            LogUtils.e("downloadId:{}", "" + downloadId);
        }
    }
    private class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.e("onReceive. intent:{}", intent!= null ? intent.toUri(0):null);
            if (intent != null) {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    // 获取下载任务的ID
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    LogUtils.e("downloadId:{}", "" + downloadId);
                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);

                    // The toast is shown only when the downloaded file is found.
                    if (downloadManager != null) {
                        // 获取下载的文件Uri
                        Uri fileUri = downloadManager.getUriForDownloadedFile(downloadId);
                        // 获取下载文件的MIME类型
                        String mimeType = downloadManager.getMimeTypeForDownloadedFile(downloadId);
                        if (fileUri != null) {
                            Toast.makeText(OAWebviewActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                            openDownloadedFileByTBS(getRealPathFromURI(fileUri), fileName);
                        }

                    }
                }
            }
        }
    }
/**
 * Reads the DATA column of the first row that the query returns for the URI. It expects a non-null
 * cursor with at least one row.
 */
private String getRealPathFromURI(Uri contentUri) {
        // 获取真实的文件路径
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String realPath = cursor.getString(column_index);
        cursor.close();
        return realPath;
    }
    /**
     * The slash block only prints a derived path, and filePath itself goes to the preview
     * unchanged. The extension is whatever follows the last dot, so "report.pdf" gives "pdf", and
     * a name with no dot gives the whole name. Any exception is printed, and then no preview
     * opens.
     */
    private void openDownloadedFileByTBS(String filePath, String fileName) {
        try {
            // 找到最后一个 "/" 的位置
            int lastIndexOfSlash = filePath.lastIndexOf("/");
            if (lastIndexOfSlash != -1) {
                // 获取路径中最后一个 "/" 之前的部分
                String extractedPath = filePath.substring(0, lastIndexOfSlash + 1);
                // 输出结果
                System.out.println("原始路径: " + filePath);
                System.out.println("新路径: " + extractedPath+fileName);
            } else {
                System.out.println("路径中没有斜杠。");
            }

            // 获取文件扩展名
            int lastIndexOfDot = fileName.lastIndexOf(".");
            String fileExt = fileName.substring(lastIndexOfDot + 1);
            Log.d("jingyide", "filePath= "+ filePath+", fileName ="+fileName);
            Log.d("jingyide", "fileExt= "+ fileExt);
            PreviewActivity.start(this, filePath, fileExt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks another app to view the file, granting it read access to the URI, and shows a toast
     * when no app can handle the type.
     */
    private void openDownloadedFile(Context context, Uri fileUri, String mimeType) {
        Intent openIntent = new Intent(Intent.ACTION_VIEW);
        openIntent.setDataAndType(fileUri, mimeType);
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // 启动第三方应用打开文件
            context.startActivity(openIntent);
        } catch (ActivityNotFoundException e) {
            // 没有应用可以打开该文件
            Toast.makeText(context, "没有应用可以打开该文件", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Shows page alerts as a dialog that cannot be cancelled, so OK always confirms the JsResult
     * and the script goes on.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult finalJsResult) {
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


    @Override
    public int setMyContentView() {
        return R.layout.activity_oahtml;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // On the listed detail pages, back steps through web history. On any other page,
                // it reloads the start URL, or finishes if that URL is already showing or no page
                // has loaded yet.
                if (webView.getUrl() != null && (webView.getUrl().contains("Article/receDetail") ||
                        webView.getUrl().contains("Article/sendDetail") ||
                        webView.getUrl().contains("Car/detail") ||
                        webView.getUrl().contains("Hall/hallApply") ||
                        webView.getUrl().contains("Hall/hallApplyDetail") ||
                        webView.getUrl().contains("Canteen/canteenMenu"))) {
                    // On a listed detail page with no history behind it, a press does nothing.
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    }
                } else {
                    // For example, with the start URL A: if A is showing, the screen finishes; if
                    // a page B that is not on the list is showing, A is loaded again and B's
                    // history is not used.
                    if (webView.getUrl() == null || webView.getUrl().equals(url)) {
                        finish();
                    } else {
                        webView.loadUrl(url);
                    }
                }
                break;
        }
    }

    /**
     * Loading a blank page after the activity starts closing stops any script or media the page is
     * still running.
     */
    @Override
    public void finish() {
        super.finish();
        webView.loadUrl("about:blank");
    }

    /**
     * Unregisters the receiver that onCreate registered. The null check covers the case where it
     * was never created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 注销广播
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * The empty body ignores the system back key, so only the ll_back control can navigate back or
     * close the screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Page scripts call this from a thread that is not the UI thread, so the toolbar change is
     * posted to the UI thread.
     */
    @JavascriptInterface
    public void hideorshowback(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setBackVisiable(show);
            }
        });
    }
}
