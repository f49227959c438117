/*
 * Models one comment entry: a user's uid, nickname and avatar path, the comment text and its
 * counters, a nested info object about the content commented on, and an empty replyto object. Gson
 * fills the fields through their SerializedName keys. getItemType always returns 0, so a
 * multi-type adapter shows every entry with the same view type.
 */
package com.tj.zgnews.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComBean implements MultiItemEntity {


    /**
     * uid : 1606
     * nickname :
     * avatar_path :
     * commenttype : 1
     * cid : 100690502
     * content : 回复你些是什么内容
     * count : 2
     * praise : 0
     * dateline :
     * ispraise : 0
     * replyto : {}
     * info : {"contenttype":"1","contentid":"306359","title":"宁夏灵武将新建职工生活服务中心 150名困难职工受益","rtype":"1","copyfrom":"中国是我家杂志社&amp;数字中国区","type":"1","comcount":"0","imgs":[...]}
     */


    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickname;
    /**
     * This is the only renamed key: JSON avatar_path lands in avatarPath. Every other
     * SerializedName repeats its field name, which keeps the JSON key fixed if the Java field is
     * renamed.
     */
    @SerializedName("avatar_path")
    private String avatarPath;
    /**
     * commenttype is a text code, "1" in the sample; its other values are not checked here.
     */
    @SerializedName("commenttype")
    private String commenttype;
    @SerializedName("cid")
    private String cid;
    @SerializedName("content")
    private String content;
    /**
     * count and praise are numeric strings (2 and 0 in the sample) and must be parsed before any
     * arithmetic.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("praise")
    private String praise;
    @SerializedName("dateline")
    private String dateline;
    /**
     * ispraise is a text flag, "0" in the sample, so compare it as a string, not as a boolean.
     */
    @SerializedName("ispraise")
    private String ispraise;
    /**
     * replyto is {} in the sample; its type has no fields, so Gson builds an empty object and
     * drops any keys inside it.
     */
    @SerializedName("replyto")
    private ReplytoEntity replyto;
    /**
     * info stays null when the key is absent, so check getInfo() before reading its fields.
     */
    @SerializedName("info")
    private InfoEntity info;


    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setCommenttype(String commenttype) {
        this.commenttype = commenttype;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public void setReplyto(ReplytoEntity replyto) {
        this.replyto = replyto;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getCommenttype() {
        return commenttype;
    }

    public String getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public String getCount() {
        return count;
    }

    public String getPraise() {
        return praise;
    }

    public String getDateline() {
        return dateline;
    }

    public String getIspraise() {
        return ispraise;
    }

    public ReplytoEntity getReplyto() {
        return replyto;
    }

    public InfoEntity getInfo() {
        return info;
    }

    /**
     * Fixed at 0 for every comment, so a multi-type adapter shows them all with a single layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public static class ReplytoEntity {
    }

    /**
     * Holds the commented item's id, type codes, title, source, comment count, image list and an
     * optional video URL, all kept as received.
     */
    public static class InfoEntity {
        /**
         * contenttype : 1
         * contentid : 306359
         * title : 宁夏灵武将新建职工生活服务中心 150名困难职工受益
         * rtype : 1
         * copyfrom : 中国是我家杂志社&amp;数字中国区
         * type : 1
         * comcount : 0
         * imgs : [...]
         */

        @SerializedName("contenttype")
        private String contenttype;
        @SerializedName("contentid")
        private String contentid;
        @SerializedName("title")
        private String title;
        /**
         * rtype and type are separate text codes, both "1" in the sample, and neither is
         * converted.
         */
        @SerializedName("rtype")
        private String rtype;
        /**
         * HTML entities in the text, such as &amp; in the sample, are stored as received; nothing
         * here unescapes them.
         */
        @SerializedName("copyfrom")
        private String copyfrom;
        @SerializedName("type")
        private String type;
        /**
         * videourl is absent from the sample, so it stays null when the server omits it.
         */
        @SerializedName("videourl")
        private String videourl;
        @SerializedName("comcount")
        private String comcount;


        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        /**
         * imgs is declared below the video accessors; Gson maps fields by name, so field order
         * does not affect parsing.
         */
        @SerializedName("imgs")
        private List<String> imgs;

        public void setContenttype(String contenttype) {
            this.contenttype = contenttype;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setRtype(String rtype) {
            this.rtype = rtype;
        }

        public void setCopyfrom(String copyfrom) {
            this.copyfrom = copyfrom;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setComcount(String comcount) {
            this.comcount = comcount;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getContenttype() {
            return contenttype;
        }

        public String getContentid() {
            return contentid;
        }

        public String getTitle() {
            return title;
        }

        public String getRtype() {
            return rtype;
        }

        public String getCopyfrom() {
            return copyfrom;
        }

        public String getType() {
            return type;
        }

        public String getComcount() {
            return comcount;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
