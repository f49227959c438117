/*
 * Fixes BaseEntity's type argument to List<MessageBean>, giving the message list a concrete type.
 */
package com.tj.zgnews.model.usercenter;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

public class MessageEntity extends BaseEntity<List<MessageBean>> {
}
