/*
 * One subscription category, an id and a display name, both read-only Strings.
 */
package com.tj.zgnews.model.subscribe;

/**
 * @des 订阅类别
 */
public class SubscribeListBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
