package com.tj.zgnews.model.nanning;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 南宁服务列表
 */

public class FuWuEntity extends BaseEntity<List<FuWuBean>> {
}
