/*
 * Declares the database's name "MagicTribe", its version 3 and DatabaseHolder as its associated
 * class, and its constructor registers migrations under versions 2 and 3 before adding the model
 * adapters for Community and FollowUser.
 */
package com.prirara.tribe.android.db;

import com.prirara.tribe.android.data.message.FollowUserTable;
import com.prirara.tribe.android.message.Community;
import com.prirara.tribe.android.message.CommunityAdapter;
import com.prirara.tribe.android.message.FollowUser;
import com.raizlabs.android.dbflow.config.c;
import com.raizlabs.android.dbflow.config.d;

/**
 * The database definition for DatabaseHolder, as DBFlow's annotation processor generated it: the
 * database's name and version, its tables and its migrations.
 */
public final class DatabaseHolder_Database extends c {

    /**
     * The migrations are registered under version numbers 2 and 3, and 3 is the version
     * getDatabaseVersion reports.
     */
    public DatabaseHolder_Database(d holder) {
        addMigration(2, new DatabaseHolder.TagAdapter(FollowUser.class));
        addMigration(3, new DatabaseHolder.ArticleAdapter(Community.class));
        addModelAdapter(new CommunityAdapter(holder, this), holder);
        addModelAdapter(new FollowUserTable(holder, this), holder);
    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return DatabaseHolder.class;
    }

    @Override
    public final String getDatabaseName() {
        return "MagicTribe";
    }

    @Override
    public final int getDatabaseVersion() {
        // Matches the highest version that the constructor registers a migration under.
        return 3;
    }
}
