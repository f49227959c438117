/*
 * Plain holder for one car booking record with carpinpai, carnum, peoname, goDate, backDate and
 * status, each a String behind a getter and a setter. No field has a default, so each reads null
 * until its setter runs, and nothing here converts or checks the values.
 */
package com.tj.zgnews.model.oa;

/**
 * All fields stay strings; status is switched on as text.
 */
public class OaCarBookHistoryBean {

    private String carpinpai;
    private String carnum;
    private String peoname;
    /**
     * goDate and backDate are kept as the given text, with no parsing and no check that backDate
     * comes after goDate.
     */
    private String goDate;
    private String backDate;
    private String status;

    public String getCarpinpai() {
        return carpinpai;
    }

    public void setCarpinpai(String carpinpai) {
        this.carpinpai = carpinpai;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getPeoname() {
        return peoname;
    }

    public void setPeoname(String peoname) {
        this.peoname = peoname;
    }

    public String getGoDate() {
        return goDate;
    }

    public void setGoDate(String goDate) {
        this.goDate = goDate;
    }

    public String getBackDate() {
        return backDate;
    }

    public void setBackDate(String backDate) {
        this.backDate = backDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
