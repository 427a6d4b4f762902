// Stands in for DBFlow's Property (DBFlow is not served by any registry): a named column; toString
// gives the quoted column name.
package com.raizlabs.android.dbflow.e.a.a;

import com.raizlabs.android.dbflow.e.a.o;

import java.util.List;

public class b_2<T> implements a_2 {

    private final String columnName;

    public b_2(Class<?> table, String columnName) {
        // The table argument is ignored in this stub, unlike DBFlow's Property, which keeps it.
        this.columnName = columnName;
    }

    /** The condition column = value (IS NULL for null); the value is bound as a parameter. */
    public o fb(final T value) {
        return new o() {
            @Override
            public void appendConditionToQuery(StringBuilder query, List<String> args) {
                query.append(b_2.this);
                if (value == null) {
                    query.append(" IS NULL");
                } else {
                    query.append("=?");
                    args.add(String.valueOf(value));
                }
            }
        };
    }

    @Override
    public String toString() {
        return "`" + columnName + "`";
    }
}
