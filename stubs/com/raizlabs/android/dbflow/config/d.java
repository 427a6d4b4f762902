// Stands in for DBFlow's DatabaseHolder (DBFlow is not served by any registry): the app's generated
// GeneratedDatabaseHolder extends it, registers the type converters and the database definitions.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.b.h;

import java.util.HashMap;
import java.util.Map;

public abstract class d {

    protected final Map<Class<?>, h> typeConverters = new HashMap<>();

    private final Map<Class<?>, DatabaseDefinition> databasesByClass = new HashMap<>();

    private final Map<Class<?>, DatabaseDefinition> databasesByTable = new HashMap<>();

    public h getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }

    protected void putDatabase(DatabaseDefinition database) {
        databasesByClass.put(database.getAssociatedDatabaseClassFile(), database);
    }

    void putDatabaseForTable(Class<?> table, DatabaseDefinition database) {
        databasesByTable.put(table, database);
    }

    DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databasesByClass.get(databaseClass);
    }

    DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databasesByTable.get(table);
    }

    Iterable<DatabaseDefinition> getDatabases() {
        return databasesByClass.values();
    }
}
