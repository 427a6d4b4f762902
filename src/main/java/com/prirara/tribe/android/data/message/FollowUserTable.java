/*
 * Turns FollowUser models into positional statement arguments, turns cursor rows back into models,
 * and supplies the SQL text those arguments fill. The insert binder a(g, model, start) is the
 * core. The update binder b reuses it at offset 0 and adds the id for the WHERE clause, while the
 * delete binder passes only the id. Reads go column by column by name, so they do not depend on
 * position. wallpapers is the one field that passes through imageListConverter, stored as JSON
 * text in a TEXT column.
 */
package com.prirara.tribe.android.data.message;

import com.prirara.tribe.android.convert.GsonTypeConverter;
import com.prirara.tribe.android.message.FollowUser;
import com.raizlabs.android.dbflow.config.d;
import com.raizlabs.android.dbflow.e.a.a.b_2;
import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.e.a.p;
import com.raizlabs.android.dbflow.structure.a.g;
import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.a.j;
import com.raizlabs.android.dbflow.structure.e;

/**
 * Maps FollowUser objects to the `FollowUser` table (FollowUser_Table). The column order in the SQL
 * strings and the bind methods must stay the same, because values are bound by position.
 */
public final class FollowUserTable extends e<FollowUser> {
    /**
     * Converts the wallpaper image list to and from JSON text.
     */
    private final GsonTypeConverter imageListConverter;

    /**
     * Refers to the id column, the primary key in the CREATE statement; bK uses it to build the
     * clause that picks a model's row.
     */
    public static final b_2<String> idProperty;

    /**
     * The wallpapers column, added by DatabaseHolder.TagAdapter.
     */
    public static final b_2<String> columnName;

    static {
        idProperty = new b_2<>(FollowUser.class, "id");

        columnName = new b_2<>(FollowUser.class, "wallpapers");
    }

    public FollowUserTable(d holderDefinition, com.raizlabs.android.dbflow.config.c databaseDefinition) {
        super(databaseDefinition);
        // One converter per table instance, used both when writing and when reading the wallpapers
        // column.
        imageListConverter = new GsonTypeConverter();
    }

    @Override
    public final Class<FollowUser> NZ() {
        return FollowUser.class;
    }

    @Override
    public final String getTableName() {
        return "`FollowUser`";
    }

    @Override
    public final void a(g insertStatement, FollowUser model, int start) {
        // Positions start at start + 1. With start 0, id goes to 1 and wallpapers to 14, matching
        // the fourteen marks in Ob and the first fourteen in Oc.
        insertStatement.n(start + 1, model.id);
        insertStatement.n(start + 2, model.userId);
        insertStatement.n(start + 3, model.nickName);
        insertStatement.n(start + 4, model.avatarUrl);
        insertStatement.n(start + 5, model.bio);
        insertStatement.n(start + 6, model.role);
        insertStatement.n(start + 7, model.sessionToken);
        insertStatement.n(start + 8, model.title);
        insertStatement.n(start + 9, model.communityTitle);
        // The four counts go through bindLong, matching their INTEGER columns; the nine text
        // fields before them go through n.
        insertStatement.bindLong(start + 10, model.level);
        insertStatement.bindLong(start + 11, model.reputation);
        insertStatement.bindLong(start + 12, model.followingCount);
        insertStatement.bindLong(start + 13, model.followerCount);
        // A null list is passed as null and never reaches the converter.
        insertStatement.n(start + 14, model.wallpapers != null ? imageListConverter.toJson(model.wallpapers) : null);
    }

    // Binds the update statement; the last argument is the id used in the WHERE clause
    @Override
    public final void b(g insertStatement, FollowUser model) {
        // Offset 0 fills SET positions 1 to 14. model.id is then passed again at 15 for the WHERE
        // clause, so the row changed is the one whose id equals the model's current id.
        a(insertStatement, model, 0);
        insertStatement.n(15, model.id);
    }

    // Binds the delete statement
    @Override
    public final void a(g insertStatement, FollowUser model) {
        // Od has a single mark, for the id, so only the key is passed.
        insertStatement.n(1, model.id);
    }

    @Override
    public final void a(j cursor, FollowUser model) {
        // Each value is read by column name, so this part does not depend on the column order in
        // the SQL strings.
        model.id = cursor.gH("id");
        model.userId = cursor.gH("userId");
        model.nickName = cursor.gH("nickName");
        model.avatarUrl = cursor.gH("avatarUrl");
        model.bio = cursor.gH("bio");
        model.role = cursor.gH("role");
        model.sessionToken = cursor.gH("sessionToken");
        model.title = cursor.gH("title");
        model.communityTitle = cursor.gH("communityTitle");
        model.level = cursor.gI("level");
        model.reputation = cursor.gI("reputation");
        model.followingCount = cursor.gI("followingCount");
        model.followerCount = cursor.gI("followerCount");
        // The stored JSON text goes back through the same converter used on write.
        model.wallpapers = imageListConverter.fromJson(cursor.gH("wallpapers"));
    }

    @Override
    public final boolean a(FollowUser model, i databaseWrapper) {
        // The row is picked by the id clause that bK builds.
        return p.c().au(FollowUser.class).a(bK(model)).c(databaseWrapper);
    }

    @Override
    public final n bK(FollowUser model) {
        // Only the id, the primary key in Oe, is used; the other fields play no part in finding
        // the row.
        n clause = n.acs();
        clause.a(idProperty.fb(model.id));
        return clause;
    }

    @Override
    public final String Ob() {
        // OR REPLACE is SQLite conflict handling: inserting a model whose id already exists
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `FollowUser`(`id`,`userId`,`nickName`,`avatarUrl`,`bio`,`role`,`sessionToken`,`title`,`communityTitle`,`level`,`reputation`,`followingCount`,`followerCount`,`wallpapers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String Oc() {
        // Fifteen marks: the fourteen SET values, then the WHERE id, filled in that order by b.
        // With OR REPLACE, an update that clashes with another row's id replaces that row.
        return "UPDATE OR REPLACE `FollowUser` SET `id`=?,`userId`=?,`nickName`=?,`avatarUrl`=?,`bio`=?,`role`=?,`sessionToken`=?,`title`=?,`communityTitle`=?,`level`=?,`reputation`=?,`followingCount`=?,`followerCount`=?,`wallpapers`=? WHERE `id`=?";
    }

    @Override
    public final String Od() {
        return "DELETE FROM `FollowUser` WHERE `id`=?";
    }

    @Override
    public final String Oe() {
        // IF NOT EXISTS lets this run when the table is already present without raising an error.
        // The primary key on id is what the OR REPLACE clauses resolve conflicts against.
        return "CREATE TABLE IF NOT EXISTS `FollowUser`(`id` TEXT, `userId` TEXT, `nickName` TEXT, `avatarUrl` TEXT, `bio` TEXT, `role` TEXT, `sessionToken` TEXT, `title` TEXT, `communityTitle` TEXT, `level` INTEGER, `reputation` INTEGER, `followingCount` INTEGER, `followerCount` INTEGER, `wallpapers` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final FollowUser newInstance() {
        return new FollowUser();
    }
}
