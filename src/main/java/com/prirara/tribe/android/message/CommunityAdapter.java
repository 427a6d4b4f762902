/*
 * Maps Community objects to and from the SQLite table `Community` for the DBFlow library. Static
 * properties name each column, the binding methods write a model's fields into prepared
 * statements, and the cursor method reads a row back into a model. The insert, update and delete
 * binders each follow the placeholder order of the SQL string they pair with (Ob, Oc, Od), so a
 * column added to one must also be added to the others and to Oe. The two date columns pass
 * through a converter taken from the holder definition, and the three image-list columns share one
 * GsonTypeConverter that turns them into JSON text.
 */
package com.prirara.tribe.android.message;

import com.prirara.tribe.android.convert.GsonTypeConverter;
import com.raizlabs.android.dbflow.b.f;
import com.raizlabs.android.dbflow.b.h;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.d;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.a.b_2;
import com.raizlabs.android.dbflow.e.a.a.c;
import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.e.a.p;
import com.raizlabs.android.dbflow.structure.a.g;
import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.a.j;
import com.raizlabs.android.dbflow.structure.e;

import java.util.Date;

public final class CommunityAdapter extends e<Community> {
    /**
     * Set once in the constructor from the converter the holder definition registers for Date. It
     * is used for both createdAt and updatedAt in every bind and every read.
     */
    private final f dateConverter;

    /**
     * One instance serves splashImages, ranks and introImages alike: toJson on write and fromJson
     * on read.
     */
    private final GsonTypeConverter imageListConverter;

    public static final b_2<String> headerImageProperty;

    public static final b_2<String> idProperty;

    public static final b_2<String> nameProperty;

    public static final b_2<String> taglineProperty;

    public static final b_2<String> iconUrlProperty;

    public static final b_2<String> welcomeMessageProperty;

    public static final b_2<Integer> membersCountProperty;

    public static final c<Long, Date> createdAtProperty;

    public static final c<Long, Date> updatedAtProperty;

    public static final b_2<String> loginBackgroundImageProperty;

    public static final b_2<String> drawerBackgroundImageProperty;

    public static final b_2<String> themeColorProperty;

    public static final c<String, ImageInfo> splashImagesProperty;

    public static final c<String, ImageInfo> ranksProperty;

    public static final c<String, ImageInfo> introImagesProperty;

    public static final a_2[] allProperties;

    static {
        headerImageProperty = new b_2<>(Community.class, "headerImage");

        idProperty = new b_2<>(Community.class, "id");

        nameProperty = new b_2<>(Community.class, "name");

        taglineProperty = new b_2<>(Community.class, "tagline");

        iconUrlProperty = new b_2<>(Community.class, "iconUrl");

        welcomeMessageProperty = new b_2<>(Community.class, "welcomeMessage");

        membersCountProperty = new b_2<>(Community.class, "membersCount");

        // Static fields are set before any adapter exists and cannot hold the per-instance
        // dateConverter. The callback therefore takes the adapter for the given table class from
        // FlowManager when it is used, casts it to CommunityAdapter and returns its converter. The
        // cast throws ClassCastException if an adapter of another type is registered for that
        // class.
        createdAtProperty = new c<Long, Date>(Community.class, "createdAt", true,
            new c.a_2() {
                @Override
                public h Y(Class<?> table) {
                    return ((CommunityAdapter) FlowManager.ao(table)).dateConverter;
                }
            });

        updatedAtProperty = new c<Long, Date>(Community.class, "updatedAt", true,
            new c.a_2() {
                @Override
                public h Y(Class<?> table) {
                    return ((CommunityAdapter) FlowManager.ao(table)).dateConverter;
                }
            });

        loginBackgroundImageProperty = new b_2<>(Community.class, "loginBackgroundImage");

        drawerBackgroundImageProperty = new b_2<>(Community.class, "drawerBackgroundImage");

        themeColorProperty = new b_2<>(Community.class, "themeColor");

        // Uses the same late lookup as the date properties but returns imageListConverter; ranks
        // and introImages repeat it.
        splashImagesProperty = new c<String, ImageInfo>(Community.class, "splashImages", true,
            new c.a_2() {
                @Override
                public h Y(Class<?> table) {
                    return ((CommunityAdapter) FlowManager.ao(table)).imageListConverter;
                }
            });

        ranksProperty = new c<String, ImageInfo>(Community.class, "ranks", true,
            new c.a_2() {
                @Override
                public h Y(Class<?> table) {
                    return ((CommunityAdapter) FlowManager.ao(table)).imageListConverter;
                }
            });

        introImagesProperty = new c<String, ImageInfo>(Community.class, "introImages", true,
            new c.a_2() {
                @Override
                public h Y(Class<?> table) {
                    return ((CommunityAdapter) FlowManager.ao(table)).imageListConverter;
                }
            });

        // Holds all fifteen properties in the same order as the columns of the INSERT string, from
        // headerImage to introImages.
        allProperties = new a_2[] {headerImageProperty, idProperty, nameProperty, taglineProperty, iconUrlProperty, welcomeMessageProperty, membersCountProperty, createdAtProperty, updatedAtProperty, loginBackgroundImageProperty, drawerBackgroundImageProperty, themeColorProperty, splashImagesProperty, ranksProperty, introImagesProperty};
    }

    /**
     * The holder must register a converter of type f for Date, otherwise the cast throws
     * ClassCastException and the adapter cannot be built.
     */
    public CommunityAdapter(d holderDefinition, com.raizlabs.android.dbflow.config.c databaseDefinition) {
        super(databaseDefinition);
        imageListConverter = new GsonTypeConverter();

        dateConverter = (f) holderDefinition.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Community> NZ() {
        return Community.class;
    }

    @Override
    public final String getTableName() {
        return "`Community`";
    }

    public final Community createModel() {
        return new Community();
    }

    /**
     * Binds the fifteen insert values at start + 1 through start + 15, in the column order of Ob.
     * With start 0, headerImage lands on 1 and introImages on 15. A null date or list is bound as
     * null without touching its converter, and the int membersCount is bound through bindLong.
     */
    @Override
    public final void a(g insertStatement, Community model, int start) {
        insertStatement.n(start + 1, model.headerImage);
        insertStatement.n(start + 2, model.id);
        insertStatement.n(start + 3, model.name);
        insertStatement.n(start + 4, model.tagline);
        insertStatement.n(start + 5, model.iconUrl);
        insertStatement.n(start + 6, model.welcomeMessage);
        insertStatement.bindLong(start + 7, model.membersCount);
        insertStatement.a(start + 8, model.createdAt != null ? dateConverter.e(model.createdAt) : null);
        insertStatement.a(start + 9, model.updatedAt != null ? dateConverter.e(model.updatedAt) : null);
        insertStatement.n(start + 10, model.loginBackgroundImage);
        insertStatement.n(start + 11, model.drawerBackgroundImage);
        insertStatement.n(start + 12, model.themeColor);
        insertStatement.n(start + 13, model.splashImages != null ? imageListConverter.toJson(model.splashImages) : null);
        insertStatement.n(start + 14, model.ranks != null ? imageListConverter.toJson(model.ranks) : null);
        insertStatement.n(start + 15, model.introImages != null ? imageListConverter.toJson(model.introImages) : null);
    }

    // Binds the update statement; the last argument is the id used in the WHERE clause
    @Override
    public final void b(g insertStatement, Community model) {
        // Positions 1 to 15 repeat the insert order with no offset. Because SET and WHERE both
        // take model.id, the statement rewrites the matched row's other columns and leaves its id
        // as it was.
        insertStatement.n(1, model.headerImage);
        insertStatement.n(2, model.id);
        insertStatement.n(3, model.name);
        insertStatement.n(4, model.tagline);
        insertStatement.n(5, model.iconUrl);
        insertStatement.n(6, model.welcomeMessage);
        insertStatement.bindLong(7, model.membersCount);
        insertStatement.a(8, model.createdAt != null ? dateConverter.e(model.createdAt) : null);
        insertStatement.a(9, model.updatedAt != null ? dateConverter.e(model.updatedAt) : null);
        insertStatement.n(10, model.loginBackgroundImage);
        insertStatement.n(11, model.drawerBackgroundImage);
        insertStatement.n(12, model.themeColor);
        insertStatement.n(13, model.splashImages != null ? imageListConverter.toJson(model.splashImages) : null);
        insertStatement.n(14, model.ranks != null ? imageListConverter.toJson(model.ranks) : null);
        insertStatement.n(15, model.introImages != null ? imageListConverter.toJson(model.introImages) : null);
        insertStatement.n(16, model.id);
    }

    // Binds the delete statement
    @Override
    public final void a(g insertStatement, Community model) {
        // Od has a single placeholder, so only the primary key is bound.
        insertStatement.n(1, model.id);
    }

    /**
     * Copies the current cursor row into model by column name. The two date columns and three
     * image-list columns are checked by hand. A column that is absent (index -1) or SQL NULL is
     * still passed to its converter as null rather than being set to null directly, so the
     * converter decides the resulting value.
     */
    @Override
    public final void a(j cursor, Community model) {
        model.headerImage = cursor.gH("headerImage");
        model.id = cursor.gH("id");
        model.name = cursor.gH("name");
        model.tagline = cursor.gH("tagline");
        model.iconUrl = cursor.gH("iconUrl");
        model.welcomeMessage = cursor.gH("welcomeMessage");
        model.membersCount = cursor.gI("membersCount");
        int index_createdAt = cursor.getColumnIndex("createdAt");
        if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
            model.createdAt = dateConverter.l(cursor.getLong(index_createdAt));
        } else {
            model.createdAt = dateConverter.l(null);
        }
        int index_updatedAt = cursor.getColumnIndex("updatedAt");
        if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
            model.updatedAt = dateConverter.l(cursor.getLong(index_updatedAt));
        } else {
            model.updatedAt = dateConverter.l(null);
        }
        model.loginBackgroundImage = cursor.gH("loginBackgroundImage");
        model.drawerBackgroundImage = cursor.gH("drawerBackgroundImage");
        model.themeColor = cursor.gH("themeColor");
        // The stored text is the JSON written by toJson in the bind methods, and fromJson parses
        // it back.
        int index_splashImages = cursor.getColumnIndex("splashImages");
        if (index_splashImages != -1 && !cursor.isNull(index_splashImages)) {
            model.splashImages = imageListConverter.fromJson(cursor.getString(index_splashImages));
        } else {
            model.splashImages = imageListConverter.fromJson(null);
        }
        int index_ranks = cursor.getColumnIndex("ranks");
        if (index_ranks != -1 && !cursor.isNull(index_ranks)) {
            model.ranks = imageListConverter.fromJson(cursor.getString(index_ranks));
        } else {
            model.ranks = imageListConverter.fromJson(null);
        }
        int index_introImages = cursor.getColumnIndex("introImages");
        if (index_introImages != -1 && !cursor.isNull(index_introImages)) {
            model.introImages = imageListConverter.fromJson(cursor.getString(index_introImages));
        } else {
            model.introImages = imageListConverter.fromJson(null);
        }
    }

    /**
     * Combines Community.class with the id-only clause from getPrimaryConditionClause and runs it
     * against databaseWrapper, so only model.id affects the boolean result.
     */
    @Override
    public final boolean a(Community model, i databaseWrapper) {
        return p.c().au(Community.class).a(getPrimaryConditionClause(model)).c(databaseWrapper);
    }

    /**
     * Built from idProperty and model.id alone, in line with PRIMARY KEY(`id`) in Oe. Both bK and
     * the existence check reuse it.
     */
    public final n getPrimaryConditionClause(Community model) {
        n clause = n.acs();
        clause.a(idProperty.fb(model.id));
        return clause;
    }

    /**
     * Under INSERT OR REPLACE, a row whose id already exists is deleted and replaced by the new
     * values instead of failing on the primary key. The fifteen placeholders match the binder that
     * takes a start offset.
     */
    @Override
    public final String Ob() {
        return "INSERT OR REPLACE INTO `Community`(`headerImage`,`id`,`name`,`tagline`,`iconUrl`,`welcomeMessage`,`membersCount`,`createdAt`,`updatedAt`,`loginBackgroundImage`,`drawerBackgroundImage`,`themeColor`,`splashImages`,`ranks`,`introImages`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * There are sixteen placeholders: fifteen SET values plus the id in WHERE. With OR REPLACE,
     * SQLite deletes any other row that would conflict on a unique key instead of aborting the
     * update.
     */
    @Override
    public final String Oc() {
        return "UPDATE OR REPLACE `Community` SET `headerImage`=?,`id`=?,`name`=?,`tagline`=?,`iconUrl`=?,`welcomeMessage`=?,`membersCount`=?,`createdAt`=?,`updatedAt`=?,`loginBackgroundImage`=?,`drawerBackgroundImage`=?,`themeColor`=?,`splashImages`=?,`ranks`=?,`introImages`=? WHERE `id`=?";
    }

    @Override
    public final String Od() {
        return "DELETE FROM `Community` WHERE `id`=?";
    }

    /**
     * IF NOT EXISTS leaves an existing table untouched, so a column change here does not reach a
     * database that already holds the table.
     */
    @Override
    public final String Oe() {
        return "CREATE TABLE IF NOT EXISTS `Community`(`headerImage` TEXT, `id` TEXT, `name` TEXT, `tagline` TEXT, `iconUrl` TEXT, `welcomeMessage` TEXT, `membersCount` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `loginBackgroundImage` TEXT, `drawerBackgroundImage` TEXT, `themeColor` TEXT, `splashImages` TEXT, `ranks` TEXT, `introImages` TEXT, PRIMARY KEY(`id`))";
    }

    /**
     * Delegates to getPrimaryConditionClause so the primary condition has a single definition.
     */
    @Override
    public final n bK(Community model) {
        return getPrimaryConditionClause(model);
    }

    @Override
    public final Community newInstance() {
        return createModel();
    }
}
