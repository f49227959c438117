/*
 * One notification's text and creation time. getItemType always returns 0, so every notification
 * uses the same item type.
 */
package com.tj.zgnews.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 消息通知
 */
public class NotifyBean implements MultiItemEntity {

    private String content;
    private String create_time;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
