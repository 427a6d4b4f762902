// Stands in for DBFlow's ITransaction (DBFlow is not served by any registry): the body of a
// transaction, run on the open database.
package com.raizlabs.android.dbflow.structure.a.a;

import com.raizlabs.android.dbflow.structure.a.i;

public interface d {

    void execute(i databaseWrapper);
}
