/*
 * Wraps a list of MyConsultBean items under rows; MyOnlineConsultListEntity uses it as
 * BaseEntity's type argument.
 */
package com.tj.zgnews.module.psylogicalconsult.model;

import java.util.List;

public class MyOnlineConsultListBean {
    private List<MyConsultBean> rows;

    public List<MyConsultBean> getRows() {
        return rows;
    }

    public void setRows(List<MyConsultBean> rows) {
        this.rows = rows;
    }
}
