package com.tj.zgnews.model.active;

import java.io.Serializable;

/**
 * 贴纸. Nothing reads its members; it is the element of BeeBarEntity and of NewsBean.beebarList,
 * so it is Serializable like NewsBean.
 */
public class BeeBarBean implements Serializable {
}
