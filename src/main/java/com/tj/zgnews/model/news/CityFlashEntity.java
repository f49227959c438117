/*
 * Specializes BaseEntity with CityFlashDataEntity as its data.
 */
package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

public class CityFlashEntity extends BaseEntity<CityFlashDataEntity> {

}
