/*
 * Builds the SQLite file behind ImDatabase. On first creation it runs the five CREATE statements
 * and stamps IDENTITY_HASH into Room's master table. On each open it keeps the handle and starts
 * invalidation tracking. clearAllTables empties every table in one transaction, then checkpoints
 * and compacts the file. TABLES and CREATE must stay in step with the entity classes, because
 * nothing here derives them from the annotations.
 */
package com.selbelia.mpImSdk.DataBase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The implementation Room's compiler would generate for ImDatabase (no annotation processor runs
 * in this build): it creates the tables of the five entities and hands out ImDAO_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImDatabase_Impl extends ImDatabase {
  // Room's open helper compares this value with the hash stored in an existing file and rejects a
  // file stamped with another one. Changing the value therefore breaks databases already on
  // devices.
  private static final String IDENTITY_HASH = "5c1d2a7e9b3f48a6c0e4d8f1a2b3c4d5";

  // dropAllTables, clearAllTables and the invalidation tracker all work from this list, so every
  // name must match a table in CREATE.
  private static final String[] TABLES = {"friend", "conv", "message", "group", "group_member"};

  // Primitive fields become INTEGER NOT NULL, and strings become nullable TEXT except each
  // @NonNull key. IF NOT EXISTS leaves an existing table untouched.
  private static final String[] CREATE = {
      "CREATE TABLE IF NOT EXISTS `friend` (`friend_uid` TEXT NOT NULL, `display_name` TEXT, `avatar` TEXT, `alias` TEXT, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `user_status` INTEGER NOT NULL, `localExt` TEXT, `remoteExt` TEXT, PRIMARY KEY(`friend_uid`))",
      "CREATE TABLE IF NOT EXISTS `conv` (`convId` TEXT NOT NULL, `convType` INTEGER NOT NULL, `lastMid` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `pushContent` TEXT, `convStatus` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `isSilent` INTEGER NOT NULL, `isMentioned` INTEGER NOT NULL, `contentType` INTEGER NOT NULL, `sendTime` INTEGER NOT NULL, `localExt` TEXT, `remoteExt` TEXT, PRIMARY KEY(`convId`))",
      "CREATE TABLE IF NOT EXISTS `message` (`seq` INTEGER NOT NULL, `mid` INTEGER NOT NULL, `msgId` INTEGER NOT NULL, `uid` TEXT, `from` TEXT, `target` TEXT, `type` INTEGER NOT NULL, `content_type` INTEGER NOT NULL, `content` TEXT, `convId` TEXT, `direction` INTEGER NOT NULL, `status` INTEGER NOT NULL, `isPlayed` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `mentionedTarget` TEXT, `sendTime` INTEGER NOT NULL, `localExt` TEXT, `remoteExt` TEXT, PRIMARY KEY(`seq`))",
      "CREATE TABLE IF NOT EXISTS `group` (`group_id` TEXT NOT NULL, `name` TEXT, `portrait` TEXT, `owner` TEXT, `mute` INTEGER NOT NULL, `join_type` INTEGER NOT NULL, `member_count` INTEGER NOT NULL, `history_message` INTEGER NOT NULL, `create_dt` INTEGER NOT NULL, `status` INTEGER NOT NULL, `scan` INTEGER NOT NULL, `approve` INTEGER NOT NULL, `member_total` INTEGER NOT NULL, `localExt` TEXT, `remoteExt` TEXT, PRIMARY KEY(`group_id`))",
      "CREATE TABLE IF NOT EXISTS `group_member` (`id` TEXT NOT NULL, `gid` TEXT, `mid` TEXT, `alias` TEXT, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `avatar` TEXT, `joinTime` INTEGER NOT NULL, `user_status` INTEGER NOT NULL, `localExt` TEXT, `remoteExt` TEXT, PRIMARY KEY(`id`))"};

  // volatile, so that the unlocked fast path in getImDAO sees a fully built instance set by
  // another thread.
  private volatile ImDAO _imDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) must equal the @Database version; the two IDENTITY_HASH arguments are the
    // expected current and legacy hashes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String sql : CREATE) {
          db.execSQL(sql);
        }
        // The master-table row is written after the tables so that later opens can verify the
        // hash.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Sets RoomDatabase's handle before the invalidation tracker starts, since the tracker
        // needs it to watch the listed tables.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The file name comes from the builder; DBHelper passes an account u1 as im_u1.db.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean there are no shadow tables or views, so changes are tracked only on
    // the names in TABLES.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Rejects a main-thread call unless the database was built with main-thread queries allowed,
    // as DBHelper builds it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the DELETEs share one transaction, so a failure partway through leaves every table as
      // it was.
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so the checkpoint happens even when a DELETE failed. VACUUM is
      // skipped while an outer transaction is open, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(ImDAO.class, ImDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ImDAO getImDAO() {
    // Double-checked locking: the first read avoids the lock once the DAO exists, and the second
    // check inside synchronized ensures only one ImDAO_Impl is built per database.
    if (_imDAO != null) {
      return _imDAO;
    }
    synchronized (this) {
      if (_imDAO == null) {
        _imDAO = new ImDAO_Impl(this);
      }
      return _imDAO;
    }
  }
}
