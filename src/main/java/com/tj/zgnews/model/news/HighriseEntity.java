/*
 * Specializes BaseEntity with a list of HighRiseBean as its data.
 */
package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

public class HighriseEntity extends BaseEntity<List<HighRiseBean>> {
}
