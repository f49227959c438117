package com.tj.zgnews.model.usercenter;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * @Des 邀请红包积分限制
 */
public class IsInvitedEntity extends BaseEntity<List<IsInvitedBean>> {
    /*
    {
"totalPage": 1,
"data": [
{
"totoal": "1",   //总份数
"times": "3",   //每日限制次数
"enableDate": "",   //活动开始日期
"expireDate": "",   //活动结束日期
"recivedNum": "0",
"status": "0",
"invited": "1"         //是否完成任务
}
],
"total": 1,
"currentPage": 1
}
    *
     */
}
