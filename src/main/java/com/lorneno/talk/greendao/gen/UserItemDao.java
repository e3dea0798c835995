/*
 * Maps UserItem objects to rows of the TABLE_USER_ITEM SQLite table for greenDAO's AbstractDao,
 * keyed by a Long in the _id column. The 40 columns keep one order across the Properties ordinals,
 * createTable's column list, bindValues' slots and readEntity's offsets. Inserting a column in the
 * middle therefore shifts every later number in all four places. Apart from the key, 38 columns
 * are nullable TEXT and one, CODE, is a NOT NULL INTEGER backed by an int. AbstractDao writes an
 * entity with bindValues, then copies the assigned row id back through updateKeyAfterInsert; reads
 * come through readKey and readEntity.
 */
package com.lorneno.talk.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorneno.talk.greendao.Entity.UserItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_USER_ITEM", in the form the greenDAO generator gives.
 */
public class UserItemDao extends AbstractDao<UserItem, Long> {

    /**
     * createTable writes the name literally rather than reading this constant, so the two must be
     * renamed together.
     */
    public static final String TABLENAME = "TABLE_USER_ITEM";

    /**
     * Query descriptors: the first argument is the column position used by readEntity and, plus
     * one, by bindValues, and the last is the column name SQL sees.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key, and its column is _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property Gender = new Property(4, String.class, "gender", false, "GENDER");
        public final static Property Auth = new Property(5, String.class, "auth", false, "AUTH");
        public final static Property Ttauth = new Property(6, String.class, "ttauth", false, "TTAUTH");
        public final static Property Houseauth = new Property(7, String.class, "houseauth", false, "HOUSEAUTH");
        public final static Property Avatar = new Property(8, String.class, "avatar", false, "AVATAR");
        public final static Property Mobile = new Property(9, String.class, "mobile", false, "MOBILE");
        public final static Property Dateline = new Property(10, String.class, "dateline", false, "DATELINE");
        public final static Property Grouptitle = new Property(11, String.class, "grouptitle", false, "GROUPTITLE");
        public final static Property Email = new Property(12, String.class, "email", false, "EMAIL");
        /**
         * Camel-case Java names become upper-case underscore column names, so the field petName
         * lives in PET_NAME. Hand-written where clauses must use the column name.
         */
        public final static Property PetName = new Property(13, String.class, "petName", false, "PET_NAME");
        /**
         * These are TEXT columns, so queries that compare or order by them compare strings; for
         * example, '9' sorts after '10'.
         */
        public final static Property Follower = new Property(14, String.class, "follower", false, "FOLLOWER");
        public final static Property Following = new Property(15, String.class, "following", false, "FOLLOWING");
        public final static Property Friends = new Property(16, String.class, "friends", false, "FRIENDS");
        public final static Property Posts = new Property(17, String.class, "posts", false, "POSTS");
        public final static Property Threads = new Property(18, String.class, "threads", false, "THREADS");
        public final static Property Oltime = new Property(19, String.class, "oltime", false, "OLTIME");
        public final static Property Sharings = new Property(20, String.class, "sharings", false, "SHARINGS");
        public final static Property Regdate = new Property(21, String.class, "regdate", false, "REGDATE");
        public final static Property Regip = new Property(22, String.class, "regip", false, "REGIP");
        /**
         * Names that already hold an underscore keep it, so regip_loc maps to REGIP_LOC.
         */
        public final static Property Regip_loc = new Property(23, String.class, "regip_loc", false, "REGIP_LOC");
        public final static Property Lastip = new Property(24, String.class, "lastip", false, "LASTIP");
        public final static Property Lastip_loc = new Property(25, String.class, "lastip_loc", false, "LASTIP_LOC");
        public final static Property Lastvisit = new Property(26, String.class, "lastvisit", false, "LASTVISIT");
        public final static Property Onlinestatus = new Property(27, String.class, "onlinestatus", false, "ONLINESTATUS");
        public final static Property Status = new Property(28, String.class, "status", false, "STATUS");
        public final static Property Sightml = new Property(29, String.class, "sightml", false, "SIGHTML");
        public final static Property Credits = new Property(30, String.class, "credits", false, "CREDITS");
        public final static Property Affectivestatus = new Property(31, String.class, "affectivestatus", false, "AFFECTIVESTATUS");
        public final static Property Birth = new Property(32, String.class, "birth", false, "BIRTH");
        public final static Property Isperfect = new Property(33, String.class, "isperfect", false, "ISPERFECT");
        public final static Property Tag = new Property(34, String.class, "tag", false, "TAG");
        public final static Property Iswechat = new Property(35, String.class, "iswechat", false, "ISWECHAT");
        public final static Property Password_status = new Property(36, String.class, "password_status", false, "PASSWORD_STATUS");
        public final static Property Level = new Property(37, String.class, "level", false, "LEVEL");
        public final static Property Code_image = new Property(38, String.class, "code_image", false, "CODE_IMAGE");
        /**
         * The only primitive-typed property, so CODE is declared NOT NULL and always bound, while
         * every other non-key column may hold NULL.
         */
        public final static Property Code = new Property(39, int.class, "code", false, "CODE");
    }

    public UserItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists adds IF NOT EXISTS; without it, calling this when the table exists makes SQLite
     * report an error rather than leave the table alone. Either way, an existing table is not
     * altered, so a column added here does not appear in a table that was already created.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY is the SQLite rowid. A row inserted with NULL there receives
        // a key chosen by SQLite, and a row inserted with an explicit id keeps it.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_USER_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"UID\" TEXT," +
                "\"USERNAME\" TEXT," +
                "\"PASSWORD\" TEXT," +
                "\"GENDER\" TEXT," +
                "\"AUTH\" TEXT," +
                "\"TTAUTH\" TEXT," +
                "\"HOUSEAUTH\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"MOBILE\" TEXT," +
                "\"DATELINE\" TEXT," +
                "\"GROUPTITLE\" TEXT," +
                "\"EMAIL\" TEXT," +
                "\"PET_NAME\" TEXT," +
                "\"FOLLOWER\" TEXT," +
                "\"FOLLOWING\" TEXT," +
                "\"FRIENDS\" TEXT," +
                "\"POSTS\" TEXT," +
                "\"THREADS\" TEXT," +
                "\"OLTIME\" TEXT," +
                "\"SHARINGS\" TEXT," +
                "\"REGDATE\" TEXT," +
                "\"REGIP\" TEXT," +
                "\"REGIP_LOC\" TEXT," +
                "\"LASTIP\" TEXT," +
                "\"LASTIP_LOC\" TEXT," +
                "\"LASTVISIT\" TEXT," +
                "\"ONLINESTATUS\" TEXT," +
                "\"STATUS\" TEXT," +
                "\"SIGHTML\" TEXT," +
                "\"CREDITS\" TEXT," +
                "\"AFFECTIVESTATUS\" TEXT," +
                "\"BIRTH\" TEXT," +
                "\"ISPERFECT\" TEXT," +
                "\"TAG\" TEXT," +
                "\"ISWECHAT\" TEXT," +
                "\"PASSWORD_STATUS\" TEXT," +
                "\"LEVEL\" TEXT," +
                "\"CODE_IMAGE\" TEXT," +
                "\"CODE\" INTEGER NOT NULL);");
    }

    /**
     * Fills one prepared statement per entity. Slots are one-based, so slot n holds ordinal n - 1,
     * e.g. Uid (ordinal 1) goes in slot 2 and Code (ordinal 39) in slot 40.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserItem entity) {
        // Needed because null strings are skipped rather than bound. On a statement reused for a
        // second entity, a null field would otherwise keep the first entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id the slot stays NULL and SQLite assigns the key on insert; with an id set, the
        // row is written under that id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            // Each nullable string follows the same pattern down to Code_image: it is bound when
            // set and left NULL otherwise.
            stmt.bindString(2, uid);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(6, auth);
        }
        String ttauth = entity.getTtauth();
        if (ttauth != null) {
            stmt.bindString(7, ttauth);
        }
        String houseauth = entity.getHouseauth();
        if (houseauth != null) {
            stmt.bindString(8, houseauth);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(9, avatar);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(10, mobile);
        }
        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(11, dateline);
        }
        String grouptitle = entity.getGrouptitle();
        if (grouptitle != null) {
            stmt.bindString(12, grouptitle);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(13, email);
        }
        String petName = entity.getPetName();
        if (petName != null) {
            // PetName binds to slot 14 because its ordinal is 13, and each slot here must match
            // the column's position in createTable.
            stmt.bindString(14, petName);
        }
        String follower = entity.getFollower();
        if (follower != null) {
            stmt.bindString(15, follower);
        }
        String following = entity.getFollowing();
        if (following != null) {
            stmt.bindString(16, following);
        }
        String friends = entity.getFriends();
        if (friends != null) {
            stmt.bindString(17, friends);
        }
        String posts = entity.getPosts();
        if (posts != null) {
            stmt.bindString(18, posts);
        }
        String threads = entity.getThreads();
        if (threads != null) {
            stmt.bindString(19, threads);
        }
        String oltime = entity.getOltime();
        if (oltime != null) {
            stmt.bindString(20, oltime);
        }
        String sharings = entity.getSharings();
        if (sharings != null) {
            stmt.bindString(21, sharings);
        }
        String regdate = entity.getRegdate();
        if (regdate != null) {
            stmt.bindString(22, regdate);
        }
        String regip = entity.getRegip();
        if (regip != null) {
            // Slot 23 is REGIP, ordinal 22. A slot shifted against its column raises no error,
            // since neighbouring columns are all TEXT, but stores the value under the wrong
            // column.
            stmt.bindString(23, regip);
        }
        String regip_loc = entity.getRegip_loc();
        if (regip_loc != null) {
            stmt.bindString(24, regip_loc);
        }
        String lastip = entity.getLastip();
        if (lastip != null) {
            stmt.bindString(25, lastip);
        }
        String lastip_loc = entity.getLastip_loc();
        if (lastip_loc != null) {
            stmt.bindString(26, lastip_loc);
        }
        String lastvisit = entity.getLastvisit();
        if (lastvisit != null) {
            stmt.bindString(27, lastvisit);
        }
        String onlinestatus = entity.getOnlinestatus();
        if (onlinestatus != null) {
            stmt.bindString(28, onlinestatus);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(29, status);
        }
        String sightml = entity.getSightml();
        if (sightml != null) {
            stmt.bindString(30, sightml);
        }
        String credits = entity.getCredits();
        if (credits != null) {
            stmt.bindString(31, credits);
        }
        String affectivestatus = entity.getAffectivestatus();
        if (affectivestatus != null) {
            stmt.bindString(32, affectivestatus);
        }
        String birth = entity.getBirth();
        if (birth != null) {
            stmt.bindString(33, birth);
        }
        String isperfect = entity.getIsperfect();
        if (isperfect != null) {
            stmt.bindString(34, isperfect);
        }
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(35, tag);
        }
        String iswechat = entity.getIswechat();
        if (iswechat != null) {
            stmt.bindString(36, iswechat);
        }
        String password_status = entity.getPassword_status();
        if (password_status != null) {
            stmt.bindString(37, password_status);
        }
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(38, level);
        }
        String code_image = entity.getCode_image();
        if (code_image != null) {
            stmt.bindString(39, code_image);
        }
        // The int code widens to long for bindLong and, with no null check, always fills the NOT
        // NULL slot 40.
        stmt.bindLong(40, entity.getCode());
    }

    /**
     * Wraps the platform SQLiteStatement in greenDAO's DatabaseStatement so the binding code
     * exists once.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserItem entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, so it sits at offset itself; NULL there gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a blank UserItem and hands it to the three-argument overload, keeping the column
     * mapping in one place.
     */
    @Override
    public UserItem readEntity(Cursor cursor, int offset) {
        UserItem entity = new UserItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is the index of this entity's first column in the cursor row, so its columns may
     * follow others. With offset 0, CODE is column 39; with offset 5, UID is column 6 and CODE is
     * column 44.
     */
    @Override
    public void readEntity(Cursor cursor, UserItem entity, int offset) {
        // Every setter is called, with null for NULL columns, so refilling an existing UserItem
        // replaces all of its fields with the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuth(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTtauth(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHouseauth(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvatar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMobile(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDateline(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGrouptitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEmail(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPetName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFollower(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFollowing(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFriends(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPosts(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setThreads(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setOltime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSharings(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRegdate(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRegip(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRegip_loc(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLastip(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLastip_loc(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setLastvisit(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOnlinestatus(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setStatus(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSightml(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCredits(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setAffectivestatus(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setBirth(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setIsperfect(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setTag(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setIswechat(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPassword_status(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setLevel(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setCode_image(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        // CODE is NOT NULL, so it is read straight into an int without the isNull check the string
        // columns use.
        entity.setCode(cursor.getInt(offset + 39));
    }

    /**
     * rowId is what SQLite assigned to the new row, and since _id aliases the rowid it is the key.
     * Storing it lets later update and delete calls locate the row. For example, an entity
     * inserted with a null id that gets rowid 15 comes back with getId() returning 15.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserItem entity) {
        // A null entity and one not yet inserted both give null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserItem entity) {
        // Calls getId on the entity directly, so unlike getKey it needs a non-null entity; true
        // means the entity already has a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that UserItem objects may be modified in place, which readEntity with
        // a target and updateKeyAfterInsert rely on.
        return true;
    }
}
