/*
 * Holds a user's account, profile, organization and certification data as string fields plus one
 * nested LimitBean. UserEntity and UserChangeEntity build it by decrypting their payload and
 * passing the JSON to Gson, which fills each field from the key of the same name; the
 * @SerializedName annotations pin a few of those keys so they survive a Java rename. It implements
 * Serializable with a fixed serialVersionUID, so an instance can go through Java object streams,
 * and that also requires any non-null LimitBean to be serializable. All accessors read or write
 * one field directly, with no checks, defaults or copying.
 */
package com.tj.zgnews.model.usercenter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户信息
 */

public class UserBean implements Serializable {

    /**
     * Keeping this at 1L lets streams written by an older build still load after compatible
     * changes such as adding a field; changing an existing field's type can still make loading
     * fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * toString leaves this out, so it does not appear in bean text produced that way.
     */
    private String token;

    /**
     * extuid, third, jhxtuid and bindid are plain strings filled from keys of the same names;
     * nothing in this class links them or checks them against each other.
     */
    private String extuid;
    private String third;
    private String jhxtuid;
    private String bindid;
    private String password;
    /**
     * The annotation repeats the field name, as on mediatype, classid, founderid, idcard and
     * idtype, so the JSON key stays usertype even if the Java field is renamed.
     */
    @SerializedName("usertype")
    private String usertype;
    private String email;
    private String memberApply;
    @SerializedName("mediatype")
    private String mediatype;
    /**
     * This flag and isvip are text values, so checks against them need string comparison.
     */
    private String issign; // 是否签到
    @SerializedName("classid")
    private String classid;//用户所属的用户机构类别id
    private String founderusername;//创始人昵称
    private String founderloginname;//创始人登录号
    @SerializedName("founderid")
    private String founderid; // 创始人uid
    private String region;
    private String ulevel;
    private String exp1;
    /**
     * Separate from descript below: Gson fills desc only from key desc and descript only from key
     * descript, and setting one leaves the other unchanged.
     */
    private String desc;
    private String political;//政治面貌
    private String logintype;
    @SerializedName("idcard")
    private String idcard;//证件号
    private String qjjtcode;//全煤集团名称编码
    private String qjjtname;//所属的全国煤矿体育协会名称

    private String unname;
    private String uncode;
    private String orgcode;
    private String orgname;
    private String memcode;//协会名称编码
    //认证情况
    private String status;
    private String refuse_reason;
    private String account_number;
    @SerializedName("idtype")
    private String idtype;//认证类型
    /**
     * Null unless the source includes this object; getThird_limit returns it as is, so callers
     * must check for null before reading it.
     */
    private LimitBean third_limit;//第三方登录此字段存在，标明哪些用户没有读写的权限


    private String uid;

    private String mobile;

    private String avatar_path;

    /**
     * username and nickname are independent fields, and neither setter updates the other.
     */
    private String username;

    private String nickname;

    private String sex;

    private String birthday;
    private String isvip; //是否为vip
    // 描述信息
    private String descript;
    private String qq;
    private String wechat;
    private String sinaweibo;
    /**
     * Gson reads this only from the key spelled invitcode.
     */
    private String invitcode;//邀请码
    private String memid;//用户所属协会id


    /**
     * From here on, each getter returns its field as stored and each setter overwrites it,
     * accepting null and empty strings alike.
     */
    public String getMemcode() {
        return memcode;
    }

    public void setMemcode(String memcode) {
        this.memcode = memcode;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    /**
     * Returns the nested object itself, not a copy, so changes made through it alter this bean.
     */
    public LimitBean getThird_limit() {
        return third_limit;
    }

    public void setThird_limit(LimitBean third_limit) {
        this.third_limit = third_limit;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public String getPolitical() {
        return political;
    }

    public void setPolitical(String political) {
        this.political = political;
    }

    public String getQjjtcode() {
        return qjjtcode;
    }

    public void setQjjtcode(String qjjtcode) {
        this.qjjtcode = qjjtcode;
    }



    public String getQjjtname() {
        return qjjtname;
    }

    public void setQjjtname(String qjjtname) {
        this.qjjtname = qjjtname;
    }

    public String getUncode() {
        return uncode;
    }

    public void setUncode(String uncode) {
        this.uncode = uncode;
    }

    public String getUnname() {
        return unname;
    }

    public void setUnname(String unname) {
        this.unname = unname;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getMediatype() {
        return mediatype;
    }

    public String getMemberApply() {
        return memberApply;
    }

    public void setMemberApply(String memberApply) {
        this.memberApply = memberApply;
    }



    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public void setMediatype(String mediatype) {
        this.mediatype = mediatype;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getFounderid() {
        return founderid;
    }

    public void setFounderid(String founderid) {
        this.founderid = founderid;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getUlevel() {
        return ulevel;
    }

    public void setUlevel(String ulevel) {
        this.ulevel = ulevel;
    }

    public String getExp1() {
        return exp1;
    }

    public void setExp1(String exp1) {
        this.exp1 = exp1;
    }

    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }

    public String getLogintype() {
        return logintype;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    /**
     * Returns the value exactly as received; nothing in this class hashes, masks or clears it.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Gives back whatever the decrypted payload or setToken supplied; this bean does not check its
     * format or age.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public void setExtuid(String extuid) {
        this.extuid = extuid;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setJhxtuid(String jhxtuid) {
        this.jhxtuid = jhxtuid;
    }

    public void setBindid(String bindid) {
        this.bindid = bindid;
    }

    public String getExtuid() {
        return extuid;
    }

    public String getThird() {
        return third;
    }

    public String getJhxtuid() {
        return jhxtuid;
    }

    public String getBindid() {
        return bindid;
    }

    /**
     * Returns the text flag unchanged, and turning it into a yes/no decision is left to callers.
     */
    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getInvitcode() {
        return invitcode;
    }

    public void setInvitcode(String invitcode) {
        this.invitcode = invitcode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setSinaweibo(String sinaweibo) {
        this.sinaweibo = sinaweibo;
    }

    /**
     * Returns null until a setter or Gson assigns it; no default id is supplied.
     */
    public String getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDescript() {
        return descript;
    }

    public String getStatus() {
        return status;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    public String getSinaweibo() {
        return sinaweibo;
    }

    /**
     * Concatenates 16 fields in a fixed order and prints null fields as 'null', e.g. uid='null';
     * token, password, email, idcard and the organization fields are not included.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                ", extuid='" + extuid + '\'' +
                ", third='" + third + '\'' +
                ", jhxtuid='" + jhxtuid + '\'' +
                ", bindid='" + bindid + '\'' +
                ", uid='" + uid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", avatar_path='" + avatar_path + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", status='" + status + '\'' +
                ", qq='" + qq + '\'' +
                ", wechat='" + wechat + '\'' +
                ", sinaweibo='" + sinaweibo + '\'' +
                ", invitcode='" + invitcode + '\'' +
                '}';
    }

    /**
     * Founder name, founder login name and founderid are stored separately, and nothing here keeps
     * them consistent.
     */
    public String getFounderusername() {
        return founderusername;
    }

    public void setFounderusername(String founderusername) {
        this.founderusername = founderusername;
    }

    public String getFounderloginname() {
        return founderloginname;
    }

    public void setFounderloginname(String founderloginname) {
        this.founderloginname = founderloginname;
    }

    /**
     * Static, so it can be called without an instance; it returns the same 1L that Java
     * serialization compares when loading.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }


}
