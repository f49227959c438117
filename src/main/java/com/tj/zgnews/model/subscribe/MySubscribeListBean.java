/*
 * Wraps the list of MySubListBean accounts and has no setter.
 */
package com.tj.zgnews.model.subscribe;

import java.util.List;

/**
 * @des 我的订阅 data
 */
public class MySubscribeListBean {

    private List<MySubListBean> list;

    public List<MySubListBean> getList() {
        return list;
    }
}
