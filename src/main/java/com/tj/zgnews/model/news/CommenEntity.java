/*
 * Specializes BaseEntity with a list of CommentBean, not CommBean.
 */
package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

public class CommenEntity extends BaseEntity<List<CommentBean>> {
}
