package com.tj.zgnews.model.laborunion;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 咨询列表
 */

public class ConsultListEntity extends BaseEntity<List<ConsultItemBean>> {
}
