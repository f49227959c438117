/*
 * Bridges a news page's JavaScript to the native album. The page calls openImages, and the
 * activity given to the constructor then starts NewsAlbum_Activity with the image list, the tapped
 * index and the news detail bean.
 */
package com.tj.zgnews.utils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.tj.zgnews.model.news.NewsDetailBean;
import com.tj.zgnews.module.news.activity.NewsAlbum_Activity;

import java.util.ArrayList;

public class MyJavascriptInterface {

    private Activity context;
    private NewsDetailBean ndb;

    public MyJavascriptInterface(Activity context) {
        this.context = context;
    }

    public void setNewsDetailBean(NewsDetailBean ndb) {
        this.ndb = ndb;
    }

    public MyJavascriptInterface(Activity content, NewsDetailBean ndb) {
        this.context = content;
        this.ndb = ndb;
    }

    /**
     * The annotation exposes the method to page scripts once the object is added to a WebView, and
     * calls arrive on a WebView background thread rather than the UI thread.
     */
    @JavascriptInterface
    public void openImages(String Images, String currentImage) {
        int index = 0;
        // currentImage holds the comma-separated list and Images the tapped image, so Images "b"
        // with currentImage "a,b,c" gives position 1. With no match the position stays 0, and if
        // an image repeats the last match wins.
        String data[] = currentImage.split(",");
        ArrayList<String> imags = new ArrayList<String>();
        for (int i = 0; i < data.length; i++) {
            String img = data[i];
            LogUtils.e("img-->" + img);
            imags.add(img);
            if (img.equals(Images)) {
                index = i;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("from", "news");
        intent.putExtra("position", index);
        intent.putStringArrayListExtra("imags", imags);
        // ndb is whatever the constructor or setNewsDetailBean last stored, and may be null.
        intent.putExtra("ndb", ndb);
        intent.setClass(context, NewsAlbum_Activity.class);
        context.startActivity(intent);
    }
}
