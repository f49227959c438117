/*
 * Holds one history record as four text fields, Date, type, peonum and status, with a getter and
 * setter for each and no checks or conversion.
 */
package com.tj.zgnews.model.oa;

public class OaFoodBookHistoryBean {

    /**
     * Date :
     * type : 1
     * peonum : 2
     * status : 取消
     */

    private String Date;
    private String type;
    /**
     * peonum stays text, as in the sample's 2, so it must be parsed before any arithmetic.
     */
    private String peonum;
    private String status;

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPeonum() {
        return peonum;
    }

    public void setPeonum(String peonum) {
        this.peonum = peonum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
