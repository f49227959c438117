/*
 * Opens the screen that fits a news item. pushActivity packs the item, its nid, tid and from into
 * an Intent and picks the target activity from the item's rtype. It then starts that activity for
 * a result with request code 0 and plays the start animation.
 */
package com.tj.zgnews.app;

import android.app.Activity;
import android.content.Intent;

import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.module.news.activity.NewsAlbum_Activity;
import com.tj.zgnews.module.news.activity.NewsDetailActivity;
import com.tj.zgnews.module.news.activity.NewsHtmlActivity;
import com.tj.zgnews.module.news.activity.NewsVideoActivity;
import com.tj.zgnews.utils.AAnim;
import com.tj.zgnews.utils.LogUtils;

public class MyActivitymanager {

    public static void pushActivity(Activity activity, NewsBean bean, String tid, String from, String rvalue){
        Intent intent=new Intent();
        intent.putExtra("newbean",bean);
        intent.putExtra("nid",bean.getNid());
        intent.putExtra("tid",tid);
        intent.putExtra("from",from);
        LogUtils.e("rtype-->"+bean.getRtype());
        // rtype "1" also carries voteflag. "2" (album) and "6" (video) get rvalue, and "3", "4",
        // "7" and "11" open newsurl in the HTML screen. Any other value, null included, falls
        // through to NewsDetailActivity.
        if("1".equals(bean.getRtype())) {
            intent.putExtra("voteflag",bean.getVoteflag());
            intent.setClass(activity,NewsDetailActivity.class);
        }else if("2".equals(bean.getRtype())){
            intent.putExtra("rvalue",rvalue);
            intent.setClass(activity,NewsAlbum_Activity.class);
        }else if ("4".equals(bean.getRtype())||"7".equals(bean.getRtype())||"3".equals(bean.getRtype())||"11".equals(bean.getRtype())){
            intent.putExtra("url",bean.getNewsurl());
            LogUtils.e("url:"+bean.getNewsurl());
            intent.setClass(activity, NewsHtmlActivity.class);
        }else if("6".equals(bean.getRtype())){
            intent.putExtra("rvalue",rvalue);
            intent.putExtra("nid",bean.getNid());
            intent.setClass(activity,NewsVideoActivity.class);
        }
        else{
            intent.setClass(activity,NewsDetailActivity.class);
        }
        // The request code is 0 for every target, so the caller's onActivityResult cannot tell the
        // targets apart by code.
        activity.startActivityForResult(intent,0);
        AAnim.ActivityStartAnimation(activity);
    }
}
