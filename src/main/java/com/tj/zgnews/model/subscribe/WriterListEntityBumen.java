package com.tj.zgnews.model.subscribe;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * @des 我的作者列表(部门)
 */
public class WriterListEntityBumen extends BaseEntity<WriterListBean> {
}
