// Stands in for DBFlow's SQLite / Select / From / Where (DBFlow is not served by any registry):
// SELECT queries on one table whose WHERE values are bound as parameters.
package com.raizlabs.android.dbflow.e.a;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.a.j;
import com.raizlabs.android.dbflow.structure.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class p {

    private final boolean count;

    private p(boolean count) {
        this.count = count;
    }

    /** SELECT * */
    public static p b() {
        return new p(false);
    }

    /** SELECT COUNT(*) */
    public static p c() {
        return new p(true);
    }

    /** FROM the table. */
    public <T> Query<T> au(Class<T> table) {
        return new Query<>(table, count);
    }

    public static final class Query<T> {

        private final Class<T> table;

        private final boolean count;

        private final List<o> conditions = new ArrayList<>();

        Query(Class<T> table, boolean count) {
            this.table = table;
            this.count = count;
        }

        /** WHERE the conditions, joined with AND. */
        public Query<T> a(o... conditions) {
            this.conditions.addAll(Arrays.asList(conditions));
            return this;
        }

        /** The first matching row as a model, or null. */
        public T acb() {
            e<T> adapter = FlowManager.ap(table);
            j cursor = query(adapter.getDatabaseDefinition().getWritableDatabase(), " LIMIT 1");
            try {
                return cursor.moveToFirst() ? adapter.loadFromCursor(cursor) : null;
            } finally {
                cursor.close();
            }
        }

        /** Whether the query finds anything (a count above 0 for a count query). */
        public boolean c(i databaseWrapper) {
            j cursor = query(databaseWrapper, "");
            try {
                if (!cursor.moveToFirst()) {
                    return false;
                }
                return !count || cursor.getLong(0) > 0;
            } finally {
                cursor.close();
            }
        }

        private j query(i databaseWrapper, String suffix) {
            StringBuilder sql = new StringBuilder("SELECT ").append(count ? "COUNT(*)" : "*")
                    .append(" FROM ").append(FlowManager.getTableName(table));
            List<String> args = new ArrayList<>();
            boolean first = true;
            for (o condition : conditions) {
                sql.append(first ? " WHERE " : " AND ");
                condition.appendConditionToQuery(sql, args);
                first = false;
            }
            sql.append(suffix);
            return databaseWrapper.rawQuery(sql.toString(), args.toArray(new String[0]));
        }
    }
}
