/*
 * Fixes BaseEntity's type argument to List<SuggestItemBean> for suggestion lists.
 */
package com.tj.zgnews.model.usercenter;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

public class SuggestListEntity extends BaseEntity<List<SuggestItemBean>> {
}
