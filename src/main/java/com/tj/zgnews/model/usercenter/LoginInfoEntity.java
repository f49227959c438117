package com.tj.zgnews.model.usercenter;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * @des 获取登录信息
 */

public class LoginInfoEntity extends BaseEntity<LoginInfoBean> {
}
