/*
 * Static navigation helpers for the app's screens. Each method builds an explicit Intent for one
 * target screen, puts its arguments in as extras under fixed string keys, and starts that screen.
 * Every method that takes an Activity calls AAnim.ActivityStartAnimation on that activity right
 * after startActivity. Methods that take only a Context start the screen without that call. Keys
 * are plain literals repeated in each method, so changing a key here means changing it wherever
 * the target reads it; no state is kept between calls.
 */
package com.tj.zgnews.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tj.zgnews.model.laborunion.LayItemBean;
import com.tj.zgnews.model.news.HighRiseBean;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.model.news.NewsDetailBean;
import com.tj.zgnews.model.video.VideoItemBean;
import com.tj.zgnews.model.zhengwu.ChengjiBean;
import com.tj.zgnews.model.zhengwu.WenbaDetailBean;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.laborunion.activity.AddLaborActivity;
import com.tj.zgnews.module.laborunion.activity.ChangeByActivity;
import com.tj.zgnews.module.laborunion.activity.ChangeLaborActivity;
import com.tj.zgnews.module.laborunion.activity.CreatGuildActivity;
import com.tj.zgnews.module.laborunion.activity.DifficultActivity;
import com.tj.zgnews.module.laborunion.activity.HelpActivity;
import com.tj.zgnews.module.laborunion.activity.JustWebViewActivity;
import com.tj.zgnews.module.laborunion.activity.LayDetailActivity;
import com.tj.zgnews.module.laborunion.activity.LayDetailActivityNew;
import com.tj.zgnews.module.laborunion.activity.LegalAidActivity;
import com.tj.zgnews.module.laborunion.activity.LegalConsultActivity;
import com.tj.zgnews.module.laborunion.activity.NeedUidWebviewActivity;
import com.tj.zgnews.module.laborunion.activity.OAWebviewActivity;
import com.tj.zgnews.module.laborunion.activity.PolicyofLawActivity;
import com.tj.zgnews.module.laborunion.activity.SearchLaborUnion;
import com.tj.zgnews.module.laborunion.activity.SearchLegalActivity;
import com.tj.zgnews.module.laborunion.activity.SportHtmlActivity;
import com.tj.zgnews.module.laborunion.activity.SportHtmlActivityNew;
import com.tj.zgnews.module.laborunion.activity.WatchMovieActivityNew;
import com.tj.zgnews.module.nanning.activity.FuWuActivity;
import com.tj.zgnews.module.news.activity.AllZhengActivity;
import com.tj.zgnews.module.news.activity.AskZhengActivity;
import com.tj.zgnews.module.news.activity.CommentActivity;
import com.tj.zgnews.module.news.activity.DothingActivity;
import com.tj.zgnews.module.news.activity.FuWuMainActivity;
import com.tj.zgnews.module.news.activity.HighriseDetialActivity;
import com.tj.zgnews.module.news.activity.Home_MyActivity;
import com.tj.zgnews.module.news.activity.MyEditColumnActivity;
import com.tj.zgnews.module.news.activity.MyGoverActivity;
import com.tj.zgnews.module.news.activity.NewsListActivity;
import com.tj.zgnews.module.news.activity.NewsPagerActivity;
import com.tj.zgnews.module.news.activity.NewsSzbDetailActivity;
import com.tj.zgnews.module.news.activity.NewsVideoActivity;
import com.tj.zgnews.module.news.activity.SeachActivity2;
import com.tj.zgnews.module.news.activity.WenZhengDetialActivity;
import com.tj.zgnews.module.newspager.activity.NewspagerActivity;
import com.tj.zgnews.module.oa.activity.CarActivity;
import com.tj.zgnews.module.oa.activity.FoodActivity;
import com.tj.zgnews.module.oa.activity.MeetingActivity;
import com.tj.zgnews.module.oa.activity.OaMainActivity;
import com.tj.zgnews.module.organization.LawServerMainActivity;
import com.tj.zgnews.module.organization.X5WebViewActivity;
import com.tj.zgnews.module.organization.activity.EducationHtmlActivity;
import com.tj.zgnews.module.organization.activity.NormalHtmlActivity;
import com.tj.zgnews.module.organization.activity.TestHtmlActivity;
import com.tj.zgnews.module.personal.acticity.AccountSetActivity;
import com.tj.zgnews.module.personal.acticity.BindMobileActivity;
import com.tj.zgnews.module.personal.acticity.HtmlSaoActivity;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.module.personal.acticity.SystemSetActivity;
import com.tj.zgnews.module.psylogicalconsult.OnlineConsultActivity;
import com.tj.zgnews.module.psylogicalconsult.PsylogicalMainActivity;
import com.tj.zgnews.module.psylogicalconsult.SubscribeActivity;
import com.tj.zgnews.module.service.activity.ActivitiesActivity;
import com.tj.zgnews.module.service.activity.ChengjiActivity;
import com.tj.zgnews.module.service.activity.ChengjiChaxun;
import com.tj.zgnews.module.subscribe.activity.SubscribeDetailActivity;
import com.tj.zgnews.module.subscribe.activity.SubscribeDetailActivityTaps;
import com.tj.zgnews.module.subscribe.activity.SubscribeMoreActivity;
import com.tj.zgnews.module.zhengwu.activity.BumenFabuActivity;
import com.tj.zgnews.module.zhengwu.activity.SendQuestionActivity;
import com.tj.zgnews.module.zhengwu.activity.SubscribeZhuzhouVMoreActivity;
import com.tj.zgnews.module.zhengwu.activity.WenBaDetailActivity;
import com.tj.zgnews.module.zhengwu.activity.WenDaguangchangActivity;
import com.tj.zgnews.module.zhengwu.activity.ZhengListActivity;
import com.tj.zgnews.module.zhengwu.activity.ZhihuiZhengwuActivity;

public class PageCtrl {
    /**
     * Starts MainActivity with no extras, then runs the start animation on the calling activity;
     * the animation call always follows startActivity, as in every Activity-based helper below.
     */
    public static void start2MainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * Passes bindId under the all-lower-case key "bindid", which differs in case from the
     * parameter name.
     */
    public static void start2BindMobileActivity(String bindId, Activity activity) {
        Intent intent = new Intent(activity, BindMobileActivity.class);
        intent.putExtra("bindid", bindId);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2EditColumnActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyEditColumnActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * Like every Context-based helper here, this starts the screen without the AAnim call; the
     * caller's from value is stored under "from".
     */
    public static void start2EducationHtmlActivity(Context context, String from) {
        Intent intent = new Intent(context, EducationHtmlActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Stores flag and title as two separate string extras; either may be null, and the extra then
     * holds null.
     */
    public static void start2NormalHtmlActivity(Context context, String flag,String title) {
        Intent intent = new Intent(context, NormalHtmlActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void start2TestHtmlActivity(Context context, String from) {
        Intent intent = new Intent(context, TestHtmlActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Builds exactly the same intent as start2AddLaborActivity below: AddLaborActivity with the
     * boolean needpwd extra, which is always present because it is a primitive.
     */
    public static void start2AddLaborApplicationActivity(Context context, boolean needpwd) {
        Intent intent = new Intent(context, AddLaborActivity.class);
        intent.putExtra("needpwd", needpwd);
        context.startActivity(intent);
    }

    public static void start2AddLaborActivity(Context context, boolean needpwd) {
        Intent intent = new Intent(context, AddLaborActivity.class);
        intent.putExtra("needpwd", needpwd);
        context.startActivity(intent);
    }

    /**
     * Overloaded on the argument type: a LayItemBean opens LayDetailActivity with the bean under
     * "bean", while the String overload below opens a different screen, LayDetailActivityNew, with
     * a "url" extra.
     */
    public static void start2LayDetailActivity(Context context, LayItemBean bean) {
        Intent intent = new Intent(context, LayDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    public static void start2LayDetailActivity(Context context, String url) {
        Intent intent = new Intent(context, LayDetailActivityNew.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * These four labor-union helpers open their screens with no extras and, taking only a Context,
     * skip the animation.
     */
    public static void start2CreatGuildActivity(Context context) {
        Intent intent = new Intent(context, CreatGuildActivity.class);
        context.startActivity(intent);
    }

    public static void start2ChangeByActivity(Context context) {
        Intent intent = new Intent(context, ChangeByActivity.class);
        context.startActivity(intent);
    }

    public static void start2DifficultActivity(Context context) {
        Intent intent = new Intent(context, DifficultActivity.class);
        context.startActivity(intent);
    }

    public static void start2ChangeLaborActivity(Context context) {
        Intent intent = new Intent(context, ChangeLaborActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as start2SetActivity: both open SystemSetActivity and then run the
     * animation.
     */
    public static void start2SystemSetActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SystemSetActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2HomeMyActivity(Activity activity) {
        activity.startActivity(new Intent(activity, Home_MyActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * Opens SeachActivity2 with no extras.
     */
    public static void start2SearchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SeachActivity2.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2SetActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SystemSetActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2ChaxunChengjiActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ChengjiChaxun.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * The ChengjiBean goes in under "bean"; the LayItemBean, WenbaDetailBean and HighRiseBean
     * helpers use that same key, each for its own target screen.
     */
    public static void start2ChengjiDetailActivity(Activity activity, ChengjiBean bean) {
        Intent intent = new Intent(activity, ChengjiActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * Three overloads open LoginActivity: Activity with no extras, Activity with a "phone" extra,
     * and Context, which skips the animation.
     */
    public static void start2LoginActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * Adds phone under "phone"; otherwise identical to the overload above.
     */
    public static void start2LoginActivity(Activity activity, String phone) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2LoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动CommentActivity
     */
    public static void startCommActivity(Activity activity, String nid, String type, String newstype, String newsid, NewsDetailBean bean) {
        // Five values go in under keys matching their parameter names, except the NewsDetailBean,
        // which goes under "newsbean"; only the keys matter, not the order of the putExtra calls.
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("nid", nid);
        intent.putExtra("newsid", newsid);
        intent.putExtra("newstype", newstype);
        intent.putExtra("type", type);
        intent.putExtra("newsbean", bean);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 启动VideoPlayActivity
     */
    public static void start2VideoPlayActivity(Activity activity, String from, VideoItemBean bean) {
        // The three id extras "rvalue", "nid" and "tid" all receive the same bean.getVid() value,
        // alongside the whole bean under "videoItemBean"; a null bean throws NullPointerException
        // here, before anything starts.
        Intent intent = new Intent(activity, NewsVideoActivity.class);
        intent.putExtra("rvalue", bean.getVid());
        intent.putExtra("nid", bean.getVid());
        intent.putExtra("tid", bean.getVid());
        intent.putExtra("from", from);
        intent.putExtra("videoItemBean", bean);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * The argument order differs from the other helpers, with the bean first and the activity
     * second; bottomname is stored under "bottomname".
     */
    public static void start2WenBaDetailActivity(WenbaDetailBean bean, Activity activity, String bottomname) {
        Intent intent = new Intent(activity, WenBaDetailActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("bottomname", bottomname);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2SendQuestionActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SendQuestionActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2WenDaguangchangActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WenDaguangchangActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2AccountSetActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AccountSetActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * type is passed through unchanged under "type"; start2SubscribeZhuzhouVActivity below does
     * the same for SubscribeZhuzhouVMoreActivity.
     */
    public static void start2SubscribeMoreActivity(Activity activity,String type) {
        Intent intent = new Intent(activity, SubscribeMoreActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2SubscribeZhuzhouVActivity(Activity activity,String type) {
        Intent intent = new Intent(activity, SubscribeZhuzhouVMoreActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * The nid parameter is stored under the key "tid", not "nid", alongside focusUid and type.
     */
    public static void start2SubscribeDetailActivity(Activity activity, String focusUid, String nid, String type) {
        Intent intent = new Intent(activity, SubscribeDetailActivity.class);
        intent.putExtra("focusUid", focusUid);
        intent.putExtra("tid", nid);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * Same three extras and keys as start2SubscribeDetailActivity, including nid under "tid", but
     * targets SubscribeDetailActivityTaps.
     */
    public static void start2zhuzhouVSubscribeDetailActivity(Activity activity, String focusUid, String nid, String type) {
        Intent intent = new Intent(activity, SubscribeDetailActivityTaps.class);
        intent.putExtra("focusUid", focusUid);
        intent.putExtra("tid", nid);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * Opens NewsPagerActivity from the news module. The String overload further down opens
     * NewspagerActivity from the newspager module, a different class whose name differs only in
     * the case of one letter.
     */
    public static void start2NewsPagerActivity(Activity activity) {
        activity.startActivity(new Intent(activity, NewsPagerActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }


    public static void start2BumenFabuActivity(Activity activity) {
        activity.startActivity(new Intent(activity, BumenFabuActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2AskZhengActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AskZhengActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2FuwuActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FuWuMainActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2DothingActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DothingActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2ZhihuiZhengwu(Activity activity) {
        activity.startActivity(new Intent(activity, ZhihuiZhengwuActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * url and title go under the mixed-case keys "SZBuRL" and "SZBTITLEE"; extra keys are
     * case-sensitive, so the reading side must spell them exactly the same way.
     */
    public static void start2NewsPagerDetailActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, NewsSzbDetailActivity.class);
        intent.putExtra("SZBuRL", url);
        intent.putExtra("SZBTITLEE", title);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2HighriseDetialActivity(Activity activity, HighRiseBean bean) {
        Intent intent = new Intent(activity, HighriseDetialActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * The url goes under "fuwuurl", not "url" as in the other URL-carrying helpers.
     */
    public static void start2FuWuDetialActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, FuWuActivity.class);
        intent.putExtra("fuwuurl", url);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * Targets NewspagerActivity (lower-case p) and stores the url under "url".
     */
    public static void start2NewsPagerActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, NewspagerActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2HtmlSaoActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, HtmlSaoActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2ActivitiesActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ActivitiesActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * start2WebviewActivity and start2NativeWebviewActivity build identical intents:
     * JustWebViewActivity with "url" and "title", followed by the animation.
     */
    public static void start2WebviewActivity(Activity activity, String url,String title) {
        Intent intent = new Intent(activity, JustWebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }
    public static void start2NativeWebviewActivity(Activity activity, String url,String title) {
        Intent intent = new Intent(activity, JustWebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }
    public static void start2WenZhengDetialActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WenZhengDetialActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2MyGoverActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyGoverActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2AllZhengActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AllZhengActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2ZhengListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ZhengListActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }
    /**
     * Same as start2WebviewActivity, but also adds nid under "nid".
     */
    public static void start2NWebViewActivity(Activity activity,String url, String title,String nid) {
        Intent intent = new Intent(activity, JustWebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        intent.putExtra("nid",nid);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2SearchLaborUnion(Activity activity) {
        activity.startActivity(new Intent(activity, SearchLaborUnion.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * Two overloads open SportHtmlActivity: this one passes only "url", while the one further down
     * also passes "type".
     */
    public static void start2SportHtmlActivity(Context context, String url) {
        Intent intent = new Intent(context,SportHtmlActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * Opens SportHtmlActivityNew with no extras at all, unlike the url-carrying SportHtmlActivity
     * helpers.
     */
    public static void start2YouzanShangcheng(Context context) {
        context.startActivity(new Intent(context, SportHtmlActivityNew.class));
    }

    public static void start2PolicyofLawActivity(Context context) {
        context.startActivity(new Intent(context, PolicyofLawActivity.class));
    }

    public static void start2LegalAidActivity(Context context) {
        context.startActivity(new Intent(context, LegalAidActivity.class));
    }

    public static void start2LegalConsultActivity(Context context) {
        context.startActivity(new Intent(context, LegalConsultActivity.class));
    }

    /**
     * unitid is stored under the key "phone", and only when TextUtils.isEmpty is false; for null
     * or empty input no extra is added at all.
     */
    public static void start2PsylogicalActivity(Context context,String unitid) {
        Intent intent = new Intent(context, PsylogicalMainActivity.class);
        if(!TextUtils.isEmpty(unitid)){
            intent.putExtra("phone",unitid);
        }
        context.startActivity(intent);
    }

    public static void start2LawServerActivity(Context context) {
        context.startActivity(new Intent(context, LawServerMainActivity.class));
    }

    /**
     * Uses a fixed url and title instead of caller input and opens JustWebViewActivity from a
     * Context, so no animation runs.
     */
    public static void start2QZFWLawServerActivity(Context context) {
        Intent intent = new Intent(context, JustWebViewActivity.class);
        intent.putExtra("url","https://www.12351.cn/go/?agentId=YOUR_AGENT_ID#/");
        intent.putExtra("title","全总法务");
        context.startActivity(intent);
    }

    public static void start2SportHtmlActivity(Context context, String url,String type) {
        Intent intent = new Intent(context,SportHtmlActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    public static void start2HelpActivity(Context context, String flag) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("flag",flag);
        context.startActivity(intent);
    }

    /**
     * Extras are title, url and the boolean needendinfo; a primitive boolean extra is always
     * present, so the target gets the caller's value rather than a default.
     */
    public static void start2X5WebviewActivity(Context context,String url,String title,boolean needendinfo) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        intent.putExtra("needendinfo",needendinfo);
        context.startActivity(intent);
    }

    public static void start2FreeWatchMoviesActivity(Context context) {
        context.startActivity(new Intent(context, WatchMovieActivityNew.class));
    }

    /**
     * These four OA helpers (main, meeting, food, car) open their screens with no extras and no
     * animation.
     */
    public static void start2OaMainActivity(Context context) {
        context.startActivity(new Intent(context, OaMainActivity.class));
    }

    public static void start2MeetingActivity(Context context) {
        context.startActivity(new Intent(context, MeetingActivity.class));
    }
    public static void start2FoodActivity(Context context) {
        context.startActivity(new Intent(context, FoodActivity.class));
    }
    public static void start2CarActivity(Context context) {
        context.startActivity(new Intent(context, CarActivity.class));
    }

    /**
     * These three web helpers share the "url"/"title" pair and differ only in target:
     * NeedUidWebviewActivity, JustWebViewActivity and OAWebviewActivity.
     */
    public static void start2NeedUidWebviewActivity(Context context,String url,String title) {
        Intent intent = new Intent(context, NeedUidWebviewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    public static void start2JustWebViewActivity(Context context,String url,String title) {
        Intent intent = new Intent(context, JustWebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    public static void start2OAWebviewActivity(Context context,String url,String title) {
        Intent intent = new Intent(context, OAWebviewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    public static void start2SearchLegalActivity(Context context) {
        Intent intent = new Intent(context, SearchLegalActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the whole NewsChannelBean under "channelbean".
     */
    public static void start2NewsListActivity(Context context, NewsChannelBean bean) {
        Intent intent = new Intent(context, NewsListActivity.class);
        intent.putExtra("channelbean",bean);
        context.startActivity(intent);
    }

    /**
     * equipmentid goes under "phone", as unitid does in start2PsylogicalActivity, and is skipped
     * when null or empty; this variant takes an Activity and runs the animation.
     */
    public static void start2PsyOnlineConsultActivity(Activity activity,String equipmentid) {
        Intent intent = new Intent(activity, OnlineConsultActivity.class);
        if(!TextUtils.isEmpty(equipmentid)){
            intent.putExtra("phone",equipmentid);
        }
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * Uses the same empty check and "phone" key as the consult helper above, and targets
     * SubscribeActivity from the psylogicalconsult package.
     */
    public static void start2PsySubscribeActivity(Activity activity,String equipmentid) {
        Intent intent = new Intent(activity, SubscribeActivity.class);
        if(!TextUtils.isEmpty(equipmentid)){
            intent.putExtra("phone",equipmentid);
        }
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }
}
