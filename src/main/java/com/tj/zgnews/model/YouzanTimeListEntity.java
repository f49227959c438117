/*
 * Binds the shared code, msg and data envelope so that data is a list of YouzanTimeBean.
 */
package com.tj.zgnews.model;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

public class YouzanTimeListEntity extends BaseEntity<List<YouzanTimeBean>> {
}
