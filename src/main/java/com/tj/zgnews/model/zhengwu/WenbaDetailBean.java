/*
 * Gson model of one question-bar topic: header picture, title, content, tidname, counts, status,
 * and the poster's details in a nested UserinfoBean. Every field is read-only, and every type it
 * holds is Serializable, so the whole object can be written out.
 */
package com.tj.zgnews.model.zhengwu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 问吧话题. Serializable because NewsBean holds it and it is passed as the extra "bean".
 */
public class WenbaDetailBean implements Serializable {

    @SerializedName("headpic")
    private String headpic;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("tidname")
    private String tidname;
    /**
     * The counts are shown as text, so they stay Strings.
     */
    @SerializedName("praisenum")
    private String praisenum;
    @SerializedName("commentnum")
    private String commentnum;
    /**
     * 0=> 关闭； 1=>进行中
     */
    @SerializedName("status")
    private String status;
    /**
     * This type must stay Serializable, because a non-serializable field type here would make
     * writing this bean throw NotSerializableException. The field is null when the reply has no
     * userinfo.
     */
    @SerializedName("userinfo")
    private UserinfoBean userinfo;

    public String getHeadpic() {
        return headpic;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTidname() {
        return tidname;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public String getStatus() {
        return status;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    /**
     * The user who posted the topic.
     */
    public static class UserinfoBean implements Serializable {

        /**
         * The field is named in camel case while the JSON key stays avatar_path.
         */
        @SerializedName("avatar_path")
        private String avatarPath;
        @SerializedName("nickname")
        private String nickname;

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
