package com.tj.zgnews.model.usercenter;

/**
 * @des 获取登录信息. No caller reads the data of getLastLogin, so this has no fields.
 */
public class LoginInfoBean {
}
