package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * Specializes BaseEntity with a list of HotSearchBean as its data.
 */
public class HotSearchEntity extends BaseEntity<List<HotSearchBean>> {
}
