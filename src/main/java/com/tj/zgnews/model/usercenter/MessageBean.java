/*
 * Holds one user-center message as flat string fields plus an optional nested ReplyToEntity that
 * describes the item being replied to, and MessageEntity uses a list of these as its payload type.
 * Both the outer bean and the nested class implement MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-type list adapter can ask each item which view type to
 * use. No accessor validates or converts anything, and every getter returns exactly what a setter
 * or deserializer stored, null included.
 */
package com.tj.zgnews.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MessageBean implements MultiItemEntity {

    /**
     * Value that getItemType returns for every MessageBean; it is static but not final, so
     * assigning it changes the view type that all instances report.
     */
    public static int TEXT_TYPE = 0;
    public static int ACTION_REPLY = 3;

    private String cid;
    private String uid;
    private String nickname;
    private String sex;
    private String avatar_path;
    private String tid;
    private String mediatype;
    private String action;
    private String reply;
    /**
     * Null until setReplyto runs or a deserializer fills it, so code reading getReplyto must
     * handle a missing reply target.
     */
    private ReplyToEntity replyto;
    /**
     * Read state, like sex and mediatype, is kept as text rather than a boolean or number, so
     * checks need String.equals, not ==.
     */
    private String isread;
    private String create_time;

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public ReplyToEntity getReplyto() {
        return replyto;
    }

    public void setReplyto(ReplyToEntity replyto) {
        this.replyto = replyto;
    }

    /**
     * Describes the content a message replies to; it also implements MultiItemEntity, so it can be
     * placed in the same kind of multi-type list.
     */
    public static class ReplyToEntity implements MultiItemEntity {

        private String nickname;
        private String avatar_path;
        private String comment;
        private String contenttype;
        private String rtype;
        private String nid;
        private String title;
        private String type;
        private String create_time;
        /**
         * getImgs hands back this same list object, not a copy, so a caller that modifies it
         * changes the bean; it may also be null.
         */
        private List<String> imgs;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setContenttype(String contenttype) {
            this.contenttype = contenttype;
        }

        public void setRtype(String rtype) {
            this.rtype = rtype;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getComment() {
            return comment;
        }

        public String getContenttype() {
            return contenttype;
        }

        public String getRtype() {
            return rtype;
        }

        public String getNid() {
            return nid;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public List<String> getImgs() {
            return imgs;
        }

        @Override
        public int getItemType() {
            // Always 0, a literal not tied to MessageBean.TEXT_TYPE, so changing that constant
            // makes the two types differ.
            return 0;
        }
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setMediatype(String mediatype) {
        this.mediatype = mediatype;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getTid() {
        return tid;
    }

    public String getMediatype() {
        return mediatype;
    }

    public String getAction() {
        return action;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIsread() {
        return isread;
    }

    @Override
    public int getItemType() {
        // Reads the static TEXT_TYPE on each call; with its initial value, every message reports
        // type 0.
        return TEXT_TYPE;
    }
}
