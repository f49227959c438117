/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface whose implementation
 * Retrofit generates at runtime from the annotations. Most methods POST a form built from a String
 * map to a relative path such as api.php?s=/Module/action, which resolves against the base URL of
 * the Retrofit instance that creates the interface. A few use index.php paths, plain GETs, or a
 * full URL passed through @Url. Methods returning rx.Observable of a model type need an RxJava 1
 * call adapter and a body converter on that instance, and they send nothing until subscribed.
 * Methods returning Call<ResponseBody> hand back the raw body. The interface holds no state, so
 * calls are independent and may run in any order.
 */
package com.tj.zgnews.api;

import com.tj.zgnews.model.AESKeyEntity;
import com.tj.zgnews.model.ThirdUrlEntity;
import com.tj.zgnews.model.WeatherBean;
import com.tj.zgnews.model.YouzanLoginEntity;
import com.tj.zgnews.model.YouzanNeedAnswerEntity;
import com.tj.zgnews.model.YouzanQuestionEntity;
import com.tj.zgnews.model.YouzanTimeListEntity;
import com.tj.zgnews.model.active.ActiveDetailEntity;
import com.tj.zgnews.model.service.ActiveListEntity;
import com.tj.zgnews.model.active.BeeBarEntity;
import com.tj.zgnews.model.active.BeebarCreatEntity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.eleme.ELMActiveEntity;
import com.tj.zgnews.model.jpush.FounderPushEntity;
import com.tj.zgnews.model.laborunion.AidListEntity;
import com.tj.zgnews.model.laborunion.CheckPermissionEntity;
import com.tj.zgnews.model.laborunion.CompanyEntity;
import com.tj.zgnews.model.laborunion.ConsultListEntity;
import com.tj.zgnews.model.laborunion.LayListEntity;
import com.tj.zgnews.model.laborunion.MianzeEntity;
import com.tj.zgnews.model.laborunion.NoticeEntity;
import com.tj.zgnews.model.laborunion.RegisteStatusEntity;
import com.tj.zgnews.model.laborunion.UidEntity;
import com.tj.zgnews.model.laborunion.UninfoEntity;
import com.tj.zgnews.model.laborunion.UserUpEntity;
import com.tj.zgnews.model.live.LiveDetailEntity;
import com.tj.zgnews.model.live.LiveListEntity;
import com.tj.zgnews.model.nanning.FuWuEntity;
import com.tj.zgnews.model.news.AlbumDetailEntity;
import com.tj.zgnews.model.news.AreaChannelEntity;
import com.tj.zgnews.model.news.AreaLocationChannelEntity;
import com.tj.zgnews.model.news.ChannelDetailEntity;
import com.tj.zgnews.model.news.ChildsEntity;
import com.tj.zgnews.model.news.CityBeanEntity;
import com.tj.zgnews.model.news.CityFlashEntity;
import com.tj.zgnews.model.news.ComResultEntity;
import com.tj.zgnews.model.news.CommEntity;
import com.tj.zgnews.model.news.CommenEntity;
import com.tj.zgnews.model.news.EmptyEntityList;
import com.tj.zgnews.model.news.FuWuMainEntity;
import com.tj.zgnews.model.news.HighriseEntity;
import com.tj.zgnews.model.news.HotSearchEntity;
import com.tj.zgnews.model.news.IsCollectionEntity;
import com.tj.zgnews.model.news.NewsChannelEntity;
import com.tj.zgnews.model.news.NewsDetailEntity;
import com.tj.zgnews.model.news.NewsFlashEntity;
import com.tj.zgnews.model.news.NewsListEntity;
import com.tj.zgnews.model.news.NewsRelateEntity;
import com.tj.zgnews.model.news.NewsTagEntity;
import com.tj.zgnews.model.news.PraiseNumEntity;
import com.tj.zgnews.model.news.SubjectTypeEntity;
import com.tj.zgnews.model.news.SuscribeEntity;
import com.tj.zgnews.model.news.akszheng.AllZhengWuEntity;
import com.tj.zgnews.model.news.akszheng.ZhengWuFlashEntity;
import com.tj.zgnews.model.newspager.NewsPagerEntity;
import com.tj.zgnews.model.service.CreditEntity;
import com.tj.zgnews.model.service.UserCreditEntity;
import com.tj.zgnews.model.service.UserCreditHgTipEntity;
import com.tj.zgnews.model.subscribe.FocusUserDetailEntity;
import com.tj.zgnews.model.subscribe.IsfocusUserEntity;
import com.tj.zgnews.model.subscribe.MySubscribeEntity;
import com.tj.zgnews.model.subscribe.MySubscribeListEntity;
import com.tj.zgnews.model.subscribe.SubscribeListEntity;
import com.tj.zgnews.model.subscribe.SubscribeListSecondEntity;
import com.tj.zgnews.model.subscribe.WriterListEntity;
import com.tj.zgnews.model.subscribe.WriterListEntityBumen;
import com.tj.zgnews.model.usercenter.CollectEntity;
import com.tj.zgnews.model.usercenter.ComEntity;
import com.tj.zgnews.model.usercenter.EmptyEntity;
import com.tj.zgnews.model.usercenter.HistoryEntity;
import com.tj.zgnews.model.usercenter.IsHuiyuanEntity;
import com.tj.zgnews.model.usercenter.IsInvitedEntity;
import com.tj.zgnews.model.usercenter.IsSignEntity;
import com.tj.zgnews.model.usercenter.LevelEntity;
import com.tj.zgnews.model.usercenter.LoginInfoEntity;
import com.tj.zgnews.model.usercenter.MessageEntity;
import com.tj.zgnews.model.usercenter.MyInviteEntity;
import com.tj.zgnews.model.usercenter.NotifyEntity;
import com.tj.zgnews.model.usercenter.QrCodeEntity;
import com.tj.zgnews.model.usercenter.RealEmptyEntity;
import com.tj.zgnews.model.usercenter.SuggestListEntity;
import com.tj.zgnews.model.usercenter.UserChangeEntity;
import com.tj.zgnews.model.usercenter.UserEntity;
import com.tj.zgnews.model.version.VersionEntity;
import com.tj.zgnews.model.video.VideoDetialEntity;
import com.tj.zgnews.model.video.VideoItenEntity;
import com.tj.zgnews.model.welcome.AppColorEntity;
import com.tj.zgnews.model.welcome.ImageEntity;
import com.tj.zgnews.model.zhengwu.ChengjiEntity;
import com.tj.zgnews.model.zhengwu.FabuHuodongEntity;
import com.tj.zgnews.model.zhengwu.WenBaDetailEntity;
import com.tj.zgnews.module.psylogicalconsult.model.BreakAppointMentEntity;
import com.tj.zgnews.module.psylogicalconsult.model.CheckTimeAndNumEntity;
import com.tj.zgnews.module.psylogicalconsult.model.MyOnlineConsultDetailEntity;
import com.tj.zgnews.module.psylogicalconsult.model.MyOnlineConsultListEntity;
import com.tj.zgnews.module.psylogicalconsult.model.MyPsySubscribeDetailEntity;
import com.tj.zgnews.module.psylogicalconsult.model.MyPsySubscribeListEntity;
import com.tj.zgnews.module.psylogicalconsult.model.OrgListEntity;
import com.tj.zgnews.module.psylogicalconsult.model.SubscribeTimeListEntity;
import com.tj.zgnews.update.AppUpdateBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * describe: http请求接口
 */

public interface BaseHttpService {

    /**
     * 注册登录相关
     * ------------------------------------------------------------------
     */
    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/appReg")
    Observable<UserEntity> register2(@FieldMap Map<String, String> params);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/cmsReg")
    Observable<UserEntity> register(@FieldMap Map<String, String> params);


    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/appLogin")
    Observable<UserEntity> login2(@FieldMap Map<String, String> params);

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/cmsLogin")
    Observable<UserEntity> login(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/cmsChangePwd")
    Observable<EmptyEntityList> changePassWord(@FieldMap Map<String, String> params);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/cmsChangeUser")
    Observable<UserChangeEntity> changeUser(@FieldMap Map<String, String> params);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/appUpUser")
    Observable<UserChangeEntity> changeUser2(@FieldMap Map<String, String> params);

    /**
     * 修改用户头像信息
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/cmsChangeUser")
    Observable<UserChangeEntity> changeUser_PHOTO(@FieldMap Map<String, String> params);

    /**
     * 修改用户头像信息
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/appUpUser")
    Observable<UserChangeEntity> changeUser_PHOTO2(@FieldMap Map<String, String> params);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/cmsChangePwd")
    Observable<EmptyEntityList> findPw(@FieldMap Map<String, String> params);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/commonInfo")
    Observable<UserEntity> getUserInfo(@FieldMap Map<String, String> params);

    /**
     * *获取用户信息
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/appCurrentInfo")
    Observable<UserEntity> getUserInfo2(@FieldMap Map<String, String> params);

    /**
     * 获取用户二维码
     */
    @FormUrlEncoded
    @POST("api.php?s=User/getqrcode")
    Observable<QrCodeEntity> getUserQrCode(@FieldMap Map<String, String> params);

    /**
     * 用户签到
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/usersign")
    Observable<EmptyEntity> UserSign(@FieldMap Map<String, String> params);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/thirdLogin")
    Observable<UserEntity> thirdLogin(@FieldMap Map<String, String> params);

    /**
     * 通过短信验证码登录
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/loginWithSms")
    Observable<UserEntity> loginwithcode(@FieldMap Map<String, String> params);


    /**
     * 通过短信验证码登录
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/appSmsLogin")
    Observable<UserEntity> loginwithcode2(@FieldMap Map<String, String> params);


    /**
     * jpush
     */
    @FormUrlEncoded
    @POST("api.php?s=/MessagePush/getNoticeList")
    Observable<FounderPushEntity> getPushList(@FieldMap Map<String, String> params);

    /**
     * jpush
     */
    @FormUrlEncoded
    @POST("api.php?s=/MessagePush/delNotice/id/ ")
    Observable<FounderPushEntity> removeMsg(@FieldMap Map<String, String> params);


    /**
     * 会员相关
     * -----------------------------------------------------------------
     */

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("api.php?s=/Login/sendMobileCode")
    Call<ResponseBody> sendSMSCode(@FieldMap Map<String, String> params);

    /**
     * 验证码post
     */
    @FormUrlEncoded
    @POST("api.php?s=/Login/sendMobileCodev2")
    Call<ResponseBody> sendPsySMSCode(@FieldMap Map<String, String> params);

    /**
     * 验证码提交
     */
    @FormUrlEncoded
    @POST("api.php?s=/Login/validMobileCode")
    Call<ResponseBody> checkSMSCode(@FieldMap Map<String, String> params);

    /**
     * 友赞相关
     * ----------------------------------------------------------------
     */

    /**
     * 获取token
     */
    @GET("api.php?s=/User/getPraiseToken")
    Observable<YouzanLoginEntity> initToken();

    /**
     * 兑奖
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/getPraiseLogin")
    Observable<YouzanLoginEntity> youzanLogin(@FieldMap Map<String, String> params);

    /**
     * 退出
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/getPraiseLoginOut")
    Observable<BaseEntity> youzanQuit(@FieldMap Map<String, String> params);

    /**
     * 开关
     */
    @POST("api.php?s=/Youzan/isAnswer")
    Observable<YouzanNeedAnswerEntity> youzanNeedAnswer();

    /**
     * 问题列表
     */
    @POST("api.php?s=/Youzan/question")
    Observable<YouzanQuestionEntity> youzanGetQuestion();

    /**
     * 时间列表
     */
    @POST("api.php?s=/Youzan/getTimeList")
    Observable<YouzanTimeListEntity> youzanGetTimeList();


    /**
     * 选择频道相关
     * -------------------------------------------------------------------
     */
    /**
     * 选择频道列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/Type/getTypeListCache")
    Observable<NewsChannelEntity> newsChannellistNew(@FieldMap Map<String, String> params);


    /**
     * Sends the map as an application/x-www-form-urlencoded body with one field per entry, so the
     * caller chooses every parameter name. Retrofit throws IllegalArgumentException if the map, or
     * any key or value in it, is null. An empty map is allowed and posts an empty form. The
     * relative path carries its own query string (s=/Type/getTypeChilds), which stays in the
     * request URL alongside the form body. The path resolves against the base URL, which Retrofit
     * requires to end in a slash. The reply is decoded as ChildsEntity, unlike newsChannellistNew
     * above, which reads another Type handler into NewsChannelEntity.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Type/getTypeChilds")
    Observable<ChildsEntity> newsColumnsList(@FieldMap Map<String, String> params);


    /**
     * 历史记录
     */
    @FormUrlEncoded
    @POST("api.php?s=/Stat/getHistoryListCache")
    Observable<HistoryEntity> history(@FieldMap Map<String, String> params);


    /**
     * 视频相关
     * ------------------------------------------------------------------------
     */

    @FormUrlEncoded
    @POST("api.php?s=/Type/getVideoTypeList")
    Observable<NewsChannelEntity> videoTypes(@FieldMap Map<String, String> params);


    /**
     * 视频列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/Video/getVideoLastListCache")
    Observable<VideoItenEntity> videoList(@FieldMap Map<String, String> params);

    /**
     * 获取视频详情
     */
    @FormUrlEncoded
    @POST("api.php?s=/Video/getVideoInfo")
    Observable<VideoDetialEntity> getvideoinfo(@FieldMap Map<String, String> params);


    /**
     * 资讯相关
     * ---------------------------------------------------------------------------------
     */
    /**
     * 图文详情
     */
    @FormUrlEncoded
    @POST("api.php?s=/News/newsinfo")
    Observable<NewsDetailEntity> newsDetail(@FieldMap Map<String, String> params);

    /**
     * Reads the reply of Vote/shenzhen_info into NewsDetailEntity, the same type newsDetail uses
     * for News/newsinfo, so code that handles one detail reply can handle the other. The two calls
     * differ only in which server handler the s value selects. Retrofit's RxJava adapter returns a
     * cold Observable, so each subscription issues a fresh POST. A non-2xx status, or a body the
     * converter can't map, arrives through onError rather than as a thrown exception.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Vote/shenzhen_info")
    Observable<NewsDetailEntity> newsDetailvote(@FieldMap Map<String, String> params);


    /**
     * 判断是否已经收藏
     */
    @FormUrlEncoded
    @POST("api.php?s=/Favorite/isMyFavorite")
    Observable<IsCollectionEntity> newsIsCollection(@FieldMap Map<String, String> params);

    /**
     * 资讯列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/News/getNewsListCache")
    Observable<NewsListEntity> newslist(@FieldMap Map<String, String> params);

    /**
     * 地区资讯列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/News/getAreaNewsList")
    Observable<NewsListEntity> getAreaNewsList(@FieldMap Map<String, String> params);

    /**
     * 公告资讯详情
     */
    @FormUrlEncoded
    @POST("api.php?s=Notice/getNotice")
    Observable<NoticeEntity> getNotice(@FieldMap Map<String, String> params);

    /**
     * 热点关键字
     */

    @GET("api.php?s=/Search/getHot")
    Observable<HotSearchEntity> newsHotSearch();


    /**
     * 高层访谈
     */
    @FormUrlEncoded
    @POST("api.php?s=/HighLevel/getAllHighLevels")
    Observable<HighriseEntity> highriselist(@FieldMap Map<String, String> params);


    /**
     * 高层访谈资讯详情
     */
    @FormUrlEncoded
    @POST("api.php?s=/HighLevel/getColumnNews")
    Observable<NewsListEntity> highrisenewslist(@FieldMap Map<String, String> params);


    /**
     * 资讯搜索
     */
    @FormUrlEncoded
    @POST("api.php?s=/Search/getSearch")
    Observable<NewsListEntity> newsSearch(@FieldMap Map<String, String> params);


    /**新闻评论列表获取
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Comment/getCommentList")
    Observable<CommenEntity> newsCommentList(@FieldMap Map<String, String> params);

    /**
     * 新闻评论获取
     */
    @FormUrlEncoded
    @POST("api.php?s=/Comment/getCommentList")
    Observable<CommEntity> AllNewsComment(@FieldMap Map<String, String> params);
    /**
     * 新闻评论提交
     */
    @FormUrlEncoded
    @POST("api.php?s=/Comment/setCommentv2")
    Observable<ComResultEntity> newsComment(@FieldMap Map<String, String> params);


    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("api.php?s=/Configs/setFeedback")
    Observable<EmptyEntity> userSuggest(@FieldMap Map<String, String> params);

    /**
     * 检查更新
     *
     * @param
     * @return
     */
    @POST("api.php?s=/Versionv2/getVersionInfo")
    Observable<VersionEntity> checkUpdata();

    /**
     * 检查更新
     */
    @FormUrlEncoded
    @POST("api.php?s=/VersionNew/getAndUpdate")
    Observable<AppUpdateBean> checkAppUpdate(@FieldMap Map<String, String> params);

    /**
     * 下载URL文件
     */
    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String fileUrl);

    /**
     * Posts the caller's fields to User/getUninfo and decodes the reply as UninfoEntity. Like
     * every other form-encoded method here, it adds no fields of its own. Whatever identifiers or
     * parameters the server expects must already be in the map when the method is called.
     * Subscribing twice to the returned Observable sends two separate requests, so callers that
     * want one result should subscribe once.
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/getUninfo")
    Observable<UninfoEntity> getuninfo(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api.php?s=/AppSetting/getInfo")
    Observable<AppColorEntity> appColor(@FieldMap Map<String, String> params);

    /**
     * 获取启动图片
     *
     * @param
     * @return
     */
    @POST("api.php?s=/Version/getAdCacheMore")
    Observable<ImageEntity> welcomeAd();

    /**
     * 首页相关数据
     * --------------------------------------------------------------------------------------
     */


    /**
     * 收藏评论大图列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/Favorite/getFavoriteList")
    Observable<CollectEntity> collection(@FieldMap Map<String, String> params);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("api.php?s=/Favorite/setFavoriteDel")
    Observable<EmptyEntity> deletecollection(@FieldMap Map<String, String> params);


    /**
     * 添加收藏
     */
    @FormUrlEncoded
    @POST("api.php?s=/Favorite/setFavorite")
    Observable<IsCollectionEntity> newsAddCollection(@FieldMap Map<String, String> params);

    /**
     * 添加单独频道收藏
     */
    @FormUrlEncoded
    @POST("api.php?s=Favorite/setFavoriteAlone")
    Observable<IsCollectionEntity> newsAloneAddCollection(@FieldMap Map<String, String> params);
    /**
     * 资讯统计
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Stat/setView")
    Observable<EmptyEntityList> addvisit(@FieldMap Map<String, String> params);

    /**
     * 资讯统计
     */
    @FormUrlEncoded
    @POST("api.php?s=/Stat/setView")
    Observable<BaseEntity> newsAddCount(@FieldMap Map<String, String> params);


    /**
     * 分享统计
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Stat/setShare")
    Observable<RealEmptyEntity> reportShare(@FieldMap Map<String, String> params);

    /**
     * 服务访问统计
     */
    @FormUrlEncoded
    @POST("api.php?s=/Stat/setUnionView")
    Observable<RealEmptyEntity> reportService(@FieldMap Map<String, String> params);

    /**
     * 头版图片切换
     *
     * @param
     * @return
     */
    @GET("api.php?s=Paper/PaperList")
    Observable<NewsPagerEntity> getPagerList();

    /**
     * 专题
     * --------------------------------------------------------------------
     */

    /**
     * 专题频道列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/Subject/getSubjectTypes")
    Observable<SubjectTypeEntity> newsSubjectColumn(@FieldMap Map<String, String> params);


    /**
     * 专题频道列表新闻
     */
    @FormUrlEncoded
    @POST("api.php?s=/Subject/getColumnNews")
    Observable<NewsListEntity> newsSubjectNewsList(@FieldMap Map<String, String> params);


    /**
     * 相关新闻接口
     */
    @FormUrlEncoded
    @POST("api.php?s=/News/getRelateNews")
    Observable<NewsRelateEntity> newsRelageList(@FieldMap Map<String, String> params);

    /**
     * 不感兴趣原因
     */
    @FormUrlEncoded
    @POST("api.php?s=/News/getNewsTags")
    Observable<NewsTagEntity> newsLoseInterestTags(@FieldMap Map<String, String> params);

    /**
     * 不感兴趣 - 用户喜好接口
     */

    @FormUrlEncoded
    @POST("api.php?s=/NewsRecommend/doNotLike")
    Observable<BaseEntity> newsLoseInterest(@FieldMap Map<String, String> params);

    /**
     * 专辑
     * --------------------------------------------------------------------
     */


    /**
     * 专辑
     */
    @FormUrlEncoded
    @POST("api.php?s=/Album/getAlbumInfo")
    Observable<AlbumDetailEntity> albumDetail(@FieldMap Map<String, String> params);


    /**
     * 频道详情
     * ------------------------------------------------
     */

    /**
     * 频道页详情
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=Type/getTypeInfo")
    Observable<ChannelDetailEntity> getChannelDetail(@FieldMap Map<String, String> params);


    /**
     * 政务
     * ----------------------------------------------------------
     */

    /**
     * 省政府数据
     */
    @FormUrlEncoded
    @POST("api.php?s=/Government/getColumnNews")
    Observable<NewsListEntity> govermentlist(@FieldMap Map<String, String> params);


    /**
     * 闪讯
     *------------------------------------------------------------
     */
    //最新频道
    /**
     * 频道菜单
     */
    @FormUrlEncoded
    @POST("api.php?s=/Type/getAreaList")
    Observable<AreaChannelEntity> getArealist(@FieldMap Map<String, String> params);

    //我的频道
    @FormUrlEncoded
    @POST("api.php?s=/Type/getAreaList")
    Observable<AreaLocationChannelEntity> getArealistLocation(@FieldMap Map<String, String> params);
    /**
     * 闪讯列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/Flash/getFlashCache")
    Observable<NewsFlashEntity> newsFlashlist(@FieldMap Map<String, String> params);

    /**
     * 市政府的闪讯列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/Flash/getAreaFlashCache")
    Observable<CityFlashEntity> areaFlashlist(@FieldMap Map<String, String> params);


    /**
     * 服务列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/Type/items")
    Observable<FuWuMainEntity> areamainFuWuList(@FieldMap Map<String, String> params);



    /**
     * 服务列表临时
     */
    @FormUrlEncoded
    @POST("api.php?s=/Type/items")
    Observable<FuWuEntity> areaFuWuList(@FieldMap Map<String, String> params);


    /**
     * 城市获取接口
     */
    @GET("getIpInfo.php?ip=myip")
    Observable<CityBeanEntity> getCity();

    /**
     * 天气获取接口
     */
    @GET
    Observable<WeatherBean> getWeather(@Url String url);



    /**
     * 直播
     * ---------------------------------------------------------
     */

    /**
     * 直播详情
     */
    @FormUrlEncoded
    @POST("api.php?s=/Lives/liveInfo")
    Observable<LiveDetailEntity> livedetail(@FieldMap Map<String, String> params);


    /**
     * 新直播列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/Lives/getFlashList")
    Observable<LiveListEntity> liveFlashList(@FieldMap Map<String, String> params);

    /**
     * 直播点赞
     */
    @FormUrlEncoded
    @POST("api.php?s=/Lives/dolivepraise")
    Observable<PraiseNumEntity> livePraise(@FieldMap Map<String, String> params);


    /**
     * 直播评论提交
     */
    @FormUrlEncoded
    @POST("api.php?s=/Lives/setLiveComment")
    Observable<ComResultEntity> liveComment(@FieldMap Map<String, String> params);


    /**
     * 直播收藏
     */
    @FormUrlEncoded
    @POST("api.php?s=/Lives/setLiveFavorite")
    Observable<IsCollectionEntity> liveCollection(@FieldMap Map<String, String> params);


    /**
     * Posts to Lives/getList and decodes into LiveListEntity, the same type liveFlashList returns
     * for Lives/getFlashList, so both replies go through the same model class. Only the server
     * handler chosen by the s value differs between the two. Any paging or filter fields travel
     * inside the map. Changing LiveListEntity affects the parsing of both live-list calls at once.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Lives/getList")
    Observable<LiveListEntity> liveList(@FieldMap Map<String, String> params);

    /**
     * 法律相关
     * ---------------------------------------------------------------------------------------------
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/getUnionList")
    Observable<CompanyEntity> unionList(@FieldMap Map<String, String> params);

    /**
     * Reads User/getCompany into CompanyEntity, the same type that unionList and guildUnionList
     * return for User/getUnionList and User/getUnionListByUname. All three replies therefore share
     * one model class, and a field change in CompanyEntity alters how every one of them is
     * decoded. Which records come back is decided only by the endpoint path and the fields the
     * caller puts in the map.
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/getCompany")
    Observable<CompanyEntity> companylist(@FieldMap Map<String, String> params);

    /**
     * Unlike the many methods that return a raw BaseEntity, this one parameterises it as
     * BaseEntity<String>. Retrofit reads the method's full generic return type by reflection and
     * passes BaseEntity<String>, not the bare class, to the body converter. Any part of BaseEntity
     * that depends on its type parameter is therefore decoded as a String. Changing the type
     * argument changes how the reply is mapped. A reply whose shape can't be read that way
     * surfaces through onError.
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/getUserH5")
    Observable<BaseEntity<String>> educationDetail(@FieldMap Map<String, String> params);

    /**
     * 获取法律列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/Law/getLayList")
    Observable<LayListEntity> layList(@FieldMap Map<String, Object> params);


    /**
     * 法律援助列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/Law/lawApplyList")
    Observable<AidListEntity> aidList(@FieldMap Map<String, String> params);


    /**
     * 法律在线咨询列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/Law/lawConsultList")
    Observable<ConsultListEntity> consultList(@FieldMap Map<String, String> params);


    /**
     * 提交咨询
     */
    @FormUrlEncoded
    @POST("api.php?s=/Law/lawConsult")
    Observable<BaseEntity> layConsult(@FieldMap Map<String, String> params);

    /**
     * 提交法律援助
     */
    @FormUrlEncoded
    @POST("api.php?s=/Law/lawApply")
    Observable<BaseEntity> layApply(@FieldMap Map<String, String> params);


    /**
     * 协会相关
     *------------------------------------------------------------------------------------------
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/getUnionListByUname")
    Observable<CompanyEntity> guildUnionList(@FieldMap Map<String, String> params);

    /**
     * Posts to wkc/token, a path outside the api.php and index.php handlers used elsewhere,
     * resolved against the base URL of whichever Retrofit instance creates this interface. Because
     * it returns Call<ResponseBody>, no converter or RxJava adapter is involved. The caller must
     * run it with execute() or enqueue(), read the raw body itself, and close that ResponseBody
     * afterwards so the connection is released. A Call can run only once, so a retry needs
     * clone().
     */
    @FormUrlEncoded
    @POST("wkc/token")
    Call<ResponseBody> ZHIDAITOKEN(@FieldMap Map<String, String> params);

    /**
     * 是否已注册
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/isRegUser")
    Observable<RegisteStatusEntity> isregisted(@FieldMap Map<String, String> params);

    /**
     * 获取媒体相关联系方式
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/isUpOfficer/")
    Observable<BaseEntity> isUserUpOfficer(@FieldMap Map<String, String> params);


    /**
     * 会员变更
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/memberChange")
    Observable<BaseEntity> memberChange(@FieldMap Map<String, String> params);


    /**
     * 会员申请入会
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/memberApply")
    Observable<UidEntity> memberApply(@FieldMap Map<String, String> params);

    /**
     * 会员升级
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/upMember")
    Observable<BaseEntity> upMember(@FieldMap Map<String, String> params);

    /**
     * 创建团队
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/createTeam")
    Observable<BaseEntity> createTeame(@FieldMap Map<String, String> params);


    /**
     * 判断用户个人信息是否是审核已通过 判断用户是否提交入会申请资料
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/infoStatus")
    Observable<IsHuiyuanEntity> isHuiyuan(@FieldMap Map<String, String> params);


    /**
     * 跳转入会状态
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/isMemberChangeSubmit")
    Observable<BaseEntity> memberChangeSubmited(@FieldMap Map<String, String> params);

    /**
     * 福利相关
     * ---------------------------------------------------------------------------------------------
     */

    /**
     * 福利接口
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/isUp")
    Observable<UserUpEntity> isUserUp(@FieldMap Map<String, String> params);

    /**
     * 是否已签到
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/userissign")
    Observable<IsSignEntity> isSign(@FieldMap Map<String, String> params);


    /**
     * 是否已被邀请
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/isvitited")
    Observable<IsInvitedEntity> isinvited(@FieldMap Map<String, String> params);


    /**
     * 填写邀请码提交
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/sendinvitedcode")
    Observable<IsInvitedEntity> submitcode(@FieldMap Map<String, String> params);


    /**
     * 我的邀请列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/myinvitelist/uid")
    Observable<MyInviteEntity> myinvite(@FieldMap Map<String, String> params);

    /**
     * 好友动态
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/friendDynamics")
    Observable<CommEntity> UserDyNamic(@FieldMap Map<String, String> params);


    /**
     * 我的消息列表
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/mymessages")
    Observable<MessageEntity> my_message(@FieldMap Map<String, String> params);

    /**
     * 我的系统通知
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/systemnotice")
    Observable<NotifyEntity> my_notity(@FieldMap Map<String, String> params);

    /**
     * 我的评论
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Comment/getMyComments")
    Observable<ComEntity> my_comm(@FieldMap Map<String, String> params);


    /**
     * 订阅
     * ----------------------------------------------------------------------------
     */
    /**
     * 我的订阅列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=Writer/writerMyNewslist")
    Observable<MySubscribeEntity> mySubscribeList(@FieldMap Map<String, String> params);

    /**
     * 分类新闻列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Celebrity/cateNewsList")
    Observable<WriterListEntity> writerNewsList(@FieldMap Map<String, String> params);


    /**
     * 我的订阅列表部门
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Writer/writerNewslist")
    Observable<WriterListEntityBumen> writerNewsListBumen(@FieldMap Map<String, String> params);

    /**
     * Posts to Celebrity/cateList and decodes SuscribeEntity. writerNewsList, a few methods above,
     * uses the neighbouring Celebrity/cateNewsList handler and returns WriterListEntity instead.
     * Both take only the caller's form map, and the interface keeps nothing between calls. Any
     * value one call needs from another's reply has to be placed into its map by the caller.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Celebrity/cateList")
    Observable<SuscribeEntity> cateList(@FieldMap Map<String, String> params);


    /**
     * 领取评论点赞的积分和奖券
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Praise/praiseOnComment")
    Observable<ComResultEntity> PraiseOnComment(@FieldMap Map<String, String> params);

    /**
     * 查询评论点赞的状态
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Praise/isPraise")
    Observable<BaseEntity> isPraise(@FieldMap Map<String, String> params);


    /**
     * 精准订阅列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Writer/getTypeListCache")
    Observable<SubscribeListEntity> subscribeList(@FieldMap Map<String, String> params);

    /**
     * 精准订阅关注用户列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Writer/getIdolsList")
    Observable<MySubscribeListEntity> myFocusUserlist(@FieldMap Map<String, String> params);


    /**
     * 精准订阅列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Writer/writerList")
    Observable<SubscribeListSecondEntity> subscribeSecondList(@FieldMap Map<String, String> params);

    /**
     * 我的关注列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Writer/myConcerns")
    Observable<SubscribeListSecondEntity> subscribeMe(@FieldMap Map<String, String> params);

    /**
     * 订阅号搜索
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Writer/writerSearch")
    Observable<SubscribeListSecondEntity> writerSearch(@FieldMap Map<String, String> params);

    /**
     * 是否关注用户
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/isFocusOnUser")
    Observable<IsfocusUserEntity> isFocusUser(@FieldMap Map<String, String> params);


    /**
     * 去除关注用户
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/removeFocus")
    Observable<BaseEntity> removeFocusUser(@FieldMap Map<String, String> params);

    /**
     * 关注用户
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/focusOnUser")
    Observable<BaseEntity> focusUser(@FieldMap Map<String, String> params);

    /**
     * 关注用户详情
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Writer/writerInfo")
    Observable<FocusUserDetailEntity> focusUserDetail(@FieldMap Map<String, String> params);

    /**
     * 新政务
     * ---------------------------------------------------------------------------------------------
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/UpOfficer")
    Observable<BaseEntity> upOfficer(@FieldMap Map<String, String> params);


    /**
     * 意见反馈列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Feed/getList")
    Observable<SuggestListEntity> getSuggestList(@FieldMap Map<String, String> params);

    /**
     * 提交意见反馈
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Feed/send")
    Observable<BaseEntity> commitSuggest(@FieldMap Map<String, String> params);

    /**
     * 获取上一次登录信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/getlastlogin")
    Observable<LoginInfoEntity> getLastLogin(@FieldMap Map<String, String> params);


    /**
     * 获取推送的媒体编号
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Configs/reportUser")
    Observable<EmptyEntity> reportUser(@FieldMap Map<String, String> params);


    /**
     * 获取积分信息
     */
    @FormUrlEncoded
    @POST("api.php?s=/UserCredit/getHgCreditInfo")
    Observable<CreditEntity> getHgCredit(@FieldMap Map<String, String> params);


    /**
     * Posts the form map to ThirdConfig/getByflag and decodes ThirdUrlEntity. The server handler
     * is chosen by the s value in the relative path, while every lookup input travels only in the
     * map. An empty map still sends a valid, empty form body. A null key or value makes Retrofit
     * throw IllegalArgumentException while building the request, before anything is sent.
     */
    @FormUrlEncoded
    @POST("api.php?s=/ThirdConfig/getByflag")
    Observable<ThirdUrlEntity> getThirdUrl(@FieldMap Map<String, String> params);

    /**
     * Reads User/myLevel into LevelEntity. As with every Observable method here, the request is
     * built and sent only on subscription, and each subscriber triggers its own POST;
     * unsubscribing cancels the underlying call. Network failures, non-2xx statuses and decoding
     * failures all arrive through onError. A subscriber without an error callback gets RxJava's
     * OnErrorNotImplementedException instead of a handled failure.
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/myLevel")
    Observable<LevelEntity> MyLevel(@FieldMap Map<String, String> params);


    /**
     * Beebar 列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/Beebar/getList")
    Observable<BeeBarEntity> BeeBarList(@FieldMap Map<String, String> params);

    /**
     * Beebar 发布
     */
    @FormUrlEncoded
    @POST("api.php?s=/Beebar/create")
    Observable<BeebarCreatEntity> BeeBarCreat(@FieldMap Map<String, String> params);

    /**
     * Beebar 点赞
     */
    @FormUrlEncoded
    @POST("api.php?s=/Beebar/praise")
    Observable<PraiseNumEntity> praiseJuba(@FieldMap Map<String, String> params);

    /**
     * 申请活动
     */
    @FormUrlEncoded
    @POST("api.php?s=/Activity/doadd")
    Observable<FabuHuodongEntity> createHuodong(@FieldMap Map<String, String> params);

    /**
     * 搜索编号查询成绩
     */
    @FormUrlEncoded
    @POST("api.php?s=/Activity/getID/")
    Observable<ChengjiEntity> searchChengji(@FieldMap Map<String, String> params);

    /**
     * 建立文霸
     */
    @FormUrlEncoded
    @POST("api.php?s=/Question/createTopic")
    Observable<BaseEntity> createWenba(@FieldMap Map<String, String> params);


    /**
     * 文霸详情
     */
    @FormUrlEncoded
    @POST("api.php?s=/Question/getTopic")
    Observable<WenBaDetailEntity> wenbaList(@FieldMap Map<String, String> params);

    /**
     * 我的文霸
     */
    @FormUrlEncoded
    @POST("api.php?s=/Question/getUserTopic")
    Observable<WenBaDetailEntity> myWenbaList(@FieldMap Map<String, String> params);


    /**
     * 文霸评论
     */
    @FormUrlEncoded
    @POST("api.php?s=/Question/questionTopic")
    Observable<BaseEntity> wenbaComment(@FieldMap Map<String, String> params);

    /**
     * 文霸点赞
     */
    @FormUrlEncoded
    @POST("api.php?s=/Question/praiseOnQuestion")
    Observable<BaseEntity> praiseComment(@FieldMap Map<String, String> params);

    /**
     * 点在中点赞
     */
    @FormUrlEncoded
    @POST("api.php?s=/Praise/praiseOnContent")
    Observable<PraiseNumEntity> praiseContent(@FieldMap Map<String, String> params);

    /**
     * 点在中点差
     */
    @FormUrlEncoded
    @POST("api.php?s=/Praise/praiseDownOnContent")
    Observable<BaseEntity> praiseDownContent(@FieldMap Map<String, String> params);

    /**
     * 单独在中点赞
     */
    @FormUrlEncoded
    @POST("api.php?s=/Praise/praiseAlone")
    Observable<PraiseNumEntity> praiseAlone(@FieldMap Map<String, String> params);

    /**
     * 高层问答
     * --------------------------------------------------------------------------
     */

    /**
     * 检查用户积分
     */
    @FormUrlEncoded
    @POST("api.php?s=/UserCredit/checkUserCredit")
    Observable<UserCreditEntity> getUSCredit(@FieldMap Map<String, String> params);

    /**
     * 积分提示
     */
    @FormUrlEncoded
    @POST("api.php?s=/UserCredit/hgTip")
    Observable<UserCreditHgTipEntity> getUSCreditHGTip(@FieldMap Map<String, String> params);


    /**
     * 新政务
     * --------------------------------------------------------------------
     */

    @FormUrlEncoded
    @POST("api.php?s=/UserCredit/eleDecCredit")
    Observable<BaseEntity> getHGEleDescCredit(@FieldMap Map<String, String> params);


    /**
     * 文证列表
     */
    @FormUrlEncoded
    @POST("index.php?s=/Api/Goveronline/getList")
    Observable<AllZhengWuEntity> allWenZheng(@FieldMap Map<String, String> params);

    /**
     * 问政排序列表
     */
    @FormUrlEncoded
    @POST("index.php?s=/Api/Goveronline/getOrderList")
    Observable<AllZhengWuEntity> wenZhengList(@FieldMap Map<String, String> params);

    /**
     * 闪讯列表
     */
    @FormUrlEncoded
    @POST("index.php?s=/Api/Gover/getFlashList")
    Observable<ZhengWuFlashEntity> zhengwuflash(@FieldMap Map<String, String> params);

    /**
     * 我要问列表
     */
    @FormUrlEncoded
    @POST("index.php?s=/Api/Goveronline/getMyList")
    Observable<AllZhengWuEntity> MyWenZheng(@FieldMap Map<String, String> params);


    /**
     * 框架排序
     */
    @FormUrlEncoded
    @POST("api.php?s=/Type/linkItems")
    Observable<FuWuEntity> GETFUWULIST(@FieldMap Map<String, String> paramss);


    /**
     * 回复主页
     */
    @FormUrlEncoded
    @POST("index.php?s=/Api/Goveronline/sendReply")
    Observable<BaseEntity> ReplyWenZheng(@FieldMap Map<String, String> params);

    /**
     * 图片上传
     */
    @FormUrlEncoded
    @POST("index.php?s=/Api/Goveronline/addImg")
    Observable<BaseEntity> uploadPic(@FieldMap Map<String, String> params);

    /**
     * 去除回复提醒
     */
    @FormUrlEncoded
    @POST("index.php?s=/Api/Goveronline/closeRemind")
    Observable<BaseEntity> ClickMessage(@FieldMap Map<String, String> params);

    /**
     * Beebar 图片上传
     */
    @FormUrlEncoded
    @POST("api.php?s=/Beebar/addImg")
    Observable<BaseEntity> beeBarUploadPic(@FieldMap Map<String, String> params);
    /**
     * Beebar 评论
     */
    @FormUrlEncoded
    @POST("api.php?s=/BeebarComment/create")
    Observable<BaseEntity> beebarComment(@FieldMap Map<String, String> params);

    /**
     * 政务提交
     */
    @FormUrlEncoded
    @POST("index.php?s=/Api/Goveronline/send")
    Observable<BaseEntity> sendWenZheng(@FieldMap Map<String, String> params);

    /**
     * 检查用户权限
     */
    @FormUrlEncoded
    @POST("api.php?s=/ThirdLimit/isLimit")
    Observable<CheckPermissionEntity> checkUserPermission(@FieldMap Map<String, String> params);

    /**
     * 获取使用说明
     */
    @FormUrlEncoded
    @POST("api.php?s=ThirdUse/getUse")
    Observable<MianzeEntity> getHelpUrl(@FieldMap Map<String, String> params);

    /**
     * 获取免责声明
     */
    @FormUrlEncoded
    @POST("api.php?s=ThirdAgreement/getAgree")
    Observable<MianzeEntity> getmianze(@FieldMap Map<String, String> params);


    /**
     * 同意免责声明
     */
    @FormUrlEncoded
    @POST("api.php?s=ThirdAgreement/doAgree")
    Observable<EmptyEntity> agreemianze(@FieldMap Map<String, String> params);

    /**
     * 是否显示免责声明
     */
    @FormUrlEncoded
    @POST("api.php?s=ThirdAgreement/isShow")
    Observable<EmptyEntity> showmianze(@FieldMap Map<String, String> params);



    /**
     * 会议
     * ---------------------------------------------------------------------------------------
     */
    /**
     * 会议列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/Activity/getActivitys")
    Observable<ActiveListEntity> activelist(@FieldMap Map<String, String> params);

    /**
     * APP统计
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=/Stat/setAppView")
    Observable<BaseEntity> addAppVisit(@FieldMap Map<String, String> params);

    /**
     * 会议闪讯
     */
    @FormUrlEncoded
    @POST("api.php?s=/Activity/getactivityFlashs")
    Observable<ActiveListEntity> activiteFlash(@FieldMap Map<String, String> params);

    /**
     * 会议详情
     */
    @FormUrlEncoded
    @POST("api.php?s=/Activity/actinfo")
    Observable<ActiveDetailEntity> huodongDetail(@FieldMap Map<String, String> params);


    /**
     * 饿了么智达邀请码
     * @param mobile
     * @return
     */
    @POST("caseList.jhtml")
    Observable<ELMActiveEntity> getELMActivite(@Query("mobile") String mobile);


    /**
     * 饿了么智达邀请码
     * --------------------------------------------------------------
     * @param activeid
     * @param mobile
     * @return
     */
    @GET("getTicket/{activeid}")
    Call<ResponseBody>  getELMTicketResult(@Path("activeid")String activeid,@Query("mobile") String mobile);

    /**
     * 智达相关
     * --------------------------------------------------------------
     */
    /**
     * 获取AES密钥
     */
    @FormUrlEncoded
    @POST("api.php?s=Open/getToken")
    Observable<AESKeyEntity> getAESKey(@FieldMap Map<String, String> params);

    /**
     * 心理科学
     * ---------------------------------------------------------------------------------
     */
    /**
     * 机构列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/Psych/organList")
    Observable<OrgListEntity> getPsyOrgList(@FieldMap Map<String, String> params);

    /**
     *  获取时间段
     */
    @FormUrlEncoded
    @POST("api.php?s=/Psych/timeQuery")
    Observable<SubscribeTimeListEntity> getPsyTimeList(@FieldMap Map<String, String> params);


    /**
     *  提交预约
     */
    @FormUrlEncoded
    @POST("api.php?s=/Psych/appoAdd")
    Observable<BaseEntity> submitPsySubscribe(@FieldMap Map<String, String> params);

    /**
     *  提交在线咨询
     */
    @FormUrlEncoded
    @POST("api.php?s=/Psych/psyAdd")
    Observable<BaseEntity> submitOnLineConsult(@FieldMap Map<String, String> params);

    /**
     *  提交检测时间和次数
     */
    @FormUrlEncoded
    @POST("api.php?s=/Psych/getTimesAndNums")
    Observable<CheckTimeAndNumEntity> checkTimeAndNum(@FieldMap Map<String, String> params);


    /**
     *  提交超时爽约
     */
    @FormUrlEncoded
    @POST("api.php?s=/Psych/breakAppointment")
    Observable<BreakAppointMentEntity> checkBreakAppointMent(@FieldMap Map<String, String> params);

    /**
     *  我的心理预约列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/Psych/appoListByMobile")
    Observable<MyPsySubscribeListEntity> getMyPsySubscribeList(@FieldMap Map<String, String> params);


    /**
     *  我的预约详情
     */
    @FormUrlEncoded
    @POST("api.php?s=/Psych/appoDetail")
    Observable<MyPsySubscribeDetailEntity> getMyPsySubscribeDetail(@FieldMap Map<String, String> params);

    /**
     *  取消预约
     */
    @FormUrlEncoded
    @POST("api.php?s=/Psych/psyCancel")
    Observable<BaseEntity> cancelMyPsySubscribe(@FieldMap Map<String, String> params);

    /**
     *  我的咨询列表
     */
    @FormUrlEncoded
    @POST("api.php?s=/Psych/psyListByMobile")
    Observable<MyOnlineConsultListEntity> getMyOnlineConsulteList(@FieldMap Map<String, String> params);

    /**
     *  我的咨询详情
     */
    @FormUrlEncoded
    @POST("api.php?s=/Psych/getPsyById")
    Observable<MyOnlineConsultDetailEntity> getMyOnlineConsulteDetail(@FieldMap Map<String, String> params);

    /**
     * IP检测
     * @return
     */
    @GET
    Call<ResponseBody> checkMobileInMovie(@Url String url);
}
