/*
 * Binds BaseEntity's type argument to UserCreditBean in a concrete subclass.
 */
package com.tj.zgnews.model.service;

import com.tj.zgnews.model.base.BaseEntity;

public class UserCreditEntity extends BaseEntity<UserCreditBean> {
}
