/*
 * Builds the greenDAO session that owns one DAO for each of the five entity classes:
 * DeletedAndClearedMessages, FriendCircleListDatabaseEntity, FriendCircleNoticeDatabaseEntity,
 * SystemMsgBean and UserItem. The constructor takes the shared per-DAO configuration map and gives
 * each DAO its own cloned config with an identity scope of the requested type. It then builds the
 * DAO against this session and registers it under its entity class, so the inherited generic
 * entity methods can find it. Getters hand out the DAOs, and clearAllIdentityScopes empties every
 * cached entity.
 */
package com.lorneno.talk.greendao.gen;

import com.lorneno.talk.greendao.Entity.DeletedAndClearedMessages;
import com.lorneno.talk.greendao.Entity.FriendCircleListDatabaseEntity;
import com.lorneno.talk.greendao.Entity.FriendCircleNoticeDatabaseEntity;
import com.lorneno.talk.greendao.Entity.SystemMsgBean;
import com.lorneno.talk.greendao.Entity.UserItem;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each DAO is created once in the constructor and shared by every caller of its getter for the
     * session's lifetime.
     */
    private final DeletedAndClearedMessagesDao deletedAndClearedMessagesDao;
    private final FriendCircleListDatabaseEntityDao friendCircleListDao;
    private final FriendCircleNoticeDatabaseEntityDao friendCircleNoticeDao;
    private final SystemMsgBeanDao systemMsgBeanDao;
    private final UserItemDao userItemDao;

    /**
     * Per-session copies of the configs; they hold the identity scopes that clearAllIdentityScopes
     * empties.
     */
    private final DaoConfig deletedAndClearedMessagesConfig;
    private final DaoConfig friendCircleListConfig;
    private final DaoConfig friendCircleNoticeConfig;
    private final DaoConfig systemMsgBeanConfig;
    private final DaoConfig userItemConfig;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                              daoConfigMap) {
        super(db);
        
        // Cloning keeps the identity scope set up here private to this session rather than on the
        // map entry other sessions may share. The map must hold an entry for each of the five DAO
        // classes, or get returns null and clone throws.
        deletedAndClearedMessagesConfig =
                daoConfigMap.get(DeletedAndClearedMessagesDao.class).clone();
        deletedAndClearedMessagesConfig.initIdentityScope(type);

        friendCircleListConfig =
                daoConfigMap.get(FriendCircleListDatabaseEntityDao.class).clone();
        friendCircleListConfig.initIdentityScope(type);

        friendCircleNoticeConfig =
                daoConfigMap.get(FriendCircleNoticeDatabaseEntityDao.class).clone();
        friendCircleNoticeConfig.initIdentityScope(type);

        systemMsgBeanConfig =
                daoConfigMap.get(SystemMsgBeanDao.class).clone();
        systemMsgBeanConfig.initIdentityScope(type);

        userItemConfig =
                daoConfigMap.get(UserItemDao.class).clone();
        userItemConfig.initIdentityScope(type);

        // Each DAO receives this session's config, so the entities it loads are cached in that
        // config's identity scope.
        deletedAndClearedMessagesDao =
                new DeletedAndClearedMessagesDao(deletedAndClearedMessagesConfig, this);
        friendCircleListDao =
                new FriendCircleListDatabaseEntityDao(friendCircleListConfig, this);
        friendCircleNoticeDao =
                new FriendCircleNoticeDatabaseEntityDao(friendCircleNoticeConfig, this);
        systemMsgBeanDao =
                new SystemMsgBeanDao(systemMsgBeanConfig, this);
        userItemDao =
                new UserItemDao(userItemConfig, this);

        // Registering maps an entity class to its DAO, which lets the base session's generic calls
        // such as insert or delete pick the DAO from the object's class.
        registerDao(DeletedAndClearedMessages.class,
                deletedAndClearedMessagesDao);
        registerDao(FriendCircleListDatabaseEntity.class,
                friendCircleListDao);
        registerDao(FriendCircleNoticeDatabaseEntity.class,
                friendCircleNoticeDao);
        registerDao(SystemMsgBean.class,
                systemMsgBeanDao);
        registerDao(UserItem.class,
                userItemDao);
    }
    
    /**
     * Drops every cached entity instance in all five scopes, so later loads read rows from the
     * database again instead of returning previously cached objects.
     */
    public void clearAllIdentityScopes() {
        deletedAndClearedMessagesConfig.clearIdentityScope();
        friendCircleListConfig.clearIdentityScope();
        friendCircleNoticeConfig.clearIdentityScope();
        systemMsgBeanConfig.clearIdentityScope();
        userItemConfig.clearIdentityScope();
    }

    public DeletedAndClearedMessagesDao getDeletedAndClearedMessagesDao() {
        return deletedAndClearedMessagesDao;
    }

    public FriendCircleListDatabaseEntityDao getFriendCircleListDao() {
        return friendCircleListDao;
    }

    public FriendCircleNoticeDatabaseEntityDao getFriendCircleNoticeDao() {
        return friendCircleNoticeDao;
    }

    public SystemMsgBeanDao getSystemMsgBeanDao() {
        return systemMsgBeanDao;
    }

    public UserItemDao getUserItemDao() {
        return userItemDao;
    }

}
