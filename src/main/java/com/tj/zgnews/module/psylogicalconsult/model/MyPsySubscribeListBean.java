/*
 * Wraps MyPsySubscribeBean items in a rows list with plain accessors; rows stays null until
 * setRows runs.
 */
package com.tj.zgnews.module.psylogicalconsult.model;

import java.util.List;

public class MyPsySubscribeListBean {

    private List<MyPsySubscribeBean> rows;

    public List<MyPsySubscribeBean> getRows() {
        return rows;
    }

    public void setRows(List<MyPsySubscribeBean> rows) {
        this.rows = rows;
    }
}
