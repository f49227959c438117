package com.tj.zgnews.model.laborunion;

/**
 * 工会信息. No caller reads the data of getuninfo, so this has no fields.
 */
public class UninfoBean {
}
