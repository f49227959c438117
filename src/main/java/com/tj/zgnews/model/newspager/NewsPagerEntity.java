package com.tj.zgnews.model.newspager;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 数字报列表
 */
public class NewsPagerEntity extends BaseEntity<List<NewspagerBean>> {
}
