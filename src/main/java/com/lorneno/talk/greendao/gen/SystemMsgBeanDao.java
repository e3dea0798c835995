/*
 * Maps SystemMsgBean objects to rows of the TABLE_SYSTEM_MSG SQLite table for greenDAO's
 * AbstractDao, keyed by a Long reached through get_id and set_id. Every column but the key is
 * nullable TEXT, so bindValues and readEntity handle all nine of those fields the same way. Each
 * one is left NULL or read as null when empty, and otherwise bound or read as a string. The order
 * of the Properties ordinals, createTable's columns, bindValues' slots and readEntity's offsets
 * must stay the same.
 */
package com.lorneno.talk.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorneno.talk.greendao.Entity.SystemMsgBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_SYSTEM_MSG", in the form the greenDAO generator gives.
 */
public class SystemMsgBeanDao extends AbstractDao<SystemMsgBean, Long> {

    /**
     * createTable repeats this name literally, so a rename must change both.
     */
    public static final String TABLENAME = "TABLE_SYSTEM_MSG";

    public static class Properties {
        /**
         * The key property's Java name is _id, the same as its column. Other properties, such as
         * CustomContentString, become upper-case underscore column names.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property CustomContentString = new Property(3, String.class, "customContentString", false, "CUSTOM_CONTENT_STRING");
        /**
         * Time is held as TEXT, so queries that order or compare by TIME compare strings character
         * by character; for example, '9' sorts after '10'.
         */
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property Click = new Property(5, String.class, "click", false, "CLICK");
        public final static Property View_pid = new Property(6, String.class, "view_pid", false, "VIEW_PID");
        public final static Property Username = new Property(7, String.class, "username", false, "USERNAME");
        public final static Property Test2 = new Property(8, String.class, "test2", false, "TEST2");
        public final static Property Test3 = new Property(9, String.class, "test3", false, "TEST3");
    }

    public SystemMsgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Without ifNotExists the CREATE fails on an existing table. _id as INTEGER PRIMARY KEY makes
     * it the rowid, so a null key on insert lets SQLite choose one.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_SYSTEM_MSG\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"TYPE\" TEXT," +
                "\"DESCRIPTION\" TEXT," +
                "\"CUSTOM_CONTENT_STRING\" TEXT," +
                "\"TIME\" TEXT," +
                "\"CLICK\" TEXT," +
                "\"VIEW_PID\" TEXT," +
                "\"USERNAME\" TEXT," +
                "\"TEST2\" TEXT," +
                "\"TEST3\" TEXT);");
    }

    /**
     * Slot numbers are the ordinal plus one, e.g. Type (ordinal 1) goes in slot 2 and Test3
     * (ordinal 9) in slot 10. Clearing first makes skipped null fields bind as NULL on a reused
     * statement rather than keep earlier values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemMsgBean entity) {
        stmt.clearBindings();
        Long v_id = entity.get_id();
        if (v_id != null) {
            stmt.bindLong(1, v_id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
        String customContentString = entity.getCustomContentString();
        if (customContentString != null) {
            stmt.bindString(4, customContentString);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        String click = entity.getClick();
        if (click != null) {
            stmt.bindString(6, click);
        }
        String view_pid = entity.getView_pid();
        if (view_pid != null) {
            stmt.bindString(7, view_pid);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(8, username);
        }
        String test2 = entity.getTest2();
        if (test2 != null) {
            stmt.bindString(9, test2);
        }
        String test3 = entity.getTest3();
        if (test3 != null) {
            stmt.bindString(10, test3);
        }
    }

    /**
     * Wraps the platform statement so one routine does all binding.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemMsgBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, at offset itself; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SystemMsgBean readEntity(Cursor cursor, int offset) {
        SystemMsgBean entity = new SystemMsgBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * With offset 4, TYPE is read from column 5 and TEST3 from column 13. Every setter is called,
     * so refilling an existing bean replaces all its fields.
     */
    @Override
    public void readEntity(Cursor cursor, SystemMsgBean entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomContentString(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClick(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setView_pid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUsername(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTest2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTest3(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(SystemMsgBean entity, long rowId) {
        // The rowid from the insert is the new _id, stored so that later updates and deletes
        // address the same row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SystemMsgBean entity) {
        // Gives null for a null bean or one not yet inserted.
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(SystemMsgBean entity) {
        // Unlike getKey, this needs a non-null bean.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao write into existing beans, as readEntity with a target and
        // updateKeyAfterInsert do.
        return true;
    }
}
