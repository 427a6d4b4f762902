// Stands in for DBFlow's DatabaseWrapper (DBFlow is not served by any registry): an open SQLite
// database.
package com.raizlabs.android.dbflow.structure.a;

import android.database.sqlite.SQLiteDatabase;

public class i {

    private final SQLiteDatabase database;

    public i(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public g compileStatement(String sql) {
        return new g(database.compileStatement(sql));
    }

    public j rawQuery(String sql, String[] args) {
        return new j(database.rawQuery(sql, args));
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
