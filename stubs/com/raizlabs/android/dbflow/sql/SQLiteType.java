// Stands in for DBFlow's SQLiteType (DBFlow is not served by any registry): a column type.
package com.raizlabs.android.dbflow.sql;

/**
 * Only TEXT in this stub; DBFlow's SQLiteType also has INTEGER, REAL and BLOB.
 */
public enum SQLiteType {
    TEXT
}
