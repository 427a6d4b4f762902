package com.raizlabs.android.dbflow.config;

import com.prirara.tribe.android.db.DatabaseHolder_Database;
import com.raizlabs.android.dbflow.b.f;

import java.util.Date;

/**
 * The app's database holder, as DBFlow's annotation processor generated it: FlowManager.init loads
 * it by this name. It registers the type converters before the databases, whose adapters look them
 * up.
 */
public final class GeneratedDatabaseHolder extends d {

    public GeneratedDatabaseHolder() {
        typeConverters.put(Date.class, new f());
        putDatabase(new DatabaseHolder_Database(this));
    }
}
