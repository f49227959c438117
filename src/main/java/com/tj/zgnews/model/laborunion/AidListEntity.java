package com.tj.zgnews.model.laborunion;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 法律援助列表
 */

public class AidListEntity extends BaseEntity<List<AidItemBean>> {
}
