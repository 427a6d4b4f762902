// Stands in for DBFlow's IProperty (DBFlow is not served by any registry): a column of a table.
package com.raizlabs.android.dbflow.e.a.a;

public interface a_2 {
}
