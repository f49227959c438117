/*
 * Holds five per-item exchange limits as ints with getters and setters. A key missing from the
 * JSON leaves its limit at 0, and the class is Serializable.
 */
package com.tj.zgnews.model.usercenter;

import java.io.Serializable;

/**
 * @des 积分商城积分兑换上限
 */

public class LimitBean implements Serializable {

    /**
     * Gson fails on a non-integer value such as "" or "1.5" for these int fields.
     */
    private int ball; //乒乓球 上限
    private int ele;    //手机充值
    private int movie;  //电影票
    private int ticket; //彩票
    private int youzan; //vip

    public int getYouzan() {
        return youzan;
    }

    public void setYouzan(int youzan) {
        this.youzan = youzan;
    }

    public int getMovie() {
        return movie;
    }

    public void setMovie(int movie) {
        this.movie = movie;
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public int getEle() {
        return ele;
    }

    public void setEle(int ele) {
        this.ele = ele;
    }

    public int getBall() {
        return ball;
    }

    public void setBall(int ball) {
        this.ball = ball;
    }
}
