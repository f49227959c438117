/*
 * Holds one feed item as Gson parses it from server JSON, using the keys named by @SerializedName,
 * and it can be stored through LitePal because it extends DataSupport. Serializable lets the item
 * be passed whole between screens. The string type code drives getItemType, which a multi-item
 * RecyclerView adapter calls to choose a row layout. The nested lists carry the entries of
 * scrolling rows. A second constructor builds an item from a MediaNewsBean so that its fields can
 * be shown through the same view types.
 */
package com.tj.zgnews.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.tj.zgnews.model.active.BeeBarBean;
import com.tj.zgnews.model.subscribe.SubscribeListSecondBean;
import com.tj.zgnews.model.zhengwu.WenbaDetailBean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 新闻、话题、贴纸、视频实体
 */
public class NewsBean extends DataSupport implements Serializable, MultiItemEntity {
    /**
     * View-type codes returned by getItemType. Several of them equal the server's type string, for
     * example type "5" gives BIGPIC = 5, but not all do: type "7" gives SCROLLSUBSCRIBE = 20.
     */
    public static final int NOPIC = 1;
    public static final int LEFTPIC = 2;
    public static final int THREEPIC = 4;
    public static final int BIGPIC = 5;
    public static final int SCROLLNEWS = 6;//滚动新闻
    public static final int SCROLLSUBSCRIBE = 20;//滚动订阅
    public static final int SUBSCRIBEMORE = 21;//查看订阅
    public static final int SCROLLJUBA = 22;//钜爸直播
    public static final int VIDEOBIG = 8;//视频播放
    private String isLogin;//是否被赞
    @SerializedName("isgid")
    private String isgid = "0";//是否收藏    0:未收藏    1:已收藏
    @SerializedName("rtype")
    private String rtype;
    @SerializedName("rvalue")
    private String rvalue;
    @SerializedName("nid")
    private String nid;
    @SerializedName("tid")
    private String tid;
    @SerializedName("title")
    private String title;
    @SerializedName("copyfrom")
    private String copyfrom;
    @SerializedName("mediaName")
    private String mediaName;
    @SerializedName("viewnum")
    private String viewnum;
    @SerializedName("sort_order")
    private String sortOrder;
    @SerializedName("status")
    private String status;
    @SerializedName("create_time")
    private String createTime;
    /**
     * Raw code read by getItemType. Any value not listed there, including null, falls back to
     * LEFTPIC.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("sid")
    private String sid;
    @SerializedName("comflag")
    private String comflag;
    @SerializedName("columnid")
    private String columnid;
    @SerializedName("outline")
    private String outline;
    @SerializedName("voteflag")
    private String voteflag;
    @SerializedName("newsurl")
    private String newsurl;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("istop")
    private String istop;
    @SerializedName("imgs")
    private List<String> imgs; //大图

    /**
     * Like the other nested lists, Gson fills this only when the JSON carries the key. Otherwise
     * it stays null, so code that binds a scrolling row must check for null before iterating.
     */
    @SerializedName("wemediaList")
    private List<SubscribeListSecondBean> wemediaList;//滚动的话题列表

    @SerializedName("beebarList")
    private List<BeeBarBean> beebarList;//滚动的贴纸列表

    /**
     * The JSON key medianews maps to the field mediaNewsBean, whose getter is getMedianews and
     * whose setter is setMediaNewsBean. Search by the key, not the field name, when tracing this
     * data.
     */
    @SerializedName("medianews")
    private List<MediaNewsBean> mediaNewsBean;//滚动的新闻列表

    @SerializedName("quesrow")
    private List<WenbaDetailBean> quesrow;//是否有回复

    @SerializedName("videourl")
    private String videourl;//视频地址

    @SerializedName("content")
    private String content;
    @SerializedName("newsflag")
    private String newsflag;
    @SerializedName("comcount")
    private String comcount;
    @SerializedName("praisecount")
    private String praisecount;
    @SerializedName("favoritecount")
    private String favoritecount;

    /**
     * A single object, not a list. The MediaNewsBean constructor does not fill it.
     */
    @SerializedName("wemediaInfo")
    private SubscribeListSecondBean wemediaInfo;

    public NewsBean() {
    }

    /**
     * 把我的订阅实体转成新闻实体
     * @param bean
     */
    public NewsBean(MediaNewsBean bean) {
        // Copies the shared scalar fields and imgs from the given bean, which must be non-null
        // because this first line dereferences it. mediaName, videourl, content, isLogin,
        // wemediaInfo and the nested lists stay unset, and isgid keeps "0". As a result, a
        // converted item has no scrolling sublists, and its view type comes only from the copied
        // type.
        this.rtype = bean.getRtype();
        this.rvalue = bean.getRvalue();
        this.nid = bean.getNid();
        this.tid = bean.getTid();
        this.title = bean.getTitle();
        this.copyfrom = bean.getCopyfrom();
        this.viewnum = bean.getViewnum();
        this.sortOrder = bean.getSortOrder();
        this.status = bean.getStatus();
        this.createTime = bean.getCreateTime();
        this.type = bean.getType();
        this.sid = bean.getSid();
        this.comflag = bean.getComflag();
        this.columnid = bean.getColumnid();
        this.outline = bean.getOutline();
        this.voteflag = bean.getVoteflag();
        this.newsurl = bean.getNewsurl();
        this.updateTime = bean.getUpdateTime();
        this.istop = bean.getIstop();
        // Takes whatever getImgs returns, so a null there leaves imgs null on the new item too.
        this.imgs = bean.getImgs();
        this.newsflag = bean.getNewsflag();
        this.comcount = bean.getComcount();
        this.praisecount = bean.getPraisecount();
        this.favoritecount = bean.getFavoritecount();
    }

    public String getIsgid() {
        return isgid;
    }

    public void setIsgid(String isgid) {
        this.isgid = isgid;
    }

    public List<BeeBarBean> getBeebarList() {
        return beebarList;
    }

    public void setBeebarList(List<BeeBarBean> beebarList) {
        this.beebarList = beebarList;
    }

    public List<MediaNewsBean> getMedianews() {
        return mediaNewsBean;
    }

    public void setMediaNewsBean(List<MediaNewsBean> mediaNewsBean) {
        this.mediaNewsBean = mediaNewsBean;
    }

    public SubscribeListSecondBean getWemediaInfo() {
        return wemediaInfo;
    }

    public void setWemediaInfo(SubscribeListSecondBean wemediaInfo) {
        this.wemediaInfo = wemediaInfo;
    }

    public List<SubscribeListSecondBean> getWemediaList() {
        return wemediaList;
    }

    public void setWemediaList(List<SubscribeListSecondBean> wemediaList) {
        this.wemediaList = wemediaList;
    }

    public List<WenbaDetailBean> getQuesrow() {
        return quesrow;
    }

    public void setQuesrow(List<WenbaDetailBean> quesrow) {
        this.quesrow = quesrow;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

    public String getFavoritecount() {
        return favoritecount;
    }

    public void setFavoritecount(String favoritecount) {
        this.favoritecount = favoritecount;
    }

    /**
     * Matches the type string exactly, with the literal first so that a null type causes no
     * NullPointerException and falls through to LEFTPIC. Two codes share a layout: "7" and "20"
     * both give SCROLLSUBSCRIBE = 20. For example, type "21" returns SUBSCRIBEMORE = 21, while
     * type "2" or "3" returns LEFTPIC = 2.
     */
    @Override
    public int getItemType() {
        if ("4".equals(getType())) {
            return THREEPIC;//普通三张图
        } else if ("1".equals(getType())) {
            return NOPIC;//普通无图
        }else if ("6".equals(getType())) {
            return SCROLLNEWS;//滚动新闻
        }else if ("7".equals(getType())) {
            return SCROLLSUBSCRIBE;//滚动订阅
        }else if ("8".equals(getType())) {
            return VIDEOBIG;//视频播放
        }else if ("5".equals(getType())) {
            return BIGPIC;//大图
        }else if ("21".equals(getType())) {
            return SUBSCRIBEMORE;//查看更多订阅
        }else if ("20".equals(getType())) {
            return SCROLLSUBSCRIBE;//中间订阅话题列表
        }else if ("22".equals(getType())) {
            return SCROLLJUBA;//钜爸直播
        }else {
            return LEFTPIC;//左图右字
        }
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public void setRvalue(String rvalue) {
        this.rvalue = rvalue;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public String getViewnum() {
        return viewnum;
    }

    public void setViewnum(String viewnum) {
        this.viewnum = viewnum;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getComflag() {
        return comflag;
    }

    public void setComflag(String comflag) {
        this.comflag = comflag;
    }

    public String getColumnid() {
        return columnid;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getVoteflag() {
        return voteflag;
    }

    public void setVoteflag(String voteflag) {
        this.voteflag = voteflag;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getIstop() {
        return istop;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getNewsflag() {
        return newsflag;
    }

    public void setNewsflag(String newsflag) {
        this.newsflag = newsflag;
    }
}
