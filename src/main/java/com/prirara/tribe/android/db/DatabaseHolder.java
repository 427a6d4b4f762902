/*
 * Gives the app one DBFlow database definition, keyed by DatabaseHolder.class. It also holds two
 * ALTER TABLE migrations that each add a TEXT column, one for FollowUser and one for Community.
 */
package com.prirara.tribe.android.db;

import com.prirara.tribe.android.message.Community;
import com.prirara.tribe.android.message.CommunityAdapter;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.data.message.FollowUserTable;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public abstract class DatabaseHolder {

    public static DatabaseDefinition getDatabase() {
        // Reading the holder's static field triggers its class initialization, which the JVM runs
        // once even under concurrent callers, so every call returns the same definition.
        return DatabaseInstance.database;
    }

    // Holder class so the database definition is only looked up on first use
    private final static class DatabaseInstance {
        private static final DatabaseDefinition database = FlowManager.getDatabase(DatabaseHolder.class);
    }

    /**
     * Adds a TEXT column for the FollowUser table.
     */
    public static class TagAdapter extends AlterTableMigration<FollowUser> {

        public TagAdapter(Class<FollowUser> type) {
            super(type);
        }

        @Override
        public void NO() {
            addColumn(SQLiteType.TEXT, FollowUserTable.columnName.toString());
        }
    }

    /**
     * Adds a TEXT column for the Community table.
     */
    public static class ArticleAdapter extends AlterTableMigration<Community> {
        public ArticleAdapter(Class<Community> type) {
            super(type);
        }

        @Override
        public void NO() {
            addColumn(SQLiteType.TEXT, CommunityAdapter.introImagesProperty.toString());
        }
    }
}
