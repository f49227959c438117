/*
 * Fixes BaseEntity's type argument to a single String payload.
 */
package com.tj.zgnews.model.usercenter;

import com.tj.zgnews.model.base.BaseEntity;

public class QrCodeEntity extends BaseEntity<String> {
}
