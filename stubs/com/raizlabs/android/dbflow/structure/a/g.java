// Stands in for DBFlow's DatabaseStatement (DBFlow is not served by any registry): a compiled SQLite
// statement; a null value is bound as NULL.
package com.raizlabs.android.dbflow.structure.a;

import android.database.sqlite.SQLiteStatement;

public class g {

    private final SQLiteStatement statement;

    g(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** Binds a string, or NULL. */
    public void n(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** Binds a number, or NULL. */
    public void a(int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.longValue());
        }
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
