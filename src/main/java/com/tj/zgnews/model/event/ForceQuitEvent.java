package com.tj.zgnews.model.event;

/**
 * 强制退出实体
 */

public class ForceQuitEvent {
}
