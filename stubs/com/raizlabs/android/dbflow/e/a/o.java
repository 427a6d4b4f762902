// Stands in for DBFlow's SQLOperator (DBFlow is not served by any registry): one condition of a
// WHERE clause.
package com.raizlabs.android.dbflow.e.a;

import java.util.List;

/**
 * Values go into args as bound parameters in this stub, unlike DBFlow's SQLOperator, which writes
 * them into the SQL text.
 */
public interface o {

    /**
     * Appends the condition's SQL with a ? for each value, and adds the values to args in order.
     */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
