package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * 不感兴趣理由. Its only reader is the missing NewsCancelGridAdapter, which shows a reason and sends
 * the chosen ids as "tagid"; the keys tagid and tagname are assumed, no present code names them.
 */
public class NewsTagBean {

    @SerializedName("tagid")
    private String tagid;
    @SerializedName("tagname")
    private String tagname;

    public String getTagid() {
        return tagid;
    }

    public String getTagname() {
        return tagname;
    }
}
