package com.tj.zgnews.model.laborunion;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 劳动法规列表
 */

public class LayListEntity extends BaseEntity<List<LayItemBean>> {
}
