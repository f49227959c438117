package com.tj.zgnews.model.usercenter;

/**
 * @Des 接口返回空数据时使用的结构
 */
public class EmptyData {

    /*
    * {
    "code": 0,
    "msg": "",
    "data": []
*}
    * */
}
