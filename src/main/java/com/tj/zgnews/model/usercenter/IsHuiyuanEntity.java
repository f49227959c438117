package com.tj.zgnews.model.usercenter;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * @Des 是否是会员
 */
public class IsHuiyuanEntity extends BaseEntity<IsHuiyuanBean> {
    /*
    *
    * status	int	接口调用状态
                     data	array	返回判断ishuiyuan，是会员（status=1）,
                     不是会员(status=0)，
                     无数据（status=-1），网络无效（status=-2）
排序
                     message	string	接口调用提示信息
*/
}
