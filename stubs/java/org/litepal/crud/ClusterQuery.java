/* Stand-in for LitePal 1.x (org.litepal), which no registry here serves: only the members that the app
   calls, storing for real in SQLite. */
package org.litepal.crud;

import java.util.List;

/** A query begun by DataSupport.where. */
public class ClusterQuery {

    private final String[] conditions;
    private String orderBy;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** SQL ORDER BY text, e.g. "sortOrder" or "id desc". */
    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    /** The matching rows as new model instances. */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions, orderBy);
    }
}
