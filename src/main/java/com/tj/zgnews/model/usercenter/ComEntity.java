package com.tj.zgnews.model.usercenter;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * @des 评论列表
 */

public class ComEntity extends BaseEntity<List<ComBean>> {
}
