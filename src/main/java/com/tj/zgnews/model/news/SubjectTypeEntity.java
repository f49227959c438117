/*
 * Binds BaseEntity's generic payload type to SubJectTypeBean.
 */
package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

public class SubjectTypeEntity extends BaseEntity<SubJectTypeBean> {
}
