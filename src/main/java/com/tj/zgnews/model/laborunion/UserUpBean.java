package com.tj.zgnews.model.laborunion;

/**
 * 更新用户. Callers of isUserUp read only code and msg, so this has no fields.
 */
public class UserUpBean {
}
