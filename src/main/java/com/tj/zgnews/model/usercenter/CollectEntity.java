/*
 * Binds BaseEntity's type argument to CollectDataEntity in a concrete subclass.
 */
package com.tj.zgnews.model.usercenter;

import com.tj.zgnews.model.base.BaseEntity;

public class CollectEntity extends BaseEntity<CollectDataEntity> {
}
