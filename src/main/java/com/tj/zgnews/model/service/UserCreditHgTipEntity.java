/*
 * Binds BaseEntity's type argument to UserCreditHgTipBean in a concrete subclass.
 */
package com.tj.zgnews.model.service;

import com.tj.zgnews.model.base.BaseEntity;

public class UserCreditHgTipEntity extends BaseEntity<UserCreditHgTipBean> {
}
