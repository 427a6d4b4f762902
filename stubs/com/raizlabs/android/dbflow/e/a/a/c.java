// Stands in for DBFlow's TypeConvertedProperty (DBFlow is not served by any registry): a column whose
// model value goes through a type converter.
package com.raizlabs.android.dbflow.e.a.a;

import com.raizlabs.android.dbflow.b.h;

public class c<DataClass, ModelClass> extends b_2<ModelClass> {

    /** Finds the column's converter through the table's adapter. */
    public interface a_2 {
        h Y(Class<?> table);
    }

    public c(Class<?> table, String columnName, boolean convertToDB, a_2 getter) {
        // The converter flag and getter are ignored in this stub, so values bind unconverted,
        // unlike DBFlow's TypeConvertedProperty.
        super(table, columnName);
    }
}
