package com.tj.zgnews.model.subscribe;

/**
 * @Des 是否关注指定用户. IsfocusUserEntity names this class without an import, so it is this
 * package's StatusBean, not model.base.StatusBean.
 */
public class StatusBean {

    private String status;

    public String getStatus() {
        return status;
    }
}
