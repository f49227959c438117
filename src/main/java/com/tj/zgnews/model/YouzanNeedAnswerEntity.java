/*
 * Binds the shared code, msg and data response envelope to YouzanNeedAnswerBean as its data type.
 */
package com.tj.zgnews.model;

import com.tj.zgnews.model.base.BaseEntity;

public class YouzanNeedAnswerEntity extends BaseEntity<YouzanNeedAnswerBean> {
}
