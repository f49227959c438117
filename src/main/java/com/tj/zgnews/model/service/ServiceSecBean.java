package com.tj.zgnews.model.service;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One tile of a service section. imageurl is a drawable id handed to Glide; type "1", "2" or "3"
 * is the item type (big image, small with title, small with title and content).
 */
public class ServiceSecBean implements MultiItemEntity {

    private String title;
    private String type;
    private int imageurl;
    private String url;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getImageurl() {
        return imageurl;
    }

    public void setImageurl(int imageurl) {
        this.imageurl = imageurl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * type must hold a number, for example "2" gives 2.
     */
    @Override
    public int getItemType() {
        return Integer.parseInt(type);
    }
}
