/*
 * Describes one news-list item whose fields are all strings taken as received from JSON.
 * getItemType turns the type code into one of four layout constants, which a multi-type list
 * adapter uses to choose a view. The class is Serializable, so the whole object, including imgs,
 * can go through Java serialization.
 */
package com.tj.zgnews.model.subscribe;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MySubscribeNewsbean implements Serializable, MultiItemEntity {


    private String rtype; /*     "rtype": "3",*/
    private String rvalue; /*      "rvalue": "3027",*/
    private String nid;        /* "nid": "299554",*/
    private String tid;    /*    "tid": "281",*/
    private String title;  /*    "title": "成都:推进多项公开开放措施 提升生态环境保护治理水平",*/
    private String copyfrom;/*   "copyfrom": "人民日报",*/
    private String sort_order;  /*  "sort_order": "0",*/
    /**
     * comcount and the other counters arrive as strings such as "0", so they must be parsed before
     * any arithmetic.
     */
    private String comcount;    /*"comcount": "0",*/
    private String status;   /* "status": "1",*/
    private String update_time;
    private String type;     /* "type": "1",*/
    private String sid;/*   "sid": "0",*/
    private String comflag;  /*  "comflag": "1",*/
    private String columnid; /*       "columnid": "0",*/
    private String newsflag; /*   "newsflag": "jingxuan",*/
    private String newsurl;
    /**
     * Java serialization of this object succeeds only if the concrete list held here is itself
     * Serializable; Gson's default ArrayList is.
     */
    private List<String> imgs; /*img地址集合*/

    /**
     * The values of NOPIC, THREEPIC and BIGPIC equal the type codes "1", "4" and "5" that select
     * them; LEFTPIC's 2 is the fallback for any other code.
     */
    public static final int NOPIC = 1;

    public static final int LEFTPIC = 2;

    public static final int THREEPIC = 4;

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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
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

    public void setNewsflag(String newsflag) {
        this.newsflag = newsflag;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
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

    public String getTitle() {
        return title;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public String getSort_order() {
        return sort_order;
    }

    public String getComcount() {
        return comcount;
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

    public String getNewsflag() {
        return newsflag;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public List<String> getImgs() {
        return imgs;
    }

    /**
     * The literal comes first in each comparison, so a null type does not throw and falls through
     * to LEFTPIC. Example: type "4" gives THREEPIC (4), and "3" gives LEFTPIC (2).
     */
    @Override
    public int getItemType() {
        if ("4".equals(getType())){
            return THREEPIC;
        }else if ("1".equals(getType())){
            return NOPIC;
        }else if ("5".equals(getType())){
            return BIGPIC;
        }
        // Reached for null, for an empty string and for every unlisted code such as "2" or "3";
        // changing this default changes the layout of all those items.
        return LEFTPIC;
    }
}
