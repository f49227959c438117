package com.tj.zgnews.model.zhengwu;

import com.tj.zgnews.model.SuperEntity;

/**
 * 申请活动 (createHuodong). Nothing calls it, so only code and msg.
 */
public class FabuHuodongEntity extends SuperEntity {
}
