package com.tj.zgnews.model.event;

/**
 * 点赞事件: the article nid and its new praise count, posted after a like.
 */
public class PraiseEvent {
    private String nid;
    private String praisecount;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }
}
