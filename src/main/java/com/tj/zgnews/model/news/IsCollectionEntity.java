/*
 * Specializes BaseEntity with a single StatusBean from the base package.
 */
package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.base.StatusBean;

public class IsCollectionEntity extends BaseEntity<StatusBean> {

}
