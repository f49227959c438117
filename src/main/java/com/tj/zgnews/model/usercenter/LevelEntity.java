/*
 * Binds BaseEntity's type argument to LevelBean in a concrete subclass.
 */
package com.tj.zgnews.model.usercenter;

import com.tj.zgnews.model.base.BaseEntity;

public class LevelEntity extends BaseEntity<LevelBean> {
}
