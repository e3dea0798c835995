/*
 * Entry point to the local database at schema version 1. createAllTables and the constructor go
 * through the same five DAOs: the first creates their tables, the second registers each DAO's
 * config in daoConfigMap. newSession builds DaoSession objects over those configs. OpenHelper
 * passes SCHEMA_VERSION to the platform helper and creates all tables on a fresh database.
 */
package com.lorneno.talk.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of schema version 1: creates the tables and opens sessions, in the form the
 * greenDAO generator gives.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this sends existing databases down the helper's upgrade path; it must change
     * together with the table definitions.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists true, each statement gets IF NOT EXISTS, so tables already there are
     * skipped. With false, SQLite fails on a table that exists.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DeletedAndClearedMessagesDao.createTable(db, ifNotExists);
        FriendCircleListDatabaseEntityDao.createTable(db, ifNotExists);
        FriendCircleNoticeDatabaseEntityDao.createTable(db, ifNotExists);
        SystemMsgBeanDao.createTable(db, ifNotExists);
        UserItemDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO registered here gets a config in daoConfigMap; a DAO left out of this list is
        // absent from every session.
        registerDaoClass(DeletedAndClearedMessagesDao.class);
        registerDaoClass(FriendCircleListDatabaseEntityDao.class);
        registerDaoClass(FriendCircleNoticeDatabaseEntityDao.class);
        registerDaoClass(SystemMsgBeanDao.class);
        registerDaoClass(UserItemDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope caches entities per session, so loading the same key twice in
        // one session gives the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope; IdentityScopeType.None gives a fresh object on each
        // load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database is new; upgrades are left to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is enough here because a new database has no tables yet.
            createAllTables(db, false);
        }
    }
}
