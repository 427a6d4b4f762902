// Stands in for DBFlow's ModelAdapter (DBFlow is not served by any registry): the generated table
// adapters extend it with the table's SQL and bind methods; it saves and loads models.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.structure.a.g;
import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.a.j;

public abstract class e<T> {

    private final DatabaseDefinition databaseDefinition;

    public e(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    /** The model class. */
    public abstract Class<T> NZ();

    /** The quoted table name. */
    public abstract String getTableName();

    public abstract T newInstance();

    /** Binds the insert statement's values, the first at start + 1. */
    public abstract void a(g statement, T model, int start);

    /** Binds the update statement's values and its primary key. */
    public abstract void b(g statement, T model);

    /** Binds the delete statement's primary key. */
    public abstract void a(g statement, T model);

    /** Loads the cursor's current row into the model. */
    public abstract void a(j cursor, T model);

    /** Whether a row with the model's primary key exists. */
    public abstract boolean a(T model, i databaseWrapper);

    /** The condition that matches the model's primary key. */
    public abstract n bK(T model);

    /** INSERT statement. */
    public abstract String Ob();

    /** UPDATE statement. */
    public abstract String Oc();

    /** DELETE statement. */
    public abstract String Od();

    /** CREATE TABLE statement. */
    public abstract String Oe();

    public boolean save(T model) {
        return save(model, databaseDefinition.getWritableDatabase());
    }

    public boolean save(T model, i databaseWrapper) {
        if (a(model, databaseWrapper)) {
            g update = databaseWrapper.compileStatement(Oc());
            try {
                b(update, model);
                if (update.executeUpdateDelete() > 0) {
                    return true;
                }
            } finally {
                update.close();
            }
        }
        g insert = databaseWrapper.compileStatement(Ob());
        try {
            a(insert, model, 0);
            // The new row id is not written back to the model in this stub, unlike DBFlow, which
            // sets the auto-increment key from it.
            return insert.executeInsert() != -1;
        } finally {
            insert.close();
        }
    }

    public T loadFromCursor(j cursor) {
        T model = newInstance();
        a(cursor, model);
        return model;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }
}
