package com.selbelia.mpImSdk.DataBase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.DataBase.Entities.MessageDB;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation. The statement adapters and prepared statements for
 * friends, conversations, messages and groups are set up in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImDAO_Impl implements com.selbelia.mpImSdk.DataBase.ImDAO {
  // Every adapter and shared statement below is built on this one database, so their writes share
  // its transaction state.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FriendBean> __insertionAdapterOfFriendBean;

  private final EntityInsertionAdapter<ConversationBean> __insertionAdapterOfConversationBean;

  private final EntityInsertionAdapter<MessageDB> __insertionAdapterOfMessageDB;

  private final EntityInsertionAdapter<GroupDB> __insertionAdapterOfGroupDB;

  private final EntityInsertionAdapter<GroupMemberDb> __insertionAdapterOfGroupMemberDb;

  private final EntityDeletionOrUpdateAdapter<ConversationBean> __deletionAdapterOfConversationBean;

  private final EntityDeletionOrUpdateAdapter<FriendBean> __deletionAdapterOfFriendBean;

  private final EntityDeletionOrUpdateAdapter<MessageDB> __deletionAdapterOfMessageDB;

  private final EntityDeletionOrUpdateAdapter<FriendBean> __updateAdapterOfFriendBean;

  private final EntityDeletionOrUpdateAdapter<GroupDB> __updateAdapterOfGroupDB;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConvisSilent;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConvisTop;

  private final SharedSQLiteStatement __preparedStmtOfClearUnredandMentioned;

  private final SharedSQLiteStatement __preparedStmtOfSetMessageisDownload;

  private final SharedSQLiteStatement __preparedStmtOfSetMessageisPlayed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConvMessage;

  private final SharedSQLiteStatement __preparedStmtOfSetFriendStatus;

  private final SharedSQLiteStatement __preparedStmtOfSetFriendAlias;

  private final SharedSQLiteStatement __preparedStmtOfSetGroupMemberStatus;

  private final SharedSQLiteStatement __preparedStmtOfSetGroupStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupMemberByGroup;

  private final SharedSQLiteStatement __preparedStmtOfRecallMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConv;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessage;

  // Each SQL string is only compiled when first used, so a column or table name that does not
  // match the schema surfaces then, not here.
  public ImDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriendBean = new EntityInsertionAdapter<FriendBean>(__db) {
      @Override
      public String createQuery() {
        // On a primary-key or unique conflict SQLite deletes the old row and inserts this one, so
        // every column, localExt included, takes the new value.
        return "INSERT OR REPLACE INTO `friend` (`friend_uid`,`display_name`,`avatar`,`alias`,`status`,`type`,`user_status`,`localExt`,`remoteExt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendBean value) {
        // Bind indices must follow the column order in createQuery: 1 is friend_uid and 9 is
        // remoteExt. Null strings go in as SQL NULL, while the int columns are always bound.
        if (value.friend_uid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.friend_uid);
        }
        if (value.display_name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.display_name);
        }
        if (value.avatar == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.avatar);
        }
        if (value.alias == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.alias);
        }
        stmt.bindLong(5, value.status);
        stmt.bindLong(6, value.type);
        stmt.bindLong(7, value.user_status);
        if (value.localExt == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.localExt);
        }
        if (value.remoteExt == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.remoteExt);
        }
      }
    };
    this.__insertionAdapterOfConversationBean = new EntityInsertionAdapter<ConversationBean>(__db) {
      @Override
      public String createQuery() {
        // A replaced conversation loses its stored unreadCount, isTop and isSilent unless the bean
        // carries the current values.
        return "INSERT OR REPLACE INTO `conv` (`convId`,`convType`,`lastMid`,`unreadCount`,`pushContent`,`convStatus`,`isTop`,`isSilent`,`isMentioned`,`contentType`,`sendTime`,`localExt`,`remoteExt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationBean value) {
        if (value.convId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.convId);
        }
        stmt.bindLong(2, value.convType);
        stmt.bindLong(3, value.lastMid);
        stmt.bindLong(4, value.unreadCount);
        if (value.pushContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.pushContent);
        }
        stmt.bindLong(6, value.convStatus);
        stmt.bindLong(7, value.isTop);
        stmt.bindLong(8, value.isSilent);
        stmt.bindLong(9, value.isMentioned);
        stmt.bindLong(10, value.contentType);
        stmt.bindLong(11, value.getSendTime());
        if (value.localExt == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.localExt);
        }
        if (value.remoteExt == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.remoteExt);
        }
      }
    };
    this.__insertionAdapterOfMessageDB = new EntityInsertionAdapter<MessageDB>(__db) {
      @Override
      public String createQuery() {
        // `from` needs backticks because FROM is an SQL keyword. There are 18 placeholders, one
        // for each column listed.
        return "INSERT OR REPLACE INTO `message` (`seq`,`mid`,`msgId`,`uid`,`from`,`target`,`type`,`content_type`,`content`,`convId`,`direction`,`status`,`isPlayed`,`isDownloaded`,`mentionedTarget`,`sendTime`,`localExt`,`remoteExt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageDB value) {
        // The seq, mid and msgId keys are primitives, so they are always bound and never NULL.
        stmt.bindLong(1, value.getSeq());
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getMsgId());
        if (value.getUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUid());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFrom());
        }
        if (value.getTarget() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTarget());
        }
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getContent_type());
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        if (value.getConvId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getConvId());
        }
        stmt.bindLong(11, value.getDirection());
        stmt.bindLong(12, value.getStatus());
        stmt.bindLong(13, value.getIsPlayed());
        stmt.bindLong(14, value.getIsDownloaded());
        if (value.getMentionedTarget() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMentionedTarget());
        }
        stmt.bindLong(16, value.getSendTime());
        if (value.localExt == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.localExt);
        }
        if (value.remoteExt == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.remoteExt);
        }
      }
    };
    this.__insertionAdapterOfGroupDB = new EntityInsertionAdapter<GroupDB>(__db) {
      @Override
      public String createQuery() {
        // `group` needs backticks because GROUP is an SQL keyword. The same applies in the update
        // adapter and in the status update.
        return "INSERT OR REPLACE INTO `group` (`group_id`,`name`,`portrait`,`owner`,`mute`,`join_type`,`member_count`,`history_message`,`create_dt`,`status`,`scan`,`approve`,`member_total`,`localExt`,`remoteExt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupDB value) {
        if (value.group_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.group_id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.portrait == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.portrait);
        }
        if (value.owner == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.owner);
        }
        stmt.bindLong(5, value.mute);
        stmt.bindLong(6, value.join_type);
        stmt.bindLong(7, value.member_count);
        stmt.bindLong(8, value.history_message);
        stmt.bindLong(9, value.create_dt);
        stmt.bindLong(10, value.status);
        stmt.bindLong(11, value.scan);
        stmt.bindLong(12, value.approve);
        stmt.bindLong(13, value.member_total);
        if (value.localExt == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.localExt);
        }
        if (value.remoteExt == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.remoteExt);
        }
      }
    };
    this.__insertionAdapterOfGroupMemberDb = new EntityInsertionAdapter<GroupMemberDb>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `group_member` (`id`,`gid`,`mid`,`alias`,`type`,`status`,`avatar`,`joinTime`,`user_status`,`localExt`,`remoteExt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMemberDb value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.gid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.gid);
        }
        if (value.mid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mid);
        }
        if (value.alias == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.alias);
        }
        stmt.bindLong(5, value.type);
        stmt.bindLong(6, value.status);
        if (value.avatar == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.avatar);
        }
        stmt.bindLong(8, value.joinTime);
        stmt.bindLong(9, value.user_status);
        if (value.localExt == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.localExt);
        }
        if (value.remoteExt == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.remoteExt);
        }
      }
    };
    this.__deletionAdapterOfConversationBean = new EntityDeletionOrUpdateAdapter<ConversationBean>(__db) {
      @Override
      public String createQuery() {
        // A null convId binds NULL. In SQL `convId = NULL` is never true, so that call deletes
        // nothing.
        return "DELETE FROM `conv` WHERE `convId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationBean value) {
        if (value.convId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.convId);
        }
      }
    };
    this.__deletionAdapterOfFriendBean = new EntityDeletionOrUpdateAdapter<FriendBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `friend` WHERE `friend_uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendBean value) {
        if (value.friend_uid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.friend_uid);
        }
      }
    };
    this.__deletionAdapterOfMessageDB = new EntityDeletionOrUpdateAdapter<MessageDB>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on seq alone, so other messages that share a msgId are left in place.
        return "DELETE FROM `message` WHERE `seq` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageDB value) {
        stmt.bindLong(1, value.getSeq());
      }
    };
    this.__updateAdapterOfFriendBean = new EntityDeletionOrUpdateAdapter<FriendBean>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation rolls back this statement's changes and throws.
        return "UPDATE OR ABORT `friend` SET `friend_uid` = ?,`display_name` = ?,`avatar` = ?,`alias` = ?,`status` = ?,`type` = ?,`user_status` = ?,`localExt` = ?,`remoteExt` = ? WHERE `friend_uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendBean value) {
        // friend_uid is bound twice. Index 1 is the new value and index 10 is the WHERE key, so
        // one bean cannot move a row to a different uid.
        if (value.friend_uid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.friend_uid);
        }
        if (value.display_name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.display_name);
        }
        if (value.avatar == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.avatar);
        }
        if (value.alias == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.alias);
        }
        stmt.bindLong(5, value.status);
        stmt.bindLong(6, value.type);
        stmt.bindLong(7, value.user_status);
        if (value.localExt == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.localExt);
        }
        if (value.remoteExt == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.remoteExt);
        }
        if (value.friend_uid == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.friend_uid);
        }
      }
    };
    this.__updateAdapterOfGroupDB = new EntityDeletionOrUpdateAdapter<GroupDB>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `group` SET `group_id` = ?,`name` = ?,`portrait` = ?,`owner` = ?,`mute` = ?,`join_type` = ?,`member_count` = ?,`history_message` = ?,`create_dt` = ?,`status` = ?,`scan` = ?,`approve` = ?,`member_total` = ?,`localExt` = ?,`remoteExt` = ? WHERE `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupDB value) {
        if (value.group_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.group_id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.portrait == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.portrait);
        }
        if (value.owner == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.owner);
        }
        stmt.bindLong(5, value.mute);
        stmt.bindLong(6, value.join_type);
        stmt.bindLong(7, value.member_count);
        stmt.bindLong(8, value.history_message);
        stmt.bindLong(9, value.create_dt);
        stmt.bindLong(10, value.status);
        stmt.bindLong(11, value.scan);
        stmt.bindLong(12, value.approve);
        stmt.bindLong(13, value.member_total);
        if (value.localExt == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.localExt);
        }
        if (value.remoteExt == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.remoteExt);
        }
        // Index 16 repeats group_id as the WHERE key. A group with no stored row is left unchanged
        // rather than inserted.
        if (value.group_id == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.group_id);
        }
      }
    };
    this.__preparedStmtOfUpdateConvisSilent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conv set isSilent = ? where convId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateConvisTop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conv set isTop = ? where convId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearUnredandMentioned = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The unread count and the mention flag are cleared in one statement, so neither can be
        // reset without the other.
        final String _query = "UPDATE conv set unreadCount = 0,isMentioned = 0 where convId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetMessageisDownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE message set isDownloaded = ? where seq = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetMessageisPlayed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE message set isPlayed = ? where seq = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConvMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so this is the same `message` table.
        final String _query = "delete from Message where convId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFriendStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend set status = ? where friend_uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFriendAlias = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend set alias = ? where friend_uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetGroupMemberStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // gid and mid must both match. A member row with the same mid in another group is not
        // changed.
        final String _query = "update group_member set status = ? where gid = ? and mid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetGroupStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update `group` set status = ? where group_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from 'group' where group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupMemberByGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every member row of the group. The `group` row itself is removed by a separate
        // statement.
        final String _query = "delete from group_member where gid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRecallMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by msgId, not seq, so every row with that msgId gets the new content and
        // content_type 0.
        final String _query = "update MESSAGE set content = ? ,content_type = 0 where msgId =? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every message row is removed.
        final String _query = "delete from message";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllConv = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every conversation row is removed. Message rows are not
        // touched.
        final String _query = "delete from conv";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only content changes here. content_type keeps its stored value, unlike the recall
        // statement.
        final String _query = "update MESSAGE set content = ?  where msgId =? ";
        return _query;
      }
    };
  }

  // This DAO uses no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Resets the unread count and mention flag of one conversation. A null or unknown id updates no
  // row.
  @Override
  public void ClearUnredandMentioned(final String conv_Id) {
    // Room throws here if a suspending transaction is active, because this blocking call is not
    // meant to run inside one.
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused between calls, so every acquire must be matched by the
    // release in the finally block, even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUnredandMentioned.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL, which matches no row, so the call completes without changing
    // anything.
    if (conv_Id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conv_Id);
    }
    // Binding comes before the transaction begins, so a bind failure leaves no transaction open.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // This is reached only if the update returns normally. On an exception endTransaction rolls
      // the change back.
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released, so the statement is never given
      // back while its write is still pending.
      __db.endTransaction();
      __preparedStmtOfClearUnredandMentioned.release(_stmt);
    }
  }

  // Inserts or replaces one group row by group_id. Member rows in group_member are not touched.
  @Override
  public void InsertGroup(final GroupDB groupDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert runs inside the transaction, so a failure leaves any existing row for that
      // group_id as it was.
      __insertionAdapterOfGroupDB.insert(groupDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
