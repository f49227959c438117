/*
 * Gson model for one entry of a legal-aid list, mapping snake_case JSON keys such as
 * applicant_phone onto camelCase fields that have plain getters and setters. Implementing
 * Serializable lets an entry be written with Java serialization, so any field added here must also
 * be of a serializable type.
 */
package com.tj.zgnews.model.laborunion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AidItemBean implements Serializable {

    @SerializedName("aid_lawyer")
    private String aidLawyer;
    @SerializedName("applicant_man")
    private String applicantMan;
    @SerializedName("applicant_phone")
    private String applicantPhone;
    @SerializedName("applicant_reason")
    private String applicantReason;
    /**
     * Held as a long rather than an int, so numbers beyond the int range parse without overflow; a
     * missing key leaves it at 0.
     */
    @SerializedName("createtime")
    private long createtime;
    @SerializedName("creator")
    private String creator;
    /**
     * delflag and id are primitives, so an absent key reads as 0 rather than null, and callers
     * cannot tell that apart from an explicit 0 in the JSON.
     */
    @SerializedName("delflag")
    private int delflag;
    @SerializedName("id")
    private int id;
    @SerializedName("lawyer_phone")
    private String lawyerPhone;
    @SerializedName("problem")
    private String problem;
    /**
     * solve_state arrives as a string, not a number, so code that checks it must compare strings.
     */
    @SerializedName("solve_state")
    private String solveState;

    public String getAidLawyer() {
        return aidLawyer;
    }

    public void setAidLawyer(String aidLawyer) {
        this.aidLawyer = aidLawyer;
    }

    public String getApplicantMan() {
        return applicantMan;
    }

    public void setApplicantMan(String applicantMan) {
        this.applicantMan = applicantMan;
    }

    public String getApplicantPhone() {
        return applicantPhone;
    }

    public void setApplicantPhone(String applicantPhone) {
        this.applicantPhone = applicantPhone;
    }

    public String getApplicantReason() {
        return applicantReason;
    }

    public void setApplicantReason(String applicantReason) {
        this.applicantReason = applicantReason;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getDelflag() {
        return delflag;
    }

    public void setDelflag(int delflag) {
        this.delflag = delflag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLawyerPhone() {
        return lawyerPhone;
    }

    public void setLawyerPhone(String lawyerPhone) {
        this.lawyerPhone = lawyerPhone;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getSolveState() {
        return solveState;
    }

    public void setSolveState(String solveState) {
        this.solveState = solveState;
    }
}
