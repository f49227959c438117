/*
 * Specializes BaseEntity with a list of ChildsBean as its data.
 */
package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

public class ChildsEntity extends BaseEntity<List<ChildsBean>> {
}
