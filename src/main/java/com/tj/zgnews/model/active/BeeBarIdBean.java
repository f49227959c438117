package com.tj.zgnews.model.active;

/**
 * 发布贴纸返回. Nothing reads its members: it is only the data type of BeebarCreatEntity.
 */
public class BeeBarIdBean {
}
