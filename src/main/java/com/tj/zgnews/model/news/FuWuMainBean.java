package com.tj.zgnews.model.news;

/**
 * 公共号: a service with its picture and the link it opens.
 */
public class FuWuMainBean {

    private String name;
    private String pic;
    private String link;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }
}
