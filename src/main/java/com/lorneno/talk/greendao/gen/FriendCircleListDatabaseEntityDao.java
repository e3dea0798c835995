/*
 * Maps FriendCircleListDatabaseEntity objects to rows of the TABLE_FRIEND_CIRCLE_LIST SQLite table
 * for greenDAO's AbstractDao, keyed by a Long held in the _id column. One column order runs
 * through four places: the Properties ordinals, the column list in createTable, the bind slots in
 * bindValues and the cursor offsets in readEntity. Adding or moving a column therefore means
 * changing all four together. On insert, AbstractDao calls bindValues and then
 * updateKeyAfterInsert, which copies the new row id into the entity. On query, it uses readKey and
 * readEntity to rebuild keys and objects from cursor rows.
 */
package com.lorneno.talk.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorneno.talk.greendao.Entity.FriendCircleListDatabaseEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_FRIEND_CIRCLE_LIST", in the form the greenDAO generator gives.
 */
public class FriendCircleListDatabaseEntityDao extends AbstractDao<FriendCircleListDatabaseEntity, Long> {

    /**
     * createTable writes the table name literally in its SQL instead of using this constant, so a
     * rename must change both.
     */
    public static final String TABLENAME = "TABLE_FRIEND_CIRCLE_LIST";

    /**
     * Query descriptors for the 16 columns. The first argument is the position that readEntity
     * adds to its offset and that bindValues adds one to, and only Id carries the primary-key
     * flag.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Accid = new Property(1, String.class, "accid", false, "ACCID");
        public final static Property User_id = new Property(2, String.class, "user_id", false, "USER_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Create_time = new Property(6, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Link = new Property(7, String.class, "link", false, "LINK");
        /**
         * Link_type through Likenum, plus MYear and Status, are primitive ints, so they map to NOT
         * NULL INTEGER columns and never hold NULL.
         */
        public final static Property Link_type = new Property(8, int.class, "link_type", false, "LINK_TYPE");
        public final static Property Replynum = new Property(9, int.class, "replynum", false, "REPLYNUM");
        public final static Property Likeid = new Property(10, int.class, "likeid", false, "LIKEID");
        public final static Property Likenum = new Property(11, int.class, "likenum", false, "LIKENUM");
        public final static Property Moment_id = new Property(12, String.class, "moment_id", false, "MOMENT_ID");
        public final static Property MYear = new Property(13, int.class, "mYear", false, "M_YEAR");
        public final static Property Status = new Property(14, int.class, "status", false, "STATUS");
        public final static Property MFullData = new Property(15, String.class, "mFullData", false, "M_FULL_DATA");
    }

    public FriendCircleListDatabaseEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false the SQL has no IF NOT EXISTS clause, so running it when the table
     * already exists makes SQLite fail instead of skipping.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, which makes it the SQLite rowid, so a row inserted
        // with a null id gets a fresh key from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_FRIEND_CIRCLE_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"ACCID\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"NAME\" TEXT," +
                "\"ICON\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"CREATE_TIME\" TEXT," +
                "\"LINK\" TEXT," +
                "\"LINK_TYPE\" INTEGER NOT NULL," +
                "\"REPLYNUM\" INTEGER NOT NULL," +
                "\"LIKEID\" INTEGER NOT NULL," +
                "\"LIKENUM\" INTEGER NOT NULL," +
                "\"MOMENT_ID\" TEXT," +
                "\"M_YEAR\" INTEGER NOT NULL," +
                "\"STATUS\" INTEGER NOT NULL," +
                "\"M_FULL_DATA\" TEXT);");
    }

    /**
     * Bind slots are one-based, so each slot is the property ordinal plus one: Id (ordinal 0) goes
     * to slot 1, Link_type (ordinal 8) to slot 9 and M_FULL_DATA (ordinal 15) to slot 16.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendCircleListDatabaseEntity entity) {
        // The statement may be reused across entities, and null fields are skipped rather than
        // bound. Without this clear, a null field would carry the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String accid = entity.getAccid();
        if (accid != null) {
            stmt.bindString(2, accid);
        }
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(3, user_id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(7, create_time);
        }
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(8, link);
        }
        // Ints need no null check and widen to long for bindLong.
        stmt.bindLong(9, entity.getLink_type());
        stmt.bindLong(10, entity.getReplynum());
        stmt.bindLong(11, entity.getLikeid());
        stmt.bindLong(12, entity.getLikenum());
        String moment_id = entity.getMoment_id();
        if (moment_id != null) {
            stmt.bindString(13, moment_id);
        }
        stmt.bindLong(14, entity.getMYear());
        stmt.bindLong(15, entity.getStatus());
        String mFullData = entity.getMFullData();
        if (mFullData != null) {
            stmt.bindString(16, mFullData);
        }
    }

    /**
     * Wraps the platform statement so both overloads share one binding routine.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendCircleListDatabaseEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, found at offset itself; a NULL there gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendCircleListDatabaseEntity readEntity(Cursor cursor, int offset) {
        FriendCircleListDatabaseEntity entity = new FriendCircleListDatabaseEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is where this entity's columns start in the cursor row; with offset 3, ACCID is read
     * from column 4 and M_FULL_DATA from column 18. Every setter is called, so refilling an
     * existing entity overwrites all its fields.
     */
    @Override
    public void readEntity(Cursor cursor, FriendCircleListDatabaseEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreate_time(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLink(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLink_type(cursor.getInt(offset + 8));
        entity.setReplynum(cursor.getInt(offset + 9));
        entity.setLikeid(cursor.getInt(offset + 10));
        entity.setLikenum(cursor.getInt(offset + 11));
        entity.setMoment_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMYear(cursor.getInt(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
        entity.setMFullData(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    /**
     * Because _id aliases the rowid, the rowId from the insert is the new key, and storing it lets
     * later updates and deletes find the row. For example, an entity inserted with a null id that
     * receives rowid 42 has its id set to 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(FriendCircleListDatabaseEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendCircleListDatabaseEntity entity) {
        // Gives null both for a null entity and for one never inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FriendCircleListDatabaseEntity entity) {
        // Unlike getKey, this reads the id of the given entity directly, so it needs a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that existing entity objects may be changed in place, which readEntity
        // with a target and updateKeyAfterInsert both do.
        return true;
    }
}
