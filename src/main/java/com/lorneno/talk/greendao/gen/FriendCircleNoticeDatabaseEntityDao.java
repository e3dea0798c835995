/*
 * Maps FriendCircleNoticeDatabaseEntity objects to rows of the TABLE_FRIEND_CIRCLE_NOTICE SQLite
 * table for greenDAO's AbstractDao, keyed by a Long in _id. The Properties ordinals, createTable's
 * column list, bindValues' slots and readEntity's offsets share one order over 13 columns, so a
 * schema change must touch all four. Inserts go through bindValues and then updateKeyAfterInsert,
 * which writes the assigned row id back. Queries come back through readKey and readEntity.
 */
package com.lorneno.talk.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorneno.talk.greendao.Entity.FriendCircleNoticeDatabaseEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_FRIEND_CIRCLE_NOTICE", in the form the greenDAO generator gives.
 */
public class FriendCircleNoticeDatabaseEntityDao extends AbstractDao<FriendCircleNoticeDatabaseEntity, Long> {

    /**
     * createTable repeats this name literally rather than using the constant, so the two must be
     * renamed together.
     */
    public static final String TABLENAME = "TABLE_FRIEND_CIRCLE_NOTICE";

    /**
     * Each first argument is the column's position: readEntity reads the column at offset plus
     * that number, and bindValues binds it at that number plus one.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SessionId = new Property(1, String.class, "sessionId", false, "SESSION_ID");
        public final static Property FromAccount = new Property(2, String.class, "fromAccount", false, "FROM_ACCOUNT");
        public final static Property Op = new Property(3, String.class, "op", false, "OP");
        /**
         * A primitive long, so TIME is INTEGER NOT NULL and is always bound, never left NULL.
         */
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Moment_id = new Property(6, String.class, "moment_id", false, "MOMENT_ID");
        /**
         * SQLite has no boolean column type, so IS_READED is an INTEGER holding 1 for true and 0
         * for false.
         */
        public final static Property IsReaded = new Property(7, boolean.class, "isReaded", false, "IS_READED");
        /**
         * SpareField1 to SpareField5 are nullable TEXT columns bound in slots 9 to 13.
         */
        public final static Property SpareField1 = new Property(8, String.class, "SpareField1", false, "SPARE_FIELD1");
        public final static Property SpareField2 = new Property(9, String.class, "SpareField2", false, "SPARE_FIELD2");
        public final static Property SpareField3 = new Property(10, String.class, "SpareField3", false, "SPARE_FIELD3");
        public final static Property SpareField4 = new Property(11, String.class, "SpareField4", false, "SPARE_FIELD4");
        public final static Property SpareField5 = new Property(12, String.class, "SpareField5", false, "SPARE_FIELD5");
    }

    public FriendCircleNoticeDatabaseEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false and the table already present, SQLite rejects the CREATE statement
     * instead of skipping it. _id as INTEGER PRIMARY KEY lets SQLite assign the key when the id is
     * null.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_FRIEND_CIRCLE_NOTICE\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"SESSION_ID\" TEXT," +
                "\"FROM_ACCOUNT\" TEXT," +
                "\"OP\" TEXT," +
                "\"TIME\" INTEGER NOT NULL," +
                "\"CONTENT\" TEXT," +
                "\"MOMENT_ID\" TEXT," +
                "\"IS_READED\" INTEGER NOT NULL," +
                "\"SPARE_FIELD1\" TEXT," +
                "\"SPARE_FIELD2\" TEXT," +
                "\"SPARE_FIELD3\" TEXT," +
                "\"SPARE_FIELD4\" TEXT," +
                "\"SPARE_FIELD5\" TEXT);");
    }

    /**
     * clearBindings runs first because nullable fields are skipped when null. On a reused
     * statement, a skipped slot would otherwise keep the last entity's value instead of becoming
     * NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendCircleNoticeDatabaseEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
        String fromAccount = entity.getFromAccount();
        if (fromAccount != null) {
            stmt.bindString(3, fromAccount);
        }
        String op = entity.getOp();
        if (op != null) {
            stmt.bindString(4, op);
        }
        // Slot 5 is the long time value, bound without a null check.
        stmt.bindLong(5, entity.getTime());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        String moment_id = entity.getMoment_id();
        if (moment_id != null) {
            stmt.bindString(7, moment_id);
        }
        // Maps true to 1 and false to 0 to fit the INTEGER column.
        stmt.bindLong(8, entity.getIsReaded() ? 1L : 0L);
        String SpareField1 = entity.getSpareField1();
        if (SpareField1 != null) {
            stmt.bindString(9, SpareField1);
        }
        String SpareField2 = entity.getSpareField2();
        if (SpareField2 != null) {
            stmt.bindString(10, SpareField2);
        }
        String SpareField3 = entity.getSpareField3();
        if (SpareField3 != null) {
            stmt.bindString(11, SpareField3);
        }
        String SpareField4 = entity.getSpareField4();
        if (SpareField4 != null) {
            stmt.bindString(12, SpareField4);
        }
        String SpareField5 = entity.getSpareField5();
        if (SpareField5 != null) {
            stmt.bindString(13, SpareField5);
        }
    }

    /**
     * Adapts the platform statement so both overloads share the binding code above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendCircleNoticeDatabaseEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset itself, since _id is the entity's first column; NULL maps to
        // null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendCircleNoticeDatabaseEntity readEntity(Cursor cursor, int offset) {
        FriendCircleNoticeDatabaseEntity entity = new FriendCircleNoticeDatabaseEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * With offset 2, SESSION_ID comes from column 3 and SPARE_FIELD5 from column 14. Every field
     * is set, so reusing an entity overwrites all of it.
     */
    @Override
    public void readEntity(Cursor cursor, FriendCircleNoticeDatabaseEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFromAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // TIME is NOT NULL, so it is read straight into a long without an isNull check.
        entity.setTime(cursor.getLong(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMoment_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero stored value reads as true, so 1 and, for instance, 2 both give true, while
        // only 0 gives false.
        entity.setIsReaded(cursor.getShort(offset + 7) != 0);
        entity.setSpareField1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSpareField2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSpareField3(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSpareField4(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSpareField5(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(FriendCircleNoticeDatabaseEntity entity, long rowId) {
        // The rowid SQLite assigned is the new _id, so storing it keeps the entity matched to its
        // row. An entity inserted without an id that got rowid 7 then returns 7 from getId.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendCircleNoticeDatabaseEntity entity) {
        // A null entity and a not-yet-inserted one both give null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FriendCircleNoticeDatabaseEntity entity) {
        // Reads the id from the entity without a null check, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to set fields on existing entity objects, as readEntity with a target
        // and updateKeyAfterInsert do.
        return true;
    }
}
