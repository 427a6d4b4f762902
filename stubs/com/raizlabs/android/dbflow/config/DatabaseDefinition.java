// Stands in for DBFlow's DatabaseDefinition (DBFlow is not served by any registry): one SQLite
// database with its tables (model adapters) and migrations, opened on first use.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.structure.a.a.g;
import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.e;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DatabaseDefinition {

    private final Map<Class<?>, e<?>> modelAdapters = new LinkedHashMap<>();

    private final TreeMap<Integer, List<AlterTableMigration<?>>> migrations = new TreeMap<>();

    private OpenHelper helper;

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    protected <T> void addModelAdapter(e<T> adapter, d holder) {
        holder.putDatabaseForTable(adapter.NZ(), this);
        modelAdapters.put(adapter.NZ(), adapter);
    }

    /**
     * The migration runs when a database older than version is upgraded to it (or past it).
     */
    protected void addMigration(int version, AlterTableMigration<?> migration) {
        List<AlterTableMigration<?>> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    @SuppressWarnings("unchecked")
    <T> e<T> getModelAdapterForTable(Class<T> table) {
        return (e<T>) modelAdapters.get(table);
    }

    /**
     * Starts building a transaction that runs the given body on this database.
     */
    public g.Builder a(com.raizlabs.android.dbflow.structure.a.a.d transaction) {
        return new g.Builder(transaction, this);
    }

    public synchronized i getWritableDatabase() {
        if (helper == null) {
            helper = new OpenHelper(getDatabaseName() + ".db", getDatabaseVersion());
        }
        return new i(helper.getWritableDatabase());
    }

    /**
     * Closes the open database; the next use opens it again with FlowManager's current context.
     */
    synchronized void reset() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    private final class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(String fileName, int version) {
            super(FlowManager.getContext(), fileName, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Each CREATE statement already holds every column, so no migration runs here.
            for (e<?> adapter : modelAdapters.values()) {
                db.execSQL(adapter.Oe());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Tables that did not exist yet are created; then each migration newer than the old
            // version runs, in version order.
            for (e<?> adapter : modelAdapters.values()) {
                db.execSQL(adapter.Oe());
            }
            i wrapper = new i(db);
            for (List<AlterTableMigration<?>> list : migrations.subMap(oldVersion, false, newVersion, true).values()) {
                for (AlterTableMigration<?> migration : list) {
                    migration.NO();
                    migration.migrate(wrapper);
                }
            }
        }
    }
}
