// Stands in for DBFlow's AlterTableMigration (DBFlow is not served by any registry): adds columns to
// an existing table during an upgrade. Subclasses add their columns in NO().
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.a.i;

import java.util.ArrayList;
import java.util.List;

public class AlterTableMigration<T> {

    private final Class<T> table;

    private final List<String> columnDefinitions = new ArrayList<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    /** Runs before the migration. */
    public void NO() {
    }

    public AlterTableMigration<T> addColumn(SQLiteType type, String columnName) {
        columnDefinitions.add(columnName + " " + type.name());
        return this;
    }

    public void migrate(i database) {
        try {
            for (String column : columnDefinitions) {
                database.execSQL("ALTER TABLE " + FlowManager.getTableName(table) + " ADD COLUMN " + column);
            }
        } finally {
            columnDefinitions.clear();
        }
    }
}
