/*
 * Maps DeletedAndClearedMessages objects to and from rows of TABLE_DELETED_AND_CLEARED_MESSAGES.
 * Properties fixes each field's column ordinal, and both bindValues (1-based bind slots) and
 * readEntity (0-based columns after an offset) must follow it. _id is the autoincrement key, and
 * an entity with a null id gets its key from the insert through updateKeyAfterInsert. timetag and
 * sync are NOT NULL, and sync is stored as 0 or 1; the string columns may hold null.
 */
package com.lorneno.talk.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorneno.talk.greendao.Entity.DeletedAndClearedMessages;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_DELETED_AND_CLEARED_MESSAGES", in the form the greenDAO generator gives.
 */
public class DeletedAndClearedMessagesDao extends AbstractDao<DeletedAndClearedMessages, Long> {

    public static final String TABLENAME = "TABLE_DELETED_AND_CLEARED_MESSAGES";

    public static class Properties {
        /**
         * Ordinal 0 and the primary key, stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Session_id = new Property(1, String.class, "session_id", false, "SESSION_ID");
        public final static Property Msg_id = new Property(2, String.class, "msg_id", false, "MSG_ID");
        public final static Property Timetag = new Property(3, long.class, "timetag", false, "TIMETAG");
        public final static Property Flag = new Property(4, String.class, "flag", false, "FLAG");
        public final static Property Sync = new Property(5, boolean.class, "sync", false, "SYNC");
    }

    public DeletedAndClearedMessagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS "TABLE_DELETED_AND_CLEARED_MESSAGES"
        // (...); false gives plain CREATE TABLE.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_DELETED_AND_CLEARED_MESSAGES\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"SESSION_ID\" TEXT," +
                "\"MSG_ID\" TEXT," +
                "\"TIMETAG\" INTEGER NOT NULL," +
                "\"FLAG\" TEXT," +
                "\"SYNC\" INTEGER NOT NULL);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeletedAndClearedMessages entity) {
        // The statement is reused, and null fields below are skipped rather than bound. Without
        // clearing first, a skipped slot would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // If id is null, slot 1 stays NULL, and SQLite picks the next key on insert.
            stmt.bindLong(1, id);
        }
        String session_id = entity.getSession_id();
        if (session_id != null) {
            stmt.bindString(2, session_id);
        }
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(3, msg_id);
        }
        // timetag is a primitive long, so it is always bound, as its NOT NULL column requires.
        stmt.bindLong(4, entity.getTimetag());
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(5, flag);
        }
        // true is stored as 1 and false as 0; readEntity turns this back with != 0.
        stmt.bindLong(6, entity.getSync() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeletedAndClearedMessages entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a query can hold other
        // columns before them; column 0 of that block is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeletedAndClearedMessages readEntity(Cursor cursor, int offset) {
        DeletedAndClearedMessages entity = new DeletedAndClearedMessages();
        // Builds an empty entity and fills it through the three-argument overload, so both paths
        // read columns the same way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeletedAndClearedMessages entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSession_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsg_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No null check, because the column is NOT NULL.
        entity.setTimetag(cursor.getLong(offset + 3));
        entity.setFlag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero value reads as true; 1 gives true and 0 gives false.
        entity.setSync(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(DeletedAndClearedMessages entity, long rowId) {
        // Copies the new rowid into the entity so later updates and deletes find the row. Because
        // _id is INTEGER PRIMARY KEY, rowid and _id are the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeletedAndClearedMessages entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DeletedAndClearedMessages entity) {
        // Needs a non-null entity; false means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update() write an entity's fields back to its row by key.
        return true;
    }
}
