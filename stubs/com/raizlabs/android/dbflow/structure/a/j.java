// Stands in for DBFlow's FlowCursor (DBFlow is not served by any registry): a cursor that reads a
// column by name, giving a default when the column is missing or NULL.
package com.raizlabs.android.dbflow.structure.a;

import android.database.Cursor;
import android.database.CursorWrapper;

public class j extends CursorWrapper {

    public j(Cursor cursor) {
        super(cursor);
    }

    /** The column's string, or null. */
    public String gH(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getString(index) : null;
    }

    /** The column's int, or 0. */
    public int gI(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getInt(index) : 0;
    }
}
