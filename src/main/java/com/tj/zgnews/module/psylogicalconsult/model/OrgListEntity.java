/*
 * Concrete BaseEntity typed with OrgListOutBean; it adds no fields or methods.
 */
package com.tj.zgnews.module.psylogicalconsult.model;

import com.tj.zgnews.model.base.BaseEntity;

public class OrgListEntity extends BaseEntity<OrgListOutBean> {
}
