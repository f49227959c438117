/*
 * Gson model for a push message, with the top-level keys atype and rvalue and a nested data
 * object. Each value is read into the field whose @SerializedName key it matches, and DataEntity
 * holds the fields of the nested object. Every value is held as a string, so callers must parse
 * any number or flag themselves.
 */
package com.tj.zgnews.model.jpush;

import com.google.gson.annotations.SerializedName;

/**
 * 消息推送bean
 */
public class JpushBean {

    /**
     * Gson fills these fields by reflection using the annotated key. Renaming a Java field is
     * harmless, but changing a key string stops that value from being read, and a key missing from
     * the JSON leaves the field null.
     */
    @SerializedName("atype")
    private String atype;
    @SerializedName("rvalue")
    private String rvalue;
    @SerializedName("data")
    private DataEntity data;

    public void setAtype(String atype) {
        this.atype = atype;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getAtype() {
        return atype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public void setRvalue(String rvalue) {
        this.rvalue = rvalue;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Holds the nested data object. Its rvalue is a separate field from the outer JpushBean
     * rvalue, and each is read only from its own JSON level.
     */
    public static class DataEntity {
        /**
         * Maps the snake_case key json_url onto a camelCase field, while each of the other keys
         * matches its field name.
         */
        @SerializedName("json_url")
        private String jsonUrl;
        @SerializedName("nid")
        private String nid;
        @SerializedName("tid")
        private String tid;
        @SerializedName("type")
        private String type;
        @SerializedName("rtype")
        private String rtype;
        @SerializedName("voteflag")
        private String voteflag;
        @SerializedName("rvalue")
        private String rvalue;
        @SerializedName("newsurl")
        private String newsurl;
        @SerializedName("title")
        private String title;

        public void setJsonUrl(String jsonUrl) {
            this.jsonUrl = jsonUrl;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getJsonUrl() {
            return jsonUrl;
        }

        public String getNid() {
            return nid;
        }

        public String getTid() {
            return tid;
        }

        public String getType() {
            return type;
        }

        public String getRtype() {
            return rtype;
        }

        public void setRtype(String rtype) {
            this.rtype = rtype;
        }

        public String getVoteflag() {
            return voteflag;
        }

        public void setVoteflag(String voteflag) {
            this.voteflag = voteflag;
        }

        public String getRvalue() {
            return rvalue;
        }

        public void setRvalue(String rvalue) {
            this.rvalue = rvalue;
        }

        public String getNewsurl() {
            return newsurl;
        }

        public void setNewsurl(String newsurl) {
            this.newsurl = newsurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
