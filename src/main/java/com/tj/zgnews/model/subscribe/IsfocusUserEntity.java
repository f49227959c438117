package com.tj.zgnews.model.subscribe;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * @Des  是否关注指定用户
 */

public class IsfocusUserEntity extends BaseEntity<StatusBean> {
}
