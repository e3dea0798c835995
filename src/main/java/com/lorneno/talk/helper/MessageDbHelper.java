/*
 * Keeps messages in a local SQLite database split across ten identical tables, table0 to table9.
 * Each row holds a session id and type, text, time, message id and user id. One helper instance is
 * shared through getInstance. A caller must open the database with openReadableDatabase or
 * openWritableDatabase first, because insert, delete and search do nothing while the cached
 * connection is null. The table name is chosen by the caller and passed straight through, and
 * search reads every row of a table and filters it in memory.
 */
package com.lorneno.talk.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lorneno.talk.bean.EncryTextInfo;
import com.lorneno.talk.ui.nim.UserPrefs;

import java.util.ArrayList;

public class MessageDbHelper extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper; raising it makes onUpgrade run on the next open.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Cached connection shared by both open methods and used by every query. It is null until one
     * of them is called, and again after closeDatabase.
     */
    private SQLiteDatabase database;

    private static MessageDbHelper instance;

    public static final String MESSAGE_TABLE_0 = "table0";

    public static final String MESSAGE_TABLE_1 = "table1";

    public static final String MESSAGE_TABLE_2 = "table2";

    public static final String MESSAGE_TABLE_3 = "table3";

    public static final String MESSAGE_TABLE_4 = "table4";

    public static final String MESSAGE_TABLE_5 = "table5";

    public static final String MESSAGE_TABLE_6 = "table6";

    public static final String MESSAGE_TABLE_7 = "table7";

    public static final String MESSAGE_TABLE_8 = "table8";

    public static final String MESSAGE_TABLE_9 = "table9";

    /**
     * Private, so instances come only from getInstance.
     */
    private MessageDbHelper(@Nullable Context context, String dbName) {
        super(context, dbName, null, DATABASE_VERSION);
        database = null;
    }

    /**
     * The database name applies only on the first call. Later calls return the existing helper
     * whatever dbName they pass, until resetInstance.
     */
    public static MessageDbHelper getInstance(Context context, String dbName) {
        if (instance == null) {
            synchronized (MessageDbHelper.class) {
                if (instance == null) {
                    instance = new MessageDbHelper(context, dbName);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All ten tables use the same columns. _id autoincrements and no other column is unique,
        // so the same msgId can be stored more than once.
        db.execSQL("create table if not exists " + MESSAGE_TABLE_0 + "(_id integer primary key autoincrement," +
                "sessionId varchar(50)," +
                "sessionType integer," +
                "text varchar(1024)," +
                "time varchar(20)," +
                "msgId varchar(50)," +
                "userId varchar(20))");
        db.execSQL("create table if not exists " + MESSAGE_TABLE_1 + "(_id integer primary key autoincrement," +
                "sessionId varchar(50)," +
                "sessionType integer," +
                "text varchar(1024)," +
                "time varchar(20)," +
                "msgId varchar(50)," +
                "userId varchar(20))");
        db.execSQL("create table if not exists " + MESSAGE_TABLE_2 + "(_id integer primary key autoincrement," +
                "sessionId varchar(50)," +
                "sessionType integer," +
                "text varchar(1024)," +
                "time varchar(20)," +
                "msgId varchar(50)," +
                "userId varchar(20))");
        db.execSQL("create table if not exists " + MESSAGE_TABLE_3 + "(_id integer primary key autoincrement," +
                "sessionId varchar(50)," +
                "sessionType integer," +
                "text varchar(1024)," +
                "time varchar(20)," +
                "msgId varchar(50)," +
                "userId varchar(20))");
        db.execSQL("create table if not exists " + MESSAGE_TABLE_4 + "(_id integer primary key autoincrement," +
                "sessionId varchar(50)," +
                "sessionType integer," +
                "text varchar(1024)," +
                "time varchar(20)," +
                "msgId varchar(50)," +
                "userId varchar(20))");
        db.execSQL("create table if not exists " + MESSAGE_TABLE_5 + "(_id integer primary key autoincrement," +
                "sessionId varchar(50)," +
                "sessionType integer," +
                "text varchar(1024)," +
                "time varchar(20)," +
                "msgId varchar(50)," +
                "userId varchar(20))");
        db.execSQL("create table if not exists " + MESSAGE_TABLE_6 + "(_id integer primary key autoincrement," +
                "sessionId varchar(50)," +
                "sessionType integer," +
                "text varchar(1024)," +
                "time varchar(20)," +
                "msgId varchar(50)," +
                "userId varchar(20))");
        db.execSQL("create table if not exists " + MESSAGE_TABLE_7 + "(_id integer primary key autoincrement," +
                "sessionId varchar(50)," +
                "sessionType integer," +
                "text varchar(1024)," +
                "time varchar(20)," +
                "msgId varchar(50)," +
                "userId varchar(20))");
        db.execSQL("create table if not exists " + MESSAGE_TABLE_8 + "(_id integer primary key autoincrement," +
                "sessionId varchar(50)," +
                "sessionType integer," +
                "text varchar(1024)," +
                "time varchar(20)," +
                "msgId varchar(50)," +
                "userId varchar(20))");
        db.execSQL("create table if not exists " + MESSAGE_TABLE_9 + "(_id integer primary key autoincrement," +
                "sessionId varchar(50)," +
                "sessionType integer," +
                "text varchar(1024)," +
                "time varchar(20)," +
                "msgId varchar(50)," +
                "userId varchar(20))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade just reruns onCreate. Because of "if not exists", existing tables and rows
        // are kept and only tables missing from the file are created.
        if (newVersion != oldVersion) {
            onCreate(db);
        }
    }

    /**
     * Only clears the static reference; this object and its open connection are untouched. The
     * next getInstance builds a fresh helper, possibly for another file.
     */
    public void resetInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 获取SQLiteDatabase对象
     *
     * @return SQLiteDatabase
     */
    public SQLiteDatabase openReadableDatabase() {
        // Reuses the cached connection while it is open, so whichever open method runs first
        // decides the connection the other returns. It goes through the static instance, so
        // getInstance must have been called.
        if (database == null || !database.isOpen()) {
            this.database = instance.getReadableDatabase();
        }
        return database;
    }

    public SQLiteDatabase openWritableDatabase() {
        if (database == null || !database.isOpen()) {
            this.database = instance.getWritableDatabase();
        }
        return database;
    }

    public void closeDatabase() {
        if (database != null && database.isOpen()) {
            database.close();
            database = null;
        }
    }

    /**
     * Reports the open file's version, or the constant 1 when no connection is cached.
     */
    public int getDatabaseVersion() {
        return database != null ? database.getVersion() : DATABASE_VERSION;
    }

    /**
     * SQLiteDatabase.insert reports errors by returning -1 instead of throwing. That result is
     * discarded here, so a failed insert is silent.
     */
    public void insertMessage(String tableName, String sessionId, int sessionType, String text, String time, String msgId, String userId) {
        ContentValues values = new ContentValues();
        values.put("sessionId", sessionId);
        values.put("sessionType", sessionType);
        values.put("text", text);
        values.put("time", time);
        values.put("msgId", msgId);
        values.put("userId", userId);

        if (null != database) {
            database.insert(tableName, "", values);
        }
    }

    /**
     * Deletes every row in the table with this msgId, since msgId is not unique.
     */
    public void deleteByMsgId(String tableName, String msgId) {
        if (null != database) {
            database.delete(tableName, "msgId=?", new String[]{msgId});
        }
    }

    /**
     * Removes the conversation's rows from the given table only.
     */
    public void deleteBySessionId(String tableName, String sessionId) {
        if (null != database) {
            database.delete(tableName, "sessionId=?", new String[]{sessionId});
        }
    }

    public ArrayList<EncryTextInfo> searchMessages(String tableName, String keyword) {
        ArrayList<EncryTextInfo> list = new ArrayList<>();
        if (null != database) {
            // No selection is passed, so the query returns the whole table and filtering happens
            // row by row below.
            Cursor cursor = database.query(tableName,
                    new String[] { "sessionId", "sessionType", "text", "time", "msgId", "userId" }, null,
                    null, null, null, null);

            int sessionIdIndex = cursor.getColumnIndex("sessionId");
            int typeIndex = cursor.getColumnIndex("sessionType");
            int textIndex = cursor.getColumnIndex("text");
            int timeIndex = cursor.getColumnIndex("time");
            int msgIdIndex = cursor.getColumnIndex("msgId");
            int userIdIndex = cursor.getColumnIndex("userId");
            while (cursor.moveToNext()) {
                String value = cursor.getString(textIndex);
                // A row is kept only if its userId equals the logged-in id from UserPrefs and its
                // text contains the keyword as a plain, case-sensitive substring. For example, the
                // keyword "hi" matches "ohio" but not "Hi".
                if (TextUtils.equals(cursor.getString(userIdIndex), UserPrefs.getId())) {
                    if (value.contains(keyword)) {
                        EncryTextInfo data = new EncryTextInfo();
                        data.setText(value);
                        data.setSessionId(cursor.getString(sessionIdIndex));
                        data.setSessionType(cursor.getInt(typeIndex));
                        data.setTime(cursor.getString(timeIndex));
                        data.setMsgId(cursor.getString(msgIdIndex));
                        list.add(data);
                    }
                }
            }
            // The cursor is closed after the loop; the cached connection stays open.
            cursor.close();
        }
        return list;
    }
}
