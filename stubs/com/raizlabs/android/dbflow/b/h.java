// Stands in for DBFlow's TypeConverter (DBFlow is not served by any registry): converts a model
// field value to the value stored in the database.
package com.raizlabs.android.dbflow.b;

/**
 * Unlike DBFlow's TypeConverter, no database-to-model method is declared here.
 */
public abstract class h<DataClass, ModelClass> {

    /** Model value to database value. */
    public abstract DataClass bJ(ModelClass model);
}
