package com.tj.zgnews.module.psylogicalconsult.model;

import java.util.List;

/**
 * Holds the organisation rows; rows is null when the server sends none.
 */
public class OrgListOutBean {
    private List<OrgBean> rows;

    public List<OrgBean> getRows() {
        return rows;
    }
}
