/*
 * Specializes BaseEntity with a list of CommBean as its data.
 */
package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

public class CommEntity extends BaseEntity<List<CommBean>> {
}
