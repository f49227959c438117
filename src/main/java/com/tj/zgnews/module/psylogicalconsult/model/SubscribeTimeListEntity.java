/*
 * Concrete BaseEntity whose type argument is a List of SubscribeTimeBean rather than a wrapper
 * bean.
 */
package com.tj.zgnews.module.psylogicalconsult.model;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

public class SubscribeTimeListEntity extends BaseEntity<List<SubscribeTimeBean>> {
}
