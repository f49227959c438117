package com.tj.zgnews.model.laborunion;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 企业列表
 */

public class CompanyEntity extends BaseEntity<List<CompanyBean>> {
}
