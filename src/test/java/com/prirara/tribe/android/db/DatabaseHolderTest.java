/*
 * Checks that the DBFlow Community table stores dates and image lists and reads them back
 * unchanged. It also checks that opening a hand-made version-2 database migrates the table, so
 * that introImages can be saved while rows from before the migration are kept. Each test calls
 * FlowManager.init itself, and the migration test writes the old database file before that call.
 */
package com.prirara.tribe.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.prirara.tribe.android.message.Community;
import com.prirara.tribe.android.message.CommunityAdapter;
import com.prirara.tribe.android.message.ImageInfo;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

/**
 * The plain Application replaces the app's own Application class, so nothing sets up DBFlow except
 * the tests' own FlowManager.init calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseHolderTest {

    /**
     * Builds an ImageInfo holding the given URLs in order, to compare against what was read back.
     */
    private static ImageInfo images(String... urls) {
        ImageInfo info = new ImageInfo();
        info.addAll(Arrays.asList(urls));
        return info;
    }

    private static Community load(String id) {
        // Returns the single Community whose id matches, or null when there is no such row.
        return SingleQuery.querySingle(Community.class, CommunityAdapter.idProperty.fb(id));
    }

    @Test
    public void savedCommunityIsReadBackWithDatesAndImageLists() {
        FlowManager.init(RuntimeEnvironment.getApplication());
        Community community = new Community();
        community.id = "c1";
        community.name = "Tribe";
        community.membersCount = 42;
        // A fixed millisecond timestamp, so the comparison after the round trip is exact.
        community.createdAt = new Date(1500000000000L);
        community.updatedAt = null;
        community.splashImages = images("s1", "s2");
        // An empty list has to come back as an empty ImageInfo, not null, as checked below.
        community.ranks = new ImageInfo();
        community.introImages = images("i1");

        assertTrue(community.save());
        Community loaded = load("c1");

        assertEquals("Tribe", loaded.name);
        assertEquals(42, loaded.membersCount);
        assertEquals(new Date(1500000000000L), loaded.createdAt);
        // A null date is stored as null and read back as null.
        assertNull(loaded.updatedAt);
        assertEquals(images("s1", "s2"), loaded.splashImages);
        assertEquals(new ImageInfo(), loaded.ranks);
        assertEquals(images("i1"), loaded.introImages);
        // A missing id gives null rather than throwing.
        assertNull(load("missing"));
    }

    @Test
    public void upgradeFromVersion2AddsIntroImagesAndKeepsRows() {
        Context context = RuntimeEnvironment.getApplication();
        // Writes the file under the database name that DBFlow opens, so init finds an existing
        // database.
        File file = context.getDatabasePath("MagicTribe.db");
        // The databases folder may not exist yet in a fresh Robolectric app.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The version-2 table: the same columns as Community today, except that it has no
        // introImages column.
        old.execSQL("CREATE TABLE `Community`(`headerImage` TEXT, `id` TEXT, `name` TEXT, `tagline` TEXT, `iconUrl` TEXT, `welcomeMessage` TEXT, `membersCount` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `loginBackgroundImage` TEXT, `drawerBackgroundImage` TEXT, `themeColor` TEXT, `splashImages` TEXT, `ranks` TEXT, PRIMARY KEY(`id`))");
        old.execSQL("INSERT INTO `Community`(`id`,`name`) VALUES (?,?)", new Object[] {"old", "Old"});
        // Marks the file as version 2, so DBFlow runs its upgrade when it opens it.
        old.setVersion(2);
        old.close();

        // Init comes after the file is written, so DBFlow upgrades the old database instead of
        // creating a new one.
        FlowManager.init(context);
        Community community = new Community();
        community.id = "new";
        community.introImages = images("i1", "i2");
        // Saving introImages works only if the upgrade added that column.
        assertTrue(community.save());

        assertEquals(images("i1", "i2"), load("new").introImages);
        Community kept = load("old");
        assertEquals("Old", kept.name);
        // The row written before the upgrade keeps its name, and its new column is null.
        assertNull(kept.introImages);
    }
}
