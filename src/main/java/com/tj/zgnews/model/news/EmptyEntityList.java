/*
 * Specializes BaseEntity with a list of usercenter EmptyData items.
 */
package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.usercenter.EmptyData;

import java.util.List;

public class EmptyEntityList extends BaseEntity<List<EmptyData>> {
}
