package com.tj.zgnews.model.zhengwu;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 问吧话题列表 (wenbaList, myWenbaList). No caller reads it yet; data is taken to be the list the
 * WenbaDetailBean adapters show.
 */
public class WenBaDetailEntity extends BaseEntity<List<WenbaDetailBean>> {
}
