// Stands in for DBFlow's OperatorGroup (DBFlow is not served by any registry): conditions joined
// with AND.
package com.raizlabs.android.dbflow.e.a;

import java.util.ArrayList;
import java.util.List;

public class n implements o {

    private final List<o> conditions = new ArrayList<>();

    /** An empty group. */
    public static n acs() {
        return new n();
    }

    /** Adds a condition joined with AND. */
    public n a(o condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append('(');
        for (int k = 0; k < conditions.size(); k++) {
            if (k > 0) {
                query.append(" AND ");
            }
            conditions.get(k).appendConditionToQuery(query, args);
        }
        query.append(')');
    }
}
