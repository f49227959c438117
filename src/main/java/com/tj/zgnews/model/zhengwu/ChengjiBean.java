package com.tj.zgnews.model.zhengwu;

import java.io.Serializable;

/**
 * 成绩. Only passed to ChengjiActivity as the Serializable extra "bean"; no caller reads a member
 * yet, so it has no fields.
 */
public class ChengjiBean implements Serializable {
}
