/*
 * Lists the five entity classes whose tables make up schema version 1. exportSchema is off, so no
 * schema file is written. getImDAO is the single way to the data, and ImDatabase_Impl supplies it.
 */
package com.selbelia.mpImSdk.DataBase;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.DataBase.Entities.MessageDB;

/** The IM database of one account: friends, conversations, messages, groups and their members. */
@Database(entities = {FriendBean.class, ConversationBean.class, MessageDB.class, GroupDB.class, GroupMemberDb.class}, version = 1, exportSchema = false)
public abstract class ImDatabase extends RoomDatabase {
    public abstract ImDAO getImDAO();
}
