/*
 * Runs Robolectric tests of the greenDAO store. Before each test, the app's DbOpenHelper is opened
 * on the database file named here and a DaoSession is built from its writable database; the helper
 * is closed after the test. The tests cover a two-entity round trip, the query that picks unsynced
 * cleared markers and then marks them synced, and an upgrade from schema 1 to 2 that must keep
 * rows. Robolectric gives each test a fresh sandbox, so counts start from the rows that test
 * inserts.
 */
package com.lorneno.talk.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorneno.talk.greendao.Entity.DeletedAndClearedMessages;
import com.lorneno.talk.greendao.Entity.FriendCircleNoticeDatabaseEntity;
import com.lorneno.talk.greendao.Entity.UserItem;
import com.lorneno.talk.greendao.gen.DaoMaster;
import com.lorneno.talk.greendao.gen.DaoSession;
import com.lorneno.talk.greendao.gen.DeletedAndClearedMessagesDao;
import com.lorneno.talk.greendao.gen.FriendCircleNoticeDatabaseEntityDao;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import database.DbOpenHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GreenDaoStoreTest {
    private DbOpenHelper helper;
    private Database db;
    private DaoSession session;

    @Before
    public void open() {
        // The null factory argument selects the default cursor factory.
        helper = new DbOpenHelper(RuntimeEnvironment.getApplication(), "VelsaNorTalk.db", null);
        db = helper.getWritableDb();
        session = new DaoMaster(db).newSession();
    }

    @After
    public void close() {
        helper.close();
    }

    @Test
    public void entitiesStoreAndLoad() {
        UserItem user = new UserItem();
        user.setUid("42");
        user.setPetName("Ann");
        user.setCode(7);
        // insert answers the generated row id, which is used below to load the same user back.
        long id = session.getUserItemDao().insert(user);
        FriendCircleNoticeDatabaseEntity notice = new FriendCircleNoticeDatabaseEntity();
        notice.setSpareField1("acc1");
        notice.setReaded(true);
        notice.setTime(1234L);
        session.getFriendCircleNoticeDao().insert(notice);
        // Clears greenDAO's identity scopes so the loads below read from the database rather than
        // answering the cached objects just inserted. Without this, the round trip would pass even
        // if a column were not stored.
        session.clearAllIdentityScopes();

        UserItem back = session.getUserItemDao().load(id);
        assertEquals("42", back.getUid());
        assertEquals("Ann", back.getPetName());
        assertEquals(7, back.getCode());
        List<FriendCircleNoticeDatabaseEntity> notices = session.getFriendCircleNoticeDao().queryBuilder()
                .where(FriendCircleNoticeDatabaseEntityDao.Properties.SpareField1.eq("acc1")).list();
        assertEquals(1, notices.size());
        assertTrue(notices.get(0).isReaded());
        assertEquals(1234L, notices.get(0).getTime());
    }

    /** The upload of the deleted-message and cleared-conversation markers: unsynced cleared rows newest first, then marked synced in place. */
    @Test
    public void unsyncedClearedRowsComeNewestFirstAndStaySyncedOnceMarked() {
        DeletedAndClearedMessagesDao dao = session.getDeletedAndClearedMessagesDao();
        // Of these four rows the query should pick only timetags 3 and 1: timetag 2 has flag "0"
        // and timetag 5 is already synced.
        dao.insert(row("1", 1, false));
        dao.insert(row("1", 3, false));
        dao.insert(row("0", 2, false));
        dao.insert(row("1", 5, true));

        // The two where conditions are combined with AND, and orderDesc on Timetag puts the newest
        // first, giving [3, 1].
        List<DeletedAndClearedMessages> cleared = dao.queryBuilder()
                .where(DeletedAndClearedMessagesDao.Properties.Sync.eq("FALSE"), DeletedAndClearedMessagesDao.Properties.Flag.eq("1"))
                .orderDesc(DeletedAndClearedMessagesDao.Properties.Timetag).list();
        List<Long> tags = new ArrayList<>();
        for (DeletedAndClearedMessages m : cleared) {
            tags.add(m.getTimetag());
            // Only the loaded entities change here; nothing is written until insertOrReplaceInTx.
            m.setSync(true);
        }
        assertEquals(List.of(3L, 1L), tags);
        // The entities keep the ids they were loaded with, so insertOrReplace overwrites those
        // rows in one transaction. The total of 4 below checks that no copies were added.
        dao.insertOrReplaceInTx(cleared);

        assertEquals(0, dao.queryBuilder().where(DeletedAndClearedMessagesDao.Properties.Sync.eq("FALSE"),
                DeletedAndClearedMessagesDao.Properties.Flag.eq("1")).count());
        assertEquals(4, dao.count());
    }

    @Test
    public void upgradeKeepsStoredRows() {
        session.getDeletedAndClearedMessagesDao().insert(row("0", 9, false));
        // Calls the upgrade directly on the open database, then counts through a new session built
        // on the same db.
        helper.onUpgrade(db, 1, 2);
        assertEquals(1, new DaoMaster(db).newSession().getDeletedAndClearedMessagesDao().count());
    }

    private static DeletedAndClearedMessages row(String flag, long timetag, boolean sync) {
        // The first argument is null so the key is left to be assigned; the other values follow
        // from the arguments, e.g. timetag 3 gives message "m3" in session "s1".
        return new DeletedAndClearedMessages(null, "s1", "m" + timetag, timetag, flag, sync);
    }
}
