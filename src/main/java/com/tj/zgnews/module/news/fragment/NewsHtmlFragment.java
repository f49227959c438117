/*
 * Shows a channel whose content is a web page. initView sets up the WebView, exposes this fragment
 * to page scripts as "szbListener", and loads the channel link; on its first call, init loads the
 * link once more when it is non-empty. Page scripts call doshare to open a share sheet, optionally
 * fixed to one platform, and JavaScript alerts appear as native dialogs that must be confirmed.
 */
package com.tj.zgnews.module.news.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tj.zgnews.R;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.module.news.NewsBaseFragment;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.StringUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;

public class NewsHtmlFragment extends NewsBaseFragment {

    @BindView(R.id.webview_id)
    WebView mywebview;

    private NewsChannelBean channelbean;
    private int position;

    public static final NewsHtmlFragment newInstance(int position, NewsChannelBean bean) {
        NewsHtmlFragment fragment = new NewsHtmlFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");
        WebSettings ws = mywebview.getSettings();

        //设置User-agent
        String ua = ws.getUserAgentString();
        LogUtils.i("ua-->" + ua);
        // Appends a fixed marker straight after the default user agent with no separator, so the
        // server sees it in every request from this WebView.
        String newUa = ua + "TianJinZhiGong";
        ws.setUserAgentString(newUa);
        LogUtils.i("ua-->" + ws.getUserAgentString());
        ws.setDisplayZoomControls(false);//不显示webview缩放按钮

        //如果访问的页面中有Javascript，则不按定把该权限打开
        ws.setJavaScriptEnabled(true);
        // Scripts are needed for the page and for doshare, while access to local files stays off.
        ws.setAllowFileAccess(false);
        ws.setSupportZoom(true);//支持缩放
        ws.setBuiltInZoomControls(true);//原网页基础上缩放

        //任意比例缩放
        ws.setUseWideViewPort(true);
        // With the wide viewport and overview mode the page fits the screen width, and a text zoom
        // of 100 keeps its text size independent of the system font setting.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);
        ws.setTextZoom(100);


        //子线程
        mywebview.addJavascriptInterface(this, "szbListener");
        // Only methods marked @JavascriptInterface, here doshare, can be called by the page. The
        // empty WebViewClient keeps link navigation inside this WebView.
        mywebview.setWebViewClient(new WebViewClient() {
        });

        mywebview.setWebChromeClient(new MyWebChromeClient());
        mywebview.loadUrl(channelbean.getLink());
    }

    private boolean firstload = true;

    /**
     * The firstload flag limits this reload to one call, and only when channelbean is set and its
     * link is not empty.
     */
    @Override
    public void init() {
        if (channelbean != null && !StringUtils.isEmpty(channelbean.getLink()) && firstload) {
            firstload = false;
            mywebview.loadUrl(channelbean.getLink());
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    private String mTitle;

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * Fallbacks: an empty image URL uses a fixed logo image, and an empty description uses a fixed
     * text. A platform of "QQ", "Wechat", "Moment" or "Weibo" fixes the target, and any other
     * value leaves it unset; success and failure show a toast and cancel does nothing.
     */
    @JavascriptInterface
    public void doshare(String title, String description, String imageurl, String linkurl, String platform) {

        final OnekeyShare oks = new OnekeyShare();
        if (!StringUtils.isEmpty(imageurl)) {
            oks.setImageUrl(imageurl);
        } else {
            oks.setImageUrl("https://app.example/download/logo.png");
        }
        oks.setTitleUrl(linkurl);
        if (!TextUtils.isEmpty(description)) {
            oks.setText(description);
        } else {
            oks.setText("知工");
        }
        oks.setTitle(title);
        oks.setUrl(linkurl);

        if ("QQ".equals(platform)) {
            oks.setPlatform(QQ.NAME);
        } else if ("Wechat".equals(platform)) {
            oks.setPlatform(Wechat.NAME);
        } else if ("Moment".equals(platform)) {
            oks.setPlatform(WechatMoments.NAME);
        } else if ("Weibo".equals(platform)) {
            oks.setPlatform(SinaWeibo.NAME);
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                TUtils.toast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TUtils.toast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        oks.disableSSOWhenAuthorize();//关闭sso授权
        oks.show(activity);
    }

    @Override
    public int setMyContentView() {
        return R.layout.news_html_fragment;
    }

    //webView使用alert弹框处理
    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Returning true tells the WebView the alert is handled; the dialog cannot be cancelled,
         * so only OK closes it, and OK confirms the JsResult so the page script can continue.
         */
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
}
