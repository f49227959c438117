/*
 * Holder of a third-party login profile whose five String fields are set once by the constructor.
 * Only getters follow, so a changed profile needs a new instance.
 */
package com.tj.zgnews.model.usercenter;

/**
 * @Des 第三方登录获取的用户信息
 */
public class ThirdLoginBean {

    private String userid;
    private String gender;
    private String nickname;
    private String photo;
    private String third; //平台名称

    /**
     * All five parameters are Strings, so swapping two of them, for example nickname and photo,
     * still compiles.
     */
    public ThirdLoginBean(String userid, String gender, String nickname, String photo, String third) {
        this.userid = userid;
        this.gender = gender;
        this.nickname = nickname;
        this.photo = photo;
        this.third = third;
    }

    public String getUserid() {
        return userid;
    }

    public String getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getThird() {
        return third;
    }
}
