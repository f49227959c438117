/*
 * Fixes BaseEntity's type parameter to BreakAppointMentBean as a concrete, nameable class.
 */
package com.tj.zgnews.module.psylogicalconsult.model;

import com.tj.zgnews.model.base.BaseEntity;

public class BreakAppointMentEntity extends BaseEntity<BreakAppointMentBean> {
}
