/*
 * Holds the result of a ticket request: a success flag, an int code and a message string.
 */
package com.tj.zgnews.model.eleme;

public class ELMTicketResultBean {
    private String appmsg;
    /**
     * Primitive defaults mean an unset result reads as a failure with code 0.
     */
    private boolean success;
    private int appcode;

    public String getAppmsg() {
        return appmsg;
    }

    public void setAppmsg(String appmsg) {
        this.appmsg = appmsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getAppcode() {
        return appcode;
    }

    public void setAppcode(int appcode) {
        this.appcode = appcode;
    }
}
