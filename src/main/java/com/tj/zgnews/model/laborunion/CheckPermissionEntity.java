package com.tj.zgnews.model.laborunion;

import com.tj.zgnews.model.SuperEntity;

/**
 * 检查用户权限. Only the return type of checkUserPermission, which nothing calls, so just code and
 * msg.
 */
public class CheckPermissionEntity extends SuperEntity {
}
