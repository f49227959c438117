/*
 * Binds BaseEntity's generic payload type to NewsFlashDataEntity.
 */
package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

public class NewsFlashEntity extends BaseEntity<NewsFlashDataEntity> {

}
