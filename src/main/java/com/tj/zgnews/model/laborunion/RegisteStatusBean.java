package com.tj.zgnews.model.laborunion;

/**
 * 注册状态. flag "1" means the phone is already registered.
 */
public class RegisteStatusBean {

    private String flag;

    public String getFlag() {
        return flag;
    }
}
