/*
 * Models one comment as parsed by Gson, with its replies and a reference to the commented item. It
 * serves as an item for the BaseRecyclerViewAdapterHelper adapters through MultiItemEntity.
 * Replies reuse most keys but drop avatar_path and ulevel and have no children or data of their
 * own, so the tree is two levels deep. praise and ispraise have setters on both the comment and
 * its replies, so a like can update the count and the flag in place without reparsing.
 */
package com.tj.zgnews.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 评论. ispraise "0" means not liked yet, mediatype "1" a media (subscription) account; children
 * are the replies, and data is the item the comment was made on.
 */
public class CommBean implements MultiItemEntity {

    @SerializedName("cid")
    private String cid;
    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar_path")
    private String avatar_path;
    @SerializedName("ulevel")
    private String ulevel;
    @SerializedName("mediatype")
    private String mediatype;
    @SerializedName("content")
    private String content;
    @SerializedName("dateline")
    private String dateline;
    @SerializedName("praise")
    private String praise;
    @SerializedName("ispraise")
    private String ispraise;
    /**
     * Replies are ChildrenEntity objects, not CommBean. Gson leaves the list null when the key is
     * absent, so callers must check before iterating.
     */
    @SerializedName("children")
    private List<ChildrenEntity> children;
    /**
     * A single object, not a list, carrying the item's cid, nid and type as strings.
     */
    @SerializedName("data")
    private DataEntity data;

    public String getCid() {
        return cid;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getUlevel() {
        return ulevel;
    }

    public String getMediatype() {
        return mediatype;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getPraise() {
        return praise;
    }

    /**
     * praise holds the like count as a string, so bumping it means parsing, adding and writing
     * back; for example "12" becomes "13".
     */
    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getIspraise() {
        return ispraise;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public List<ChildrenEntity> getChildren() {
        return children;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Always 0: the comment adapters register only type 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * 回复
     */
    public static class ChildrenEntity {
        /**
         * Being static lets Gson create it without an enclosing CommBean instance.
         */
        @SerializedName("cid")
        private String cid;
        @SerializedName("uid")
        private String uid;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("mediatype")
        private String mediatype;
        @SerializedName("content")
        private String content;
        @SerializedName("dateline")
        private String dateline;
        @SerializedName("praise")
        private String praise;
        @SerializedName("ispraise")
        private String ispraise;

        public String getCid() {
            return cid;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMediatype() {
            return mediatype;
        }

        public String getContent() {
            return content;
        }

        public String getDateline() {
            return dateline;
        }

        public String getPraise() {
            return praise;
        }

        /**
         * These are the same count and flag setters as on the outer comment, so a single reply can
         * be updated on its own.
         */
        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getIspraise() {
            return ispraise;
        }

        public void setIspraise(String ispraise) {
            this.ispraise = ispraise;
        }
    }

    /**
     * 被评论的内容
     */
    public static class DataEntity {
        /**
         * Static for the same reason as ChildrenEntity; it holds only string ids and a type.
         */
        @SerializedName("cid")
        private String cid;
        @SerializedName("nid")
        private String nid;
        @SerializedName("type")
        private String type;

        public String getCid() {
            return cid;
        }

        public String getNid() {
            return nid;
        }

        public String getType() {
            return type;
        }
    }
}
