/*
 * Holds the single device string carried in a push message's payload.
 */
package com.tj.zgnews.model.usercenter;

/**
 * @Des 推送自定义消息中的设备码(单一登录)
 */
public class JPushDeviceBean {

    private String device;

    public String getDevice() {
        return device;
    }
}
