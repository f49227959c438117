/*
 * Binds the shared code, msg and data envelope so that data is a list of BeeBarBean.
 */
package com.tj.zgnews.model.active;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

public class BeeBarEntity extends BaseEntity<List<BeeBarBean>> {
}
