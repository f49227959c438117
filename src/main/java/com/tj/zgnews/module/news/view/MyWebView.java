/*
 * Wraps a WebView that shows a news detail page and bridges the page's JavaScript to native code.
 * The constructor inflates the layout and configures the settings: JavaScript, DOM storage, app
 * cache, a cache mode chosen from network state, and a text zoom taken from the saved text size.
 * getView then loads the URL and returns the root view. The object registers itself as the
 * "MediaList" JavaScript interface. Page scripts can therefore call its annotated methods, most of
 * which forward a message code to the supplied handler. When a page finishes loading, the page
 * reports its body height back through resize, which sizes the WebView. A load error hides the
 * WebView and notifies the hidewhile404 callback.
 */
package com.tj.zgnews.module.news.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.App;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.news.NewsDetailBean;
import com.tj.zgnews.module.news.activity.Album_Activity;
import com.tj.zgnews.module.news.activity.NewsDetailActivity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.NetWorkHelper;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyWebView implements View.OnClickListener {
    private TextView tv_writertitle_id;
    /**
     * Receives the numeric message codes this class posts; the owner decides what each code means.
     */
    private Handler handler;
    private Activity mActivity;
    private LinearLayout ll_root_id;
    private LinearLayout ll_404_id;
    private TextView refresh_id;
    private TextView error_id;
    private WebView webview;
    /**
     * Saved text size read at setup; setWebViewTextSize maps it to a zoom percentage.
     */
    private int textSize;
    /**
     * Called when a page load fails, after the WebView has been hidden.
     */
    private hidewhile404 myhide;
    private final SPUtil spu;
    private ImageView img_icon_id;
    private TextView tv_date_id;
    private ImageView img_subscribe_id;
    private ImageView img_remove_subscribe_id;
    private View root;
    private boolean isPraise = false;
    private boolean isDownPraise = false;
    private PlayListener listener;

    public static MyWebView instance(NewsDetailActivity activity, NewsDetailBean newsdetail, String url,
                                     hidewhile404 myhide, Handler handler) {
        return new MyWebView(activity, newsdetail, url, myhide, handler);
    }

    public String getWebviewUrl() {
        return webview.getUrl();
    }

    public boolean canGoBack() {
        return webview.canGoBack();
    }

    /**
     * Steps back only when history exists, so calling it on the first page does nothing.
     */
    public void goback(){
        if (webview.canGoBack()){
            webview.goBack();
        }
    }

    public MyWebView(Activity activity, NewsDetailBean newsdetail, String url, hidewhile404 myhide, Handler handler) {
        this.myhide = myhide;
        this.mActivity = activity;
        this.handler = handler;
        spu = SPUtil.getInstance();
        initView(newsdetail, url);
    }

    /**
     * Loads the URL again on every call, so call it once after construction to start the page.
     */
    public View getView(String url) {
        LogUtils.i("url5-->" + url);
        webview.loadUrl(url);
        return root;
    }

    public WebView getWebview() {
        return webview;
    }

    private void initView(final NewsDetailBean newsdetail, String url) {
        textSize = spu.getTextSize();
        root = mActivity.getLayoutInflater().inflate(R.layout.view_my_webview, null);
        webview = (WebView) root.findViewById(R.id.webview_id);
        ll_root_id = (LinearLayout) root.findViewById(R.id.ll_root_id);
        img_icon_id = (ImageView) root.findViewById(R.id.img_icon_id);
        tv_writertitle_id = (TextView) root.findViewById(R.id.tv_writertitle_id);
        tv_date_id = (TextView) root.findViewById(R.id.tv_date_id);
        img_subscribe_id = (ImageView) root.findViewById(R.id.img_subscribe_id);
        img_remove_subscribe_id = (ImageView) root.findViewById(R.id.img_remove_subscribe_id);
        // 加载错误页面布局
        ll_404_id = (LinearLayout) root.findViewById(R.id.ll_404_id);
        refresh_id = (TextView) root.findViewById(R.id.refresh_id);
        error_id = (TextView) root.findViewById(R.id.error_id);
        refresh_id.setOnClickListener(this);
        error_id.setOnClickListener(this);
        // webView布局
        webview.setPictureListener(new WebView.PictureListener() {
            int previousHeight;

            @Override
            public void onNewPicture(WebView view, Picture picture) {
                int height = view.getContentHeight();

                if (previousHeight != height) {
                    previousHeight = height;
                    LogUtils.e("WebView height" + height);
                } else {
                    return;
                }
            }
        });
        WebSettings webSettings = webview.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        //设置Web视图
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置本地存储
        webSettings.setDomStorageEnabled(true);
        // 缓存
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCachePath(App.getInstance().getAllDiskCacheDir());
        // Appends a fixed suffix directly to the default user agent, with no separating space.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "TianJinZhiGong");
        // Exposes this object to page scripts as window.MediaList. Only the methods annotated with
        // @JavascriptInterface are callable from the page.
        webview.addJavascriptInterface(this,"MediaList");  // 声明js接口
        // These script calls run against whatever is loaded at this point, which is before getView
        // loads the URL. They are repeated after each page finishes loading.
        webview.loadUrl("javascript:playNews()");
        // 每次进入判断用户的登录状态
        webview.loadUrl("javascript:checkLogin()");
        // 用户在没有关注的情况下点击跳转我的关注
        webview.loadUrl("javascript:goMediaList()");
        // 隐藏水平滚动条
        webview.setHorizontalScrollBarEnabled(false);
        // 隐藏竖滚动条
        webview.setVerticalScrollBarEnabled(false);
        // 如果网络连接的话，缓存的使用根据的就是默认模式
        if (NetWorkHelper.isNetConnected(mActivity)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没有网络的情况下只加载 本地已经缓存的数据显示，没有图片则不显示
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        webSettings.setAllowFileAccess(true);
        setWebViewTextSize(textSize);
        // This override calls super first. As a result, MyWebViewClient's onPageFinished (handler
        // message and height request) runs before the page functions are invoked.
        webview.setWebViewClient(new MyWebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl("javascript:playNews()");
                // 每次进入判断用户的登录状态
                view.loadUrl("javascript:checkLogin()");
                // 用户在没有关注的情况下点击跳转我的关注
                view.loadUrl("javascript:goMediaList()");
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                //  网页标题：title
                super.onReceivedTitle(view, title);
                LogUtils.i("webview-->finish5");
            }
        });
    }



    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs containing "qq.com" are handed to another app through an ACTION_VIEW intent,
            // and every other URL loads in this WebView. Returning true stops the WebView from
            // also loading the URL itself.
            if (url.contains("qq.com")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                mActivity.startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // Posts message code 276 so the owner learns the page has finished loading.
            handler.sendEmptyMessage(276);
            LogUtils.i("webview-->finish");
            LogUtils.e(url);
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // 必须写代码  否则计算不出来webview的高度
            webview.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // webview的高度
            LogUtils.e("webview height:" + webview.getMeasuredHeight());
            webview.loadUrl("javascript:MediaList.resize(document.body.getBoundingClientRect().height)");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.i("webview-->finish3");
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.i("webview-->error");
            // The WebView stays hidden until the refresh view is tapped, which makes it visible
            // again and reloads it.
            webview.setVisibility(View.GONE);
            // 回调通知页面加载出错
            myhide.hide();
        }

    }

    public interface hidewhile404 {
        void hide();
    }

    /**
     * Page scripts call this off the UI thread, so the layout change is posted to the UI thread.
     * The height in CSS pixels is scaled by density, plus 30px. For example, 500 at density 3
     * gives 1530px, and the width is always the full screen width.
     */
    @JavascriptInterface
    public void resize(final float height) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webview.setLayoutParams(new RelativeLayout.LayoutParams(
                        mActivity.getResources().getDisplayMetrics().widthPixels,
                        (int) (height * mActivity.getResources().getDisplayMetrics().density) + 30));
            }
        });
    }

    private void setWebViewTextSize(int textSize) {
        LogUtils.e("setWebViewTextSize 字体-->2" + textSize);
        WebSettings webSettings = webview.getSettings();
        // Saved size 14 maps to 80% zoom, 18 to 115%, and any other value to 100%. The page is
        // then asked to report its height again, because zoom changes that height.
        switch (textSize) {
            case 14:
                webSettings.setTextZoom(80);
                break;
            case 18:
                webSettings.setTextZoom(115);
                break;
            default:
                webSettings.setTextZoom(100);
                break;
        }
        webview.loadUrl("javascript:MediaList.resize(document.body.getBoundingClientRect().height)");
    }

    /** 取消关注用户 */
    private void removeFocusUser(String mediaid) {
        Map<String, String> paramsMap = new HashMap<>();
        if (spu.getUser() != null) {
            paramsMap.put("uid", spu.getUser().getUid());
        }
        paramsMap.put("device", DeviceUtils.getMyUUID(mActivity));
        paramsMap.put("focusid", mediaid);
        // 加载数据
        Factory.provideHttpService().removeFocusUser(ParamUtils.getRequestParam(paramsMap))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        if ("200".equals(baseEntity.code)) {
                            img_subscribe_id.setVisibility(View.VISIBLE);
                            img_remove_subscribe_id.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /** 关注用户 */
    private void focusUser(String mediaid) {
        Map<String, String> paramsMap = new HashMap<>();
        if (spu.getUser() != null) {
            paramsMap.put("uid", spu.getUser().getUid());
        }
        paramsMap.put("device", DeviceUtils.getMyUUID(mActivity));
        paramsMap.put("focusid", mediaid);
        paramsMap.put("type", "0");
        // 加载数据
        Factory.provideHttpService().focusUser(ParamUtils.getRequestParam(paramsMap))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        if ("200".equals(baseEntity.code)) {
                            img_subscribe_id.setVisibility(View.GONE);
                            img_remove_subscribe_id.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    // 分享
    @JavascriptInterface
    public void shareTo(String title) {
        LogUtils.i("JavascriptInterface-->666");
        // Each of the four recognised titles maps to a code from 800 to 803, in the order checked.
        // Any other title, including null, sends 0.
        int what = 0;
        if ("Moment".equals(title)) {
            what = 800;
        } else if ("Wechat".equals(title)) {
            what = 801;
        } else if ("Weibo".equals(title)) {
            what = 802;
        } else if ("QQ".equals(title)) {
            what = 803;
        }
        handler.sendEmptyMessage(what);
    }

    //js通信接口
    @JavascriptInterface
    public void openImages(String img, String imglist) {
        LogUtils.i("img--1>" + img);
        LogUtils.i("img--2>" + imglist);
        int position = 0;
        ArrayList<String> list = new ArrayList<>();
        String[] allimgs = imglist.split(",");
        for (int i = 0; i < allimgs.length; i++) {
            list.add(allimgs[i]);
            LogUtils.e("img----" + allimgs[i]);
            if (allimgs[i].equals(img)) {
                position = i;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("from", "news");
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("imags", list);
        intent.setClass(mActivity, Album_Activity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Only the refresh view is handled here. It undoes the error state by showing the WebView
     * again and reloading the page.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_id:
                webview.setVisibility(View.VISIBLE);
                webview.reload();
                break;
        }
    }

    /**
     * Injects a script that sets an onclick on every img element of the current page. Each click
     * calls window.MediaList.openImage with the image's src.
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "    objs[i].onclick=function() " +
                "    { " +
                "        window.MediaList.openImage(this.src); " +
                "    }  " +
                "}" +
                "})()");
    }

    /** 设置播放点击监听 */
    public void setOnPlayClickListener(PlayListener listener) {
        this.listener = listener;
    }

    public interface PlayListener {
        void playMM();
    }

    /**
     * Posts message code 666 for the owner to handle.
     */
    @JavascriptInterface
    public void playContent() {
        LogUtils.i("JavascriptInterface-->666");
        handler.sendEmptyMessage(666);
    }

    /**
     * Posts message code 777 for the owner to handle.
     */
    @JavascriptInterface
    public void checkUserLogin() {
        LogUtils.i("JavascriptInterface-->777");
        handler.sendEmptyMessage(777);
    }

    /**
     * Opens the subscribe detail page for the given media id and name, passing "1".
     */
    @JavascriptInterface
    public void goForMediaList(String mediaid, String medianame) {
        LogUtils.i("JavascriptInterface-->" + mediaid + "-->" + medianame);
        PageCtrl.start2SubscribeDetailActivity(mActivity, mediaid, medianame, "1");
    }

}
