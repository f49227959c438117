package com.tj.zgnews.model.newspager;

/**
 * 数字报节点. Only the type of the static field App.node, which nothing reads or writes.
 */
public class NewsPaperNode {
}
