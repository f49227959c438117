/*
 * Model of one favourite: its id, a type, and a nested DataBean holding the favourited content.
 * DataBean is a static nested class, so it can be created without an outer CollectBean. Both
 * classes expose getters only, so the fields hold whatever parsing put there.
 */
package com.tj.zgnews.model.usercenter;

import java.util.List;

/**
 * @des 我的收藏条目
 */
public class CollectBean {

    private String id;     //收藏id,删除时作为fid提交
    private String type;
    private DataBean data; //被收藏的内容

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * rtype picks the screen that opens the item: 1 article, 2 album, 4 special topic, 6 video.
     */
    public static class DataBean {

        private String title;
        private String tid;
        private String nid;
        private String rtype;
        private String rvalue;
        private String contentid;
        private String newsurl;
        /**
         * No default is set, so imgs stays null when the reply omits it.
         */
        private List<String> imgs;

        public String getTitle() {
            return title;
        }

        public String getTid() {
            return tid;
        }

        public String getNid() {
            return nid;
        }

        public String getRtype() {
            return rtype;
        }

        public String getRvalue() {
            return rvalue;
        }

        public String getNewsurl() {
            return newsurl;
        }

        public String getContentid() {
            return contentid;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
