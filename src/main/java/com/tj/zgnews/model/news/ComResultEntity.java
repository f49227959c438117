/*
 * Specializes BaseEntity with a single ComResultBean as its data.
 */
package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

public class ComResultEntity extends BaseEntity<ComResultBean> {
}
