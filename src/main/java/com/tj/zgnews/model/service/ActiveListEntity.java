/*
 * Binds BaseEntity's type argument to List<ActiveListBean>, which stays visible at runtime.
 */
package com.tj.zgnews.model.service;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

public class ActiveListEntity extends BaseEntity<List<ActiveListBean>> {
}
