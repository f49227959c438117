package com.tj.zgnews.model.newspager;

/**
 * 数字报节点列表. Only the type of the static field App.nodeList, which nothing reads or writes.
 */
public class NodeEntity {
}
