/*
 * Holder of one activity's picture address and name, exposed through getters only.
 */
package com.tj.zgnews.model.service;

/**
 * 活动列表项
 */
public class ActiveListBean {

    private String pic;
    private String activity_name;

    public String getPic() {
        return pic;
    }

    public String getActivity_name() {
        return activity_name;
    }
}
