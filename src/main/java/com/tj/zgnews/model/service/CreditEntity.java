/*
 * Binds BaseEntity's type argument to CreditBean in a concrete subclass.
 */
package com.tj.zgnews.model.service;

import com.tj.zgnews.model.base.BaseEntity;

public class CreditEntity extends BaseEntity<CreditBean> {
}
