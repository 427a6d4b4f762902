// Stands in for DBFlow's FastStoreModelTransaction (DBFlow is not served by any registry): a
// transaction body that saves a table's models. The callers build it with no models, so running it
// only opens (creates or upgrades) the table's database.
package com.raizlabs.android.dbflow.structure.a.a;

import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.e;

public final class c<T> implements d {

    private c() {
    }

    /**
     * A save builder for the adapter's table.
     */
    public static <T> Builder<T> a(e<T> adapter) {
        // The adapter is ignored in this stub, unlike DBFlow's builder, which saves the models it
        // is given.
        return new Builder<>();
    }

    @Override
    public void execute(i databaseWrapper) {
        // No models to save.
    }

    public static final class Builder<T> {

        Builder() {
        }

        public c<T> acU() {
            return new c<>();
        }
    }
}
