package com.tj.zgnews.model.zhengwu;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 搜索编号查询成绩 (searchChengji). No caller reads it yet; data is taken to be the ChengjiBean
 * handed to ChengjiActivity.
 */
public class ChengjiEntity extends BaseEntity<ChengjiBean> {
}
