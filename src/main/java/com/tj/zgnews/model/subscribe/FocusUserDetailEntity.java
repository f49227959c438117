/*
 * Binds BaseEntity's type argument to FocusUserDetailBean in a concrete subclass.
 */
package com.tj.zgnews.model.subscribe;

import com.tj.zgnews.model.base.BaseEntity;

public class FocusUserDetailEntity extends BaseEntity<FocusUserDetailBean> {
}
