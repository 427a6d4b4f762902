// Stands in for DBFlow's FlowManager (DBFlow is not served by any registry): finds the app's
// generated GeneratedDatabaseHolder and hands out its databases and model adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.e;

public final class FlowManager {

    private static final String GENERATED_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static Context context;

    private static d holder;

    private FlowManager() {
    }

    /**
     * Loads the app's generated holder on the first call. A later call (a new Application) closes
     * the open databases so they reopen with the new context.
     */
    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext();
        if (holder == null) {
            try {
                holder = (d) Class.forName(GENERATED_HOLDER).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("Cannot load " + GENERATED_HOLDER, ex);
            }
        } else {
            for (DatabaseDefinition database : holder.getDatabases()) {
                database.reset();
            }
        }
    }

    static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return context;
    }

    private static synchronized d getHolder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return holder;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition database = getHolder().getDatabase(databaseClass);
        if (database == null) {
            throw new IllegalArgumentException("No database for " + databaseClass.getName());
        }
        return database;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition database = getHolder().getDatabaseForTable(table);
        if (database == null) {
            throw new IllegalArgumentException("No table for " + table.getName());
        }
        return database;
    }

    /**
     * The model adapter of a table.
     */
    public static <T> e<T> ap(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    /**
     * The instance adapter of a table: the same object as its model adapter.
     */
    public static e<?> ao(Class<?> table) {
        return ap(table);
    }

    public static String getTableName(Class<?> table) {
        return ap(table).getTableName();
    }
}
