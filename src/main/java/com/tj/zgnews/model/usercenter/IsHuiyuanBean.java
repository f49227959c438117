package com.tj.zgnews.model.usercenter;

/**
 * @Des 是否是会员. code "1" is a member, "5" not a member; msg is shown for any other code.
 */
public class IsHuiyuanBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
