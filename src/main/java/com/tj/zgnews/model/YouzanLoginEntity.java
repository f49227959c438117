/*
 * Binds the shared code, msg and data response envelope to YouzanLoginBean as its data type.
 */
package com.tj.zgnews.model;

import com.tj.zgnews.model.base.BaseEntity;

public class YouzanLoginEntity extends BaseEntity<YouzanLoginBean> {
}
