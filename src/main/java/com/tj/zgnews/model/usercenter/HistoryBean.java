/*
 * Models one browsing-history entry as strings from JSON, adding author name, wemedia, subtitle
 * and a praise count to the usual news-item fields. getItemType maps the type code to one of four
 * layout constants with the same values as MySubscribeNewsbean's. It calls equals on getType(), so
 * type must be non-null. Unlike that class, this one is not Serializable.
 */
package com.tj.zgnews.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Des 浏览历史数据实体
 */
public class HistoryBean implements  MultiItemEntity {


    private String rtype; /*     "rtype": "3",*/
    private String rvalue; /*      "rvalue": "3027",*/
    private String nid;        /* "nid": "299554",*/
    private String tid;    /*    "tid": "281",*/
    private String  authorname;  /*作者*/
    private String wemedia;    /*数据库中的wemedia*/
    private String title;  /*    "title": "成都:推进多项公开开放措施 提升生态环境保护治理水平",*/
    private String copyfrom;/*   "copyfrom": "人民日报",*/
    private String sort_order;  /*  "sort_order": "0",*/
    private String status;   /* "status": "1",*/
    /**
     * update_time has no sample; it holds whatever text the server sends, unparsed.
     */
    private String update_time;
     private String type;     /* "type": "1",*/
    private String sid;/*   "sid": "0",*/
    private String comflag;  /*  "comflag": "1",*/
    private String columnid; /*       "columnid": "0",*/
    private String subtitle;  /*   "subtitle": "",*/
    private String newsflag; /*   "newsflag": "jingxuan",*/
    private String newsurl;
    /**
     * comcount is a numeric string such as "0" and must be parsed before any counting.
     */
    private  String comcount;   /*  "comcount": "0",*/
    /**
     * imgs is null when the key is absent, so check it before indexing.
     */
    private List<String> imgs; /*img地址集合*/
    /**
     * Only praisecount carries SerializedName; the other fields rely on Gson matching each JSON
     * key to the field name, so renaming a field changes the key it reads.
     */
    @SerializedName("praisecount")
    private String praisecount;/*点赞数量*/

    /**
     * Returns the raw string; a missing key gives null, not "0".
     */
    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

    /**
     * The values 1, 5 and 4 match the type codes that choose NOPIC, BIGPIC and THRPIC; LEFTPIC (2)
     * covers every other code.
     */
    public static final int NOPIC = 1;

    public static final int LEFTPIC = 2;

    public static final int THRPIC = 4;

    public static final int BIGPIC = 5;

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public void setRvalue(String rvalue) {
        this.rvalue = rvalue;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public void setWemedia(String wemedia) {
        this.wemedia = wemedia;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setComflag(String comflag) {
        this.comflag = comflag;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setNewsflag(String newsflag) {
        this.newsflag = newsflag;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getRtype() {
        return rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public String getNid() {
        return nid;
    }

    public String getTid() {
        return tid;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getWemedia() {
        return wemedia;
    }

    public String getTitle() {
        return title;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public String getSort_order() {
        return sort_order;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getType() {
        return type;
    }

    public String getSid() {
        return sid;
    }

    public String getComflag() {
        return comflag;
    }

    public String getColumnid() {
        return columnid;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getNewsflag() {
        return newsflag;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public String getComcount() {
        return comcount;
    }

    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Throws NullPointerException when type is null, because equals is called on getType(); the
     * item needs a type set before an adapter asks for its item type. Example: "5" gives BIGPIC
     * (5), and "1" gives NOPIC (1).
     */
    @Override
    public int getItemType() {
        if (getType().equals("1")) {
            return NOPIC;
        } else if (getType().equals("5")) {
            return BIGPIC;
        } else if (getType().equals("4")) {
            return THRPIC;
        } else {
            return LEFTPIC;
        }
    }
}
