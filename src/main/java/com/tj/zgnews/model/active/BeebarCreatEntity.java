/*
 * Binds the shared code, msg and data response envelope to BeeBarIdBean as its data type.
 */
package com.tj.zgnews.model.active;

import com.tj.zgnews.model.base.BaseEntity;

public class BeebarCreatEntity extends BaseEntity<BeeBarIdBean> {
}
