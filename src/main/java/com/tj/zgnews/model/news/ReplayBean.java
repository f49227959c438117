/*
 * Gson model for one reply record. Each JSON key is mapped by @SerializedName to a String field
 * with a plain getter and setter, and no value is validated or converted.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * Every value is kept as a String, including numeric ones such as id and admin_id, so callers must
 * parse them before comparing them as numbers or doing arithmetic.
 */
public class ReplayBean {
    /**
     * add_time : 1488208136
     * admin_id : 6
     * baoliao_id : 15
     * id : 28
     * isuser : 0
     * own_area : 滨海新区
     * own_department :
     * reply_content : asdfa
     * replyday : 2017-02-27
     * replyer : aaaa
     * replytime : 13:08:56
     */

    @SerializedName("add_time")
    private String addTime;
    @SerializedName("admin_id")
    private String adminId;
    @SerializedName("baoliao_id")
    private String baoliaoId;
    @SerializedName("id")
    private String id;
    /**
     * A string flag whose possible values the code here does not define. Compare it as a string,
     * for example with "0".equals(isuser).
     */
    @SerializedName("isuser")
    private String isuser;
    @SerializedName("own_area")
    private String ownArea;
    /**
     * Can arrive as an empty string, as the sample shows, so display code should treat empty the
     * same as absent.
     */
    @SerializedName("own_department")
    private String ownDepartment;
    @SerializedName("reply_content")
    private String replyContent;
    /**
     * The reply date and time arrive in two separate fields, replyday and replytime. Join them if
     * a single timestamp is needed.
     */
    @SerializedName("replyday")
    private String replyday;
    @SerializedName("replyer")
    private String replyer;
    @SerializedName("replytime")
    private String replytime;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getBaoliaoId() {
        return baoliaoId;
    }

    public void setBaoliaoId(String baoliaoId) {
        this.baoliaoId = baoliaoId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsuser() {
        return isuser;
    }

    public void setIsuser(String isuser) {
        this.isuser = isuser;
    }

    public String getOwnArea() {
        return ownArea;
    }

    public void setOwnArea(String ownArea) {
        this.ownArea = ownArea;
    }

    public String getOwnDepartment() {
        return ownDepartment;
    }

    public void setOwnDepartment(String ownDepartment) {
        this.ownDepartment = ownDepartment;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyday() {
        return replyday;
    }

    public void setReplyday(String replyday) {
        this.replyday = replyday;
    }

    public String getReplyer() {
        return replyer;
    }

    public void setReplyer(String replyer) {
        this.replyer = replyer;
    }

    public String getReplytime() {
        return replytime;
    }

    public void setReplytime(String replytime) {
        this.replytime = replytime;
    }
}
