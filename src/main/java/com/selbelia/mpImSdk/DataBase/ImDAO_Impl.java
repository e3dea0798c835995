/*
 * Keeps the chat client's local SQLite copy of friends, conversations, messages, groups and group
 * members, and exposes it through Room as the ImDAO interface. The constructor builds one
 * statement object per kind of write. Each write method borrows that statement, binds its
 * arguments by 1-based position, runs it inside its own transaction on the shared RoomDatabase,
 * and hands the statement back in a finally block. Each read borrows a pooled RoomSQLiteQuery,
 * opens a cursor, finds columns by name once, and copies every row into a fresh bean. The cursor
 * is closed and the query released even if mapping throws. Every overriding method first checks
 * that it is not being called from inside a suspending Room transaction.
 */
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
import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import java.util.ArrayList;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

/**
 * Room DAO implementation. The statement adapters and prepared statements for
 * friends, conversations, messages and groups are set up in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImDAO_Impl implements com.selbelia.mpImSdk.DataBase.ImDAO {
  // Database that every adapter, shared statement and pooled query in this class runs against. Its
  // beginTransaction/endTransaction pairs frame each write, so the writes here do not rely on any
  // outer transaction.
  private final RoomDatabase __db;

  // Upserts friend rows with INSERT OR REPLACE. Inserting a friend_uid that already has a row
  // deletes that row and inserts the new one, so every column takes the bean's value, including
  // nulls. It is used by insertFriend.
  private final EntityInsertionAdapter<FriendBean> __insertionAdapterOfFriendBean;

  // Upserts conversation rows with INSERT OR REPLACE, keyed the same way
  // __deletionAdapterOfConversationBean matches them (convId). Re-inserting a conversation
  // overwrites its unreadCount, isTop and isSilent with whatever the bean holds.
  private final EntityInsertionAdapter<ConversationBean> __insertionAdapterOfConversationBean;

  // Upserts message rows with INSERT OR REPLACE and is used by InsertMessage. A stored message
  // with the same key is fully replaced, including isPlayed and isDownloaded, which are otherwise
  // changed only through the seq-based setters.
  private final EntityInsertionAdapter<MessageDB> __insertionAdapterOfMessageDB;

  // Upserts group rows with INSERT OR REPLACE; only InsertGroup uses it. UpdateGroupInfo uses
  // __updateAdapterOfGroupDB instead, which never creates a row.
  private final EntityInsertionAdapter<GroupDB> __insertionAdapterOfGroupDB;

  // Upserts group_member rows with INSERT OR REPLACE. A member row is replaced whole whenever its
  // key collides with an existing one.
  private final EntityInsertionAdapter<GroupMemberDb> __insertionAdapterOfGroupMemberDb;

  // Deletes one conversation row, matching only on the bean's convId. The other bean fields are
  // never read.
  private final EntityDeletionOrUpdateAdapter<ConversationBean> __deletionAdapterOfConversationBean;

  // Deletes one friend row, matching only on friend_uid. Group memberships and messages from that
  // uid are left in place.
  private final EntityDeletionOrUpdateAdapter<FriendBean> __deletionAdapterOfFriendBean;

  // Deletes one message row, matching only on the bean's seq value. The bean's mid and msgId play
  // no part in the match.
  private final EntityDeletionOrUpdateAdapter<MessageDB> __deletionAdapterOfMessageDB;

  // Rewrites every friend column for the row whose friend_uid equals the bean's. handleMultiple in
  // UpdateFriend runs it once per bean.
  private final EntityDeletionOrUpdateAdapter<FriendBean> __updateAdapterOfFriendBean;

  // Rewrites every group column for the row whose group_id equals the bean's. A group with no
  // stored row is left absent, unlike with the insertion adapter.
  private final EntityDeletionOrUpdateAdapter<GroupDB> __updateAdapterOfGroupDB;

  // Reusable "set isSilent by convId" statement. It is borrowed by updateConvisSilent, which binds
  // status to position 1 and conv_Id to position 2.
  private final SharedSQLiteStatement __preparedStmtOfUpdateConvisSilent;

  // Reusable "set isTop by convId" statement. It is borrowed by updateConvisTop with the same
  // position 1 = status, position 2 = id layout as the silent flag.
  private final SharedSQLiteStatement __preparedStmtOfUpdateConvisTop;

  // Reusable statement that zeroes a conversation's unread counter and mention flag together. Its
  // only placeholder is the convId.
  private final SharedSQLiteStatement __preparedStmtOfClearUnredandMentioned;

  // Reusable statement that sets isDownloaded for the message whose seq matches. The flag value
  // binds at position 1 and seq at position 2.
  private final SharedSQLiteStatement __preparedStmtOfSetMessageisDownload;

  // Reusable statement that sets isPlayed for the message whose seq matches. Its binding layout is
  // the same as the isDownloaded statement.
  private final SharedSQLiteStatement __preparedStmtOfSetMessageisPlayed;

  // Reusable statement that removes every message of one conversation. It is borrowed by
  // deleteConvMessage.
  private final SharedSQLiteStatement __preparedStmtOfDeleteConvMessage;

  // Reusable statement that sets a friend's status, with the status value first and friend_uid
  // second.
  private final SharedSQLiteStatement __preparedStmtOfSetFriendStatus;

  // Reusable statement that sets a friend's alias, with the alias first and friend_uid second.
  private final SharedSQLiteStatement __preparedStmtOfSetFriendAlias;

  // Reusable statement that sets one group member's status. It takes three placeholders in order:
  // status, group id, member id.
  private final SharedSQLiteStatement __preparedStmtOfSetGroupMemberStatus;

  // Reusable statement that sets a group's status, with the status first and group_id second.
  private final SharedSQLiteStatement __preparedStmtOfSetGroupStatus;

  // Reusable statement that removes a single group row by group_id. It does not touch
  // group_member.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroup;

  // Reusable statement that removes all member rows of one group by gid.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupMemberByGroup;

  // Reusable statement that replaces a message's content and resets its content_type, locating the
  // row by msgId.
  private final SharedSQLiteStatement __preparedStmtOfRecallMessage;

  // Reusable statement with no placeholders that empties the message table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessage;

  // Reusable statement with no placeholders that empties the conv table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConv;

  // Reusable statement that replaces only a message's content, located by msgId, leaving
  // content_type as stored.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessage;

  // Wires every adapter and shared statement to the given database. Each anonymous subclass only
  // supplies its SQL text and, for entity adapters, a bind routine, so nothing is executed here.
  // The positions used in each bind must follow the column order written in the matching
  // createQuery string.
  public ImDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriendBean = new EntityInsertionAdapter<FriendBean>(__db) {
      @Override
      public String createQuery() {
        // Nine columns and nine placeholders. bind() below fills positions 1 to 9 in exactly this
        // column order, so adding a column means adding both a placeholder and a bind call at the
        // same position.
        return "INSERT OR REPLACE INTO `friend` (`friend_uid`,`display_name`,`avatar`,`alias`,`status`,`type`,`user_status`,`localExt`,`remoteExt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Copies one FriendBean into the statement. The Android SQLite binding does not accept a
      // null String, so each String field is checked and written as SQL NULL when absent.
      @Override
      public void bind(SupportSQLiteStatement stmt, FriendBean value) {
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
        // status, type and user_status are primitive ints, so there is no null case. They are
        // widened to long for bindLong.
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
    // Conversation insert adapter. The bind order mirrors the 13 columns listed in its query.
    this.__insertionAdapterOfConversationBean = new EntityInsertionAdapter<ConversationBean>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns, thirteen placeholders. Positions 2–4 and 6–11 are numeric and
        // positions 1, 5, 12 and 13 are nullable text.
        return "INSERT OR REPLACE INTO `conv` (`convId`,`convType`,`lastMid`,`unreadCount`,`pushContent`,`convStatus`,`isTop`,`isSilent`,`isMentioned`,`contentType`,`sendTime`,`localExt`,`remoteExt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationBean value) {
        if (value.convId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.convId);
        }
        // convType, lastMid, unreadCount and the flag columns are primitives and are bound without
        // a null check. A bean created without setting them stores 0.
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
        // sendTime is taken through its getter while neighbouring fields are read directly. Either
        // way the current in-memory value is stored at position 11.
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
    // Message insert adapter. All values come through getters, except the two ext fields, which
    // are read directly.
    this.__insertionAdapterOfMessageDB = new EntityInsertionAdapter<MessageDB>(__db) {
      @Override
      public String createQuery() {
        // `from` is backtick-quoted because FROM is an SQL keyword; without the quotes the
        // statement would not parse. The 18 placeholders map one-to-one to the bind calls below.
        return "INSERT OR REPLACE INTO `message` (`seq`,`mid`,`msgId`,`uid`,`from`,`target`,`type`,`content_type`,`content`,`convId`,`direction`,`status`,`isPlayed`,`isDownloaded`,`mentionedTarget`,`sendTime`,`localExt`,`remoteExt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageDB value) {
        // seq, mid and msgId are all primitive longs. seq is the value that the message deletion
        // adapter and the isPlayed/isDownloaded statements later match on.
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
        // direction, status, isPlayed and isDownloaded are bound as plain numbers at positions 11
        // to 14.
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
    // Group insert adapter. Its 15 bind positions follow the group column list.
    this.__insertionAdapterOfGroupDB = new EntityInsertionAdapter<GroupDB>(__db) {
      @Override
      public String createQuery() {
        // `group` is backtick-quoted because GROUP is an SQL keyword. The same quoting appears in
        // every query that names this table.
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
        // Positions 5 to 13 are primitive numeric fields, with create_dt as the one long among
        // them, so no null handling is needed there.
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
    // Group member insert adapter, covering 11 columns.
    this.__insertionAdapterOfGroupMemberDb = new EntityInsertionAdapter<GroupMemberDb>(__db) {
      @Override
      public String createQuery() {
        // In this table mid is a text member id, unlike message.mid, which is a long sequence
        // number. The message queries join the two through message.`from`.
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
        // gid and mid are the pair that setGroupMemberStatus and getGroupMemberBYTarget match on,
        // so a null here yields a row those lookups can never reach, because equality with NULL is
        // never true.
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
    // Conversation delete adapter.
    this.__deletionAdapterOfConversationBean = new EntityDeletionOrUpdateAdapter<ConversationBean>(__db) {
      @Override
      public String createQuery() {
        // Matches on convId only. Messages of the conversation are not removed here;
        // deleteConvMessage does that separately.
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
    // Friend delete adapter. It binds friend_uid and nothing else.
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
    // Message delete adapter. It matches on seq alone.
    this.__deletionAdapterOfMessageDB = new EntityDeletionOrUpdateAdapter<MessageDB>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `message` WHERE `seq` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageDB value) {
        // seq is a primitive, so there is no null path. A bean whose seq was never set matches the
        // row with seq 0, if any.
        stmt.bindLong(1, value.getSeq());
      }
    };
    // Friend update adapter used by UpdateFriend.
    this.__updateAdapterOfFriendBean = new EntityDeletionOrUpdateAdapter<FriendBean>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT sets all nine columns on the row whose friend_uid equals the bean's. If
        // a constraint fails, SQLite aborts this statement and the exception ends the caller's
        // transaction without commit. A bean with no stored row changes zero rows and raises
        // nothing.
        return "UPDATE OR ABORT `friend` SET `friend_uid` = ?,`display_name` = ?,`avatar` = ?,`alias` = ?,`status` = ?,`type` = ?,`user_status` = ?,`localExt` = ?,`remoteExt` = ? WHERE `friend_uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendBean value) {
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
        // Position 10 is the WHERE key. It receives the same friend_uid as position 1, so the key
        // column is written back with its own value.
        if (value.friend_uid == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.friend_uid);
        }
      }
    };
    // Group update adapter used by UpdateGroupInfo.
    this.__updateAdapterOfGroupDB = new EntityDeletionOrUpdateAdapter<GroupDB>(__db) {
      @Override
      public String createQuery() {
        // Sets all 15 group columns on the row whose group_id equals the bean's. Fields the caller
        // left at defaults overwrite stored values, for example a member_total of 0.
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
        // Position 16 repeats group_id as the WHERE key, mirroring the friend update adapter.
        if (value.group_id == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.group_id);
        }
      }
    };
    // Prepared update for the conversation mute flag.
    this.__preparedStmtOfUpdateConvisSilent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The value goes first and the convId second. updateConvisSilent binds in that order.
        final String _query = "UPDATE conv set isSilent = ? where convId = ?";
        return _query;
      }
    };
    // Prepared update for the conversation pin flag.
    this.__preparedStmtOfUpdateConvisTop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // getisTopConv filters on this isTop column, so a change here decides which of its result
        // lists a conversation falls into.
        final String _query = "UPDATE conv set isTop = ? where convId = ?";
        return _query;
      }
    };
    // Prepared reset of unread state.
    this.__preparedStmtOfClearUnredandMentioned = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both counters change in one statement. Example: a conversation with unreadCount 5 and
        // isMentioned 1 becomes 0 and 0 after a single executeUpdateDelete.
        final String _query = "UPDATE conv set unreadCount = 0,isMentioned = 0 where convId = ?";
        return _query;
      }
    };
    // Prepared update of a message's download flag.
    this.__preparedStmtOfSetMessageisDownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE message set isDownloaded = ? where seq = ?";
        return _query;
      }
    };
    // Prepared update of a message's played flag.
    this.__preparedStmtOfSetMessageisPlayed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE message set isPlayed = ? where seq = ?";
        return _query;
      }
    };
    // Prepared bulk delete of one conversation's messages.
    this.__preparedStmtOfDeleteConvMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so "Message" here names the same table as
        // `message` elsewhere in this class.
        final String _query = "delete from Message where convId = ?";
        return _query;
      }
    };
    // Prepared update of friend status.
    this.__preparedStmtOfSetFriendStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // getAllContact, getGroupMemberInFriend and quueryFriendByKeyword keep only status 0, so
        // any other value written here removes the friend from those lists.
        final String _query = "update friend set status = ? where friend_uid = ?";
        return _query;
      }
    };
    // Prepared update of friend alias.
    this.__preparedStmtOfSetFriendAlias = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // alias is the column shown as the conversation title in getAllConv for convType 0 and
        // searched by quueryFriendByKeyword.
        final String _query = "update friend set alias = ? where friend_uid = ?";
        return _query;
      }
    };
    // Prepared update of one membership's status.
    this.__preparedStmtOfSetGroupMemberStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on both gid and mid. The same member id in another group is unaffected.
        final String _query = "update group_member set status = ? where gid = ? and mid = ?";
        return _query;
      }
    };
    // Prepared update of group status.
    this.__preparedStmtOfSetGroupStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update `group` set status = ? where group_id = ? ";
        return _query;
      }
    };
    // Prepared delete of a single group row.
    this.__preparedStmtOfDeleteGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from 'group' where group_id = ?";
        return _query;
      }
    };
    // Prepared delete of every member of one group.
    this.__preparedStmtOfDeleteGroupMemberByGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from group_member where gid = ?";
        return _query;
      }
    };
    // Prepared recall update for a message.
    this.__preparedStmtOfRecallMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Besides replacing content, it forces content_type to 0, so a recalled message no longer
        // matches keyword searches for its former content_type. Rows are found by msgId, not seq
        // or mid.
        final String _query = "update MESSAGE set content = ? ,content_type = 0 where msgId =? ";
        return _query;
      }
    };
    // Prepared wipe of all messages.
    this.__preparedStmtOfDeleteAllMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of every conversation goes.
        final String _query = "delete from message";
        return _query;
      }
    };
    // Prepared wipe of all conversations.
    this.__preparedStmtOfDeleteAllConv = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from conv";
        return _query;
      }
    };
    // Prepared content-only edit of a message.
    this.__preparedStmtOfUpdateMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the recall statement, content_type is left untouched.
        final String _query = "update MESSAGE set content = ?  where msgId =? ";
        return _query;
      }
    };
  }

  // Returns an empty list because every column used here is a String, int or long that binds
  // directly, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Zeroes unreadCount and isMentioned for one conversation inside its own transaction.
  @Override
  public void ClearUnredandMentioned(final String conv_Id) {
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled statement. It must be paired with release() below,
    // otherwise the next caller of this method cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUnredandMentioned.acquire();
    int _argIndex = 1;
    // A null conv_Id is bound as SQL NULL. Since convId = NULL is never true, the update then
    // changes no rows and raises no error.
    if (conv_Id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conv_Id);
    }
    // Arguments are bound before the transaction opens. Only the execution itself sits between
    // begin and end.
    __db.beginTransaction();
    try {
      // Returns the number of rows changed. The count is discarded, so updating a missing
      // conversation is not reported to the caller.
      _stmt.executeUpdateDelete();
      // Marks the transaction for commit. If executeUpdateDelete throws, this line is skipped and
      // endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is always closed. It commits only when
      // setTransactionSuccessful was reached.
      __db.endTransaction();
      // The statement is released after the transaction ends, returning it for reuse whether or
      // not the update succeeded.
      __preparedStmtOfClearUnredandMentioned.release(_stmt);
    }
  }

  // Inserts or fully replaces one group in a single transaction. A stored group with the same key
  // loses every column value it had.
  @Override
  public void InsertGroup(final GroupDB groupDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupDB.insert(groupDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Writes all given messages in one transaction. If any insert throws, none of them are kept. An
  // empty array commits an empty transaction.
  @Override
  public void InsertMessage(final MessageDB... messageBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element, in array order.
      __insertionAdapterOfMessageDB.insert(messageBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one group member in its own transaction.
  @Override
  public void InsertGroupMember(final GroupMemberDb groupMemberDb) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMemberDb.insert(groupMemberDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the conversation row matching conversationBean.convId. The messages stay until
  // deleteConvMessage is called.
  @Override
  public void deleteConv(final ConversationBean conversationBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfConversationBean.handle(conversationBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the friend row matching friendBean.friend_uid. Conversations and messages tied to that
  // uid are kept.
  @Override
  public void deleteFriend(final FriendBean friendBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFriendBean.handle(friendBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the single message whose seq equals messageDB's seq, inside its own transaction.
  @Override
  public void deleteMessage(final MessageDB messageDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageDB.handle(messageDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each given friend by friend_uid in one transaction. Beans with no matching row are
  // skipped without error, and a constraint failure on any of them rolls back all.
  @Override
  public void UpdateFriend(final FriendBean... FriendBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per bean and sums the changed-row counts. That total
      // is not returned by this method.
      __updateAdapterOfFriendBean.handleMultiple(FriendBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored group matching groupDB.group_id. Unlike InsertGroup, it creates nothing
  // when the group is absent.
  @Override
  public void UpdateGroupInfo(final GroupDB groupDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGroupDB.handle(groupDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every message whose convId equals conv_Id, keeping the conversation row itself. A null
  // conv_Id matches nothing.
  @Override
  public void deleteConvMessage(final String conv_Id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConvMessage.acquire();
    int _argIndex = 1;
    if (conv_Id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conv_Id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteConvMessage.release(_stmt);
    }
  }

  // Removes the group row for groupId. Member rows survive until deleteGroupMemberByGroup runs in
  // its own, separate transaction, so a caller wanting both gone must call both.
  @Override
  public void deleteGroup(final String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroup.acquire();
    int _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroup.release(_stmt);
    }
  }

  // Removes all group_member rows whose gid equals groupId. The group row itself is kept.
  @Override
  public void deleteGroupMemberByGroup(final String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupMemberByGroup.acquire();
    int _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupMemberByGroup.release(_stmt);
    }
  }

  // Replaces a message's content and sets content_type to 0 for every row with the given msgId.
  // Example: RecallMessage(text, 42) changes the row with msgId 42 even if its seq or mid differ.
  @Override
  public void RecallMessage(final String content, final long msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRecallMessage.acquire();
    int _argIndex = 1;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    // msgId is a primitive, so position 2 is always a number and there is no null path.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, msgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRecallMessage.release(_stmt);
    }
  }

  // Empties the message table across all conversations in one transaction. Conversation rows,
  // including their lastMid and unreadCount, are left as they were.
  @Override
  public void deleteAllMessage() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessage.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessage.release(_stmt);
    }
  }

  // Empties the conv table in one transaction. Messages remain in the message table.
  @Override
  public void deleteAllConv() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConv.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllConv.release(_stmt);
    }
  }

  // Counts the messages of convId whose mid is at most fromTargetMid. Example: stored mids 5, 8
  // and 12 with fromTargetMid 8 give 2.
  @Override
  public int countLeftMessage(final String convId, final long fromTargetMid) {
    // "<=" includes the anchor message itself in the count.
    final String _sql = "select count(*) from message where convId= ? and mid<=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    _argIndex = 2;
    // The bound long is compared numerically with mid, so the 8 in the example above counts the
    // rows with mid 5 and 8.
    _statement.bindLong(_argIndex, fromTargetMid);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null supplies no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // count(*) is the only selected column, so index 0 holds it.
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query happens in finally. The query
      // object must not be touched after release because the pool may hand it to another caller.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns friends whose status and type are both 0. The result is an empty list, not null, when
  // none match.
  @Override
  public List<FriendBean> getAllContact() {
    // FRIEND and friend are the same table to SQLite. Only rows with status 0 and type 0 qualify,
    // so changing a friend via setFriendStatus removes it from this list.
    final String _sql = "select * from FRIEND where status=0 and type=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. Reordering the select list is
      // harmless, but a missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfFriendUid = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_uid");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      // The list is pre-sized to the row count, so adding rows never grows the backing array.
      final List<FriendBean> _result = new ArrayList<FriendBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row. An empty cursor
      // leaves the list empty.
      while(_cursor.moveToNext()) {
        final FriendBean _item;
        _item = new FriendBean();
        // Text columns are null-checked before reading so that a stored NULL stays null in the
        // bean.
        if (_cursor.isNull(_cursorIndexOfFriendUid)) {
          _item.friend_uid = null;
        } else {
          _item.friend_uid = _cursor.getString(_cursorIndexOfFriendUid);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item.display_name = null;
        } else {
          _item.display_name = _cursor.getString(_cursorIndexOfDisplayName);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _item.avatar = null;
        } else {
          _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _item.alias = null;
        } else {
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        // Integer columns are read straight into int fields.
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.user_status = _cursor.getInt(_cursorIndexOfUserStatus);
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _item.localExt = null;
        } else {
          _item.localExt = _cursor.getString(_cursorIndexOfLocalExt);
        }
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _item.remoteExt = null;
        } else {
          _item.remoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // finally closes the cursor and releases the query even when a mapping step throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every conversation, newest sendTime first, with a display title and portrait taken from
  // the matching friend or group.
  @Override
  public List<ConversationListBean> getAllConv() {
    // Each conversation is left-joined to both FRIEND and `group` on its convId. The CASE picks
    // the friend's alias and avatar when convType is 0 and the group's name and portrait when it
    // is 1; any other convType, or no matching row, yields NULL. Example: convType 1 with a group
    // row named "Team" gives title "Team".
    final String _sql = "select convId,convType,lastMid,sendTime,unreadCount,pushContent,convStatus,isSilent,isTop,isMentioned,contentType,sendTime,CONV.localExt,CONV.remoteExt,CASE convType WHEN 0 Then f.alias WHEN 1 Then g.name End AS title,CASE convType WHEN 0 Then f.avatar WHEN 1 Then g.portrait END AS portrait from CONV left Join FRIEND f on f.friend_uid =CONV.convId left join `group` g on g.group_id = CONV.convId order by sendTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because columns are found by name, the order of the select list does not affect which
      // field each value lands in.
      final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfConvType = CursorUtil.getColumnIndexOrThrow(_cursor, "convType");
      final int _cursorIndexOfLastMid = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMid");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfPushContent = CursorUtil.getColumnIndexOrThrow(_cursor, "pushContent");
      final int _cursorIndexOfConvStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "convStatus");
      final int _cursorIndexOfIsSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilent");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfIsMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "isMentioned");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfSendTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      // The ext columns are selected as CONV.localExt and CONV.remoteExt, so these values belong
      // to the conversation and not to the joined friend or group, which have ext columns of their
      // own.
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      // title and portrait are CASE results and are NULL whenever the join found nothing. The
      // isNull checks below keep that as a null field.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final List<ConversationListBean> _result = new ArrayList<ConversationListBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConversationListBean _item;
        _item = new ConversationListBean();
        if (_cursor.isNull(_cursorIndexOfConvId)) {
          _item.convId = null;
        } else {
          _item.convId = _cursor.getString(_cursorIndexOfConvId);
        }
        // lastMid is stored as a long and read with getLong. The flag columns are read as ints.
        _item.convType = _cursor.getInt(_cursorIndexOfConvType);
        _item.lastMid = _cursor.getLong(_cursorIndexOfLastMid);
        _item.setSendTime(_cursor.getLong(_cursorIndexOfSendTime));
        _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        if (_cursor.isNull(_cursorIndexOfPushContent)) {
          _item.pushContent = null;
        } else {
          _item.pushContent = _cursor.getString(_cursorIndexOfPushContent);
        }
        _item.convStatus = _cursor.getInt(_cursorIndexOfConvStatus);
        _item.isSilent = _cursor.getInt(_cursorIndexOfIsSilent);
        _item.isTop = _cursor.getInt(_cursorIndexOfIsTop);
        _item.isMentioned = _cursor.getInt(_cursorIndexOfIsMentioned);
        _item.contentType = _cursor.getInt(_cursorIndexOfContentType);
        _item.setSendTime(_cursor.getLong(_cursorIndexOfSendTime_1));
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _item.localExt = null;
        } else {
          _item.localExt = _cursor.getString(_cursorIndexOfLocalExt);
        }
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _item.remoteExt = null;
        } else {
          _item.remoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfPortrait)) {
          _item.portrait = null;
        } else {
          _item.portrait = _cursor.getString(_cursorIndexOfPortrait);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all groups except those whose status is 2, as an empty list when none qualify.
  @Override
  public List<GroupDB> getAllGroup() {
    // Rows with status 2 are excluded. Any other status, including values set through
    // setGroupStatus, is listed.
    final String _sql = "select * from `group` where status !=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
      final int _cursorIndexOfJoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "join_type");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
      final int _cursorIndexOfHistoryMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "history_message");
      final int _cursorIndexOfCreateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_dt");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfScan = CursorUtil.getColumnIndexOrThrow(_cursor, "scan");
      final int _cursorIndexOfApprove = CursorUtil.getColumnIndexOrThrow(_cursor, "approve");
      final int _cursorIndexOfMemberTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "member_total");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final List<GroupDB> _result = new ArrayList<GroupDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupDB _item;
        _item = new GroupDB();
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.group_id = null;
        } else {
          _item.group_id = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPortrait)) {
          _item.portrait = null;
        } else {
          _item.portrait = _cursor.getString(_cursorIndexOfPortrait);
        }
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _item.owner = null;
        } else {
          _item.owner = _cursor.getString(_cursorIndexOfOwner);
        }
        _item.mute = _cursor.getInt(_cursorIndexOfMute);
        _item.join_type = _cursor.getInt(_cursorIndexOfJoinType);
        _item.member_count = _cursor.getInt(_cursorIndexOfMemberCount);
        _item.history_message = _cursor.getInt(_cursorIndexOfHistoryMessage);
        // create_dt is the one long among the numeric group columns, so it uses getLong. The
        // others are read with getInt.
        _item.create_dt = _cursor.getLong(_cursorIndexOfCreateDt);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.scan = _cursor.getInt(_cursorIndexOfScan);
        _item.approve = _cursor.getInt(_cursorIndexOfApprove);
        _item.member_total = _cursor.getInt(_cursorIndexOfMemberTotal);
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _item.localExt = null;
        } else {
          _item.localExt = _cursor.getString(_cursorIndexOfLocalExt);
        }
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _item.remoteExt = null;
        } else {
          _item.remoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    // Returns the first conversation whose convId matches uid under LIKE, or null when none does.
    @Override
    public ConversationBean getConv(final String uid) {
        // LIKE rather than "=" means that without wildcards the match ignores ASCII case; for
        // example "abc" also finds "ABC". A '%' or '_' inside uid acts as a wildcard, and only the
        // first matching row is returned.
        final String _sql = "select * from CONV where convId like ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
            final int _cursorIndexOfConvType = CursorUtil.getColumnIndexOrThrow(_cursor, "convType");
            final int _cursorIndexOfLastMid = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMid");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final int _cursorIndexOfPushContent = CursorUtil.getColumnIndexOrThrow(_cursor, "pushContent");
            final int _cursorIndexOfConvStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "convStatus");
            final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
            final int _cursorIndexOfIsSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilent");
            final int _cursorIndexOfIsMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "isMentioned");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
            final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
            final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
            final ConversationBean _result;
            // moveToFirst reads only the first row; with several matches, which one comes first is
            // not fixed because there is no ORDER BY.
            if (_cursor.moveToFirst()) {
                _result = new ConversationBean();
                if (_cursor.isNull(_cursorIndexOfConvId)) {
                    _result.convId = null;
                } else {
                    _result.convId = _cursor.getString(_cursorIndexOfConvId);
                }
                _result.convType = _cursor.getInt(_cursorIndexOfConvType);
                _result.lastMid = _cursor.getLong(_cursorIndexOfLastMid);
                _result.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                if (_cursor.isNull(_cursorIndexOfPushContent)) {
                    _result.pushContent = null;
                } else {
                    _result.pushContent = _cursor.getString(_cursorIndexOfPushContent);
                }
                _result.convStatus = _cursor.getInt(_cursorIndexOfConvStatus);
                _result.isTop = _cursor.getInt(_cursorIndexOfIsTop);
                _result.isSilent = _cursor.getInt(_cursorIndexOfIsSilent);
                _result.isMentioned = _cursor.getInt(_cursorIndexOfIsMentioned);
                _result.contentType = _cursor.getInt(_cursorIndexOfContentType);
                _result.setSendTime(_cursor.getLong(_cursorIndexOfSendTime));
                if (_cursor.isNull(_cursorIndexOfLocalExt)) {
                    _result.localExt = null;
                } else {
                    _result.localExt = _cursor.getString(_cursorIndexOfLocalExt);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
                    _result.remoteExt = null;
                } else {
                    _result.remoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
                }
            } else {
                // No match gives null rather than an empty bean, so callers must check before use.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the message with the highest mid in the given conversation, or null when it has
    // none.
    @Override
    public MessageDB getConvLastMessage(final String target) {
        // Sorting by mid descending with limit 1 picks the largest mid. It is not ordered by
        // sendTime, so a message with a later time but a smaller mid is not chosen.
        final String _sql = "select * from message where convId=? order by mid desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (target == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, target);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
            final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
            final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
            final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
            final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
            final MessageDB _result;
            if (_cursor.moveToFirst()) {
                _result = new MessageDB();
                _result.setSeq(_cursor.getLong(_cursorIndexOfSeq));
                _result.setMid(_cursor.getLong(_cursorIndexOfMid));
                _result.setMsgId(_cursor.getLong(_cursorIndexOfMsgId));
                // Each nullable text column goes through a local before its setter, keeping NULL
                // as null.
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _result.setUid(_tmpUid);
                final String _tmpFrom;
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _tmpFrom = null;
                } else {
                    _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
                }
                _result.setFrom(_tmpFrom);
                final String _tmpTarget;
                if (_cursor.isNull(_cursorIndexOfTarget)) {
                    _tmpTarget = null;
                } else {
                    _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
                }
                _result.setTarget(_tmpTarget);
                _result.setType(_cursor.getInt(_cursorIndexOfType));
                _result.setContent_type(_cursor.getInt(_cursorIndexOfContentType));
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _result.setContent(_tmpContent);
                final String _tmpConvId;
                if (_cursor.isNull(_cursorIndexOfConvId)) {
                    _tmpConvId = null;
                } else {
                    _tmpConvId = _cursor.getString(_cursorIndexOfConvId);
                }
                _result.setConvId(_tmpConvId);
                _result.setDirection(_cursor.getInt(_cursorIndexOfDirection));
                _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.setIsPlayed(_cursor.getInt(_cursorIndexOfIsPlayed));
                _result.setIsDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded));
                final String _tmpMentionedTarget;
                if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
                    _tmpMentionedTarget = null;
                } else {
                    _tmpMentionedTarget = _cursor.getString(_cursorIndexOfMentionedTarget);
                }
                _result.setMentionedTarget(_tmpMentionedTarget);
                _result.setSendTime(_cursor.getLong(_cursorIndexOfSendTime));
                if (_cursor.isNull(_cursorIndexOfLocalExt)) {
                    _result.localExt = null;
                } else {
                    _result.localExt = _cursor.getString(_cursorIndexOfLocalExt);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
                    _result.remoteExt = null;
                } else {
                    _result.remoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every friend row whose friend_uid matches uid under LIKE, so wildcards in uid can
    // return several rows.
    @Override
    public List<FriendBean> getFriend(final String uid) {
        // No status or type filter here, so friends hidden from getAllContact still appear.
        final String _sql = "select * from FRIEND where friend_uid like ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFriendUid = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_uid");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
            final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
            final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
            final List<FriendBean> _result = new ArrayList<FriendBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FriendBean _item;
                _item = new FriendBean();
                if (_cursor.isNull(_cursorIndexOfFriendUid)) {
                    _item.friend_uid = null;
                } else {
                    _item.friend_uid = _cursor.getString(_cursorIndexOfFriendUid);
                }
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _item.display_name = null;
                } else {
                    _item.display_name = _cursor.getString(_cursorIndexOfDisplayName);
                }
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _item.avatar = null;
                } else {
                    _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                if (_cursor.isNull(_cursorIndexOfAlias)) {
                    _item.alias = null;
                } else {
                    _item.alias = _cursor.getString(_cursorIndexOfAlias);
                }
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _item.user_status = _cursor.getInt(_cursorIndexOfUserStatus);
                if (_cursor.isNull(_cursorIndexOfLocalExt)) {
                    _item.localExt = null;
                } else {
                    _item.localExt = _cursor.getString(_cursorIndexOfLocalExt);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
                    _item.remoteExt = null;
                } else {
                    _item.remoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the friend whose friend_uid equals uid exactly, or null.
    @Override
    public FriendBean getFriendByUid(final String uid) {
        // Exact "=" comparison, unlike getFriend's LIKE, so case matters and '%' in uid is
        // literal.
        final String _sql = "select * from FRIEND where friend_uid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFriendUid = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_uid");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
            final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
            final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
            final FriendBean _result;
            if (_cursor.moveToFirst()) {
                _result = new FriendBean();
                if (_cursor.isNull(_cursorIndexOfFriendUid)) {
                    _result.friend_uid = null;
                } else {
                    _result.friend_uid = _cursor.getString(_cursorIndexOfFriendUid);
                }
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _result.display_name = null;
                } else {
                    _result.display_name = _cursor.getString(_cursorIndexOfDisplayName);
                }
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _result.avatar = null;
                } else {
                    _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                if (_cursor.isNull(_cursorIndexOfAlias)) {
                    _result.alias = null;
                } else {
                    _result.alias = _cursor.getString(_cursorIndexOfAlias);
                }
                _result.status = _cursor.getInt(_cursorIndexOfStatus);
                _result.type = _cursor.getInt(_cursorIndexOfType);
                _result.user_status = _cursor.getInt(_cursorIndexOfUserStatus);
                if (_cursor.isNull(_cursorIndexOfLocalExt)) {
                    _result.localExt = null;
                } else {
                    _result.localExt = _cursor.getString(_cursorIndexOfLocalExt);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
                    _result.remoteExt = null;
                } else {
                    _result.remoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the group with the given gid, or null.
    @Override
    public GroupDB getGroupInfo(final String gid) {
        // There is no status filter, so a group with status 2 is still returned here although
        // getAllGroup omits it.
        final String _sql = "select * from `group` g where g.group_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (gid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, gid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
            final int _cursorIndexOfJoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "join_type");
            final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
            final int _cursorIndexOfHistoryMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "history_message");
            final int _cursorIndexOfCreateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_dt");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfScan = CursorUtil.getColumnIndexOrThrow(_cursor, "scan");
            final int _cursorIndexOfApprove = CursorUtil.getColumnIndexOrThrow(_cursor, "approve");
            final int _cursorIndexOfMemberTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "member_total");
            final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
            final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
            final GroupDB _result;
            if (_cursor.moveToFirst()) {
                _result = new GroupDB();
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _result.group_id = null;
                } else {
                    _result.group_id = _cursor.getString(_cursorIndexOfGroupId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfPortrait)) {
                    _result.portrait = null;
                } else {
                    _result.portrait = _cursor.getString(_cursorIndexOfPortrait);
                }
                if (_cursor.isNull(_cursorIndexOfOwner)) {
                    _result.owner = null;
                } else {
                    _result.owner = _cursor.getString(_cursorIndexOfOwner);
                }
                _result.mute = _cursor.getInt(_cursorIndexOfMute);
                _result.join_type = _cursor.getInt(_cursorIndexOfJoinType);
                _result.member_count = _cursor.getInt(_cursorIndexOfMemberCount);
                _result.history_message = _cursor.getInt(_cursorIndexOfHistoryMessage);
                _result.create_dt = _cursor.getLong(_cursorIndexOfCreateDt);
                _result.status = _cursor.getInt(_cursorIndexOfStatus);
                _result.scan = _cursor.getInt(_cursorIndexOfScan);
                _result.approve = _cursor.getInt(_cursorIndexOfApprove);
                _result.member_total = _cursor.getInt(_cursorIndexOfMemberTotal);
                if (_cursor.isNull(_cursorIndexOfLocalExt)) {
                    _result.localExt = null;
                } else {
                    _result.localExt = _cursor.getString(_cursorIndexOfLocalExt);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
                    _result.remoteExt = null;
                } else {
                    _result.remoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the membership of member mid in group gid, skipping rows with status 2, or null.
    @Override
    public GroupMemberDb getGroupMemberBYTarget(final String gid, final String mid) {
        // Both gid and mid must match. A member whose status was set to 2 through
        // setGroupMemberStatus reads as absent.
        final String _sql = "select * from GROUP_MEMBER g where g.gid =? and g.status!=2 and mid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (gid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, gid);
        }
        // Position 2 feeds the "mid = ?" clause, the text member id, not a message number.
        _argIndex = 2;
        if (mid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
            final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
            final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
            final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
            final GroupMemberDb _result;
            if (_cursor.moveToFirst()) {
                _result = new GroupMemberDb();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfGid)) {
                    _result.gid = null;
                } else {
                    _result.gid = _cursor.getString(_cursorIndexOfGid);
                }
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _result.mid = null;
                } else {
                    _result.mid = _cursor.getString(_cursorIndexOfMid);
                }
                if (_cursor.isNull(_cursorIndexOfAlias)) {
                    _result.alias = null;
                } else {
                    _result.alias = _cursor.getString(_cursorIndexOfAlias);
                }
                _result.type = _cursor.getInt(_cursorIndexOfType);
                _result.status = _cursor.getInt(_cursorIndexOfStatus);
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _result.avatar = null;
                } else {
                    _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                _result.joinTime = _cursor.getLong(_cursorIndexOfJoinTime);
                _result.user_status = _cursor.getInt(_cursorIndexOfUserStatus);
                if (_cursor.isNull(_cursorIndexOfLocalExt)) {
                    _result.localExt = null;
                } else {
                    _result.localExt = _cursor.getString(_cursorIndexOfLocalExt);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
                    _result.remoteExt = null;
                } else {
                    _result.remoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

  // Returns the friends who are listed as members of gid, limited to active contacts.
  @Override
  public List<FriendBean> getGroupMemberInFriend(String gid) {
    // The left join is filtered by g.gid = ? in the WHERE, so friends with no member row drop out
    // and it behaves like an inner join. Shared column names carry the f. prefix because
    // group_member has avatar, alias, status, type, user_status and ext columns too. Rows require
    // member status not 2 and friend status and type 0.
    final String _sql = "select friend_uid,display_name,f.avatar,f.alias,f.status,f.type,f.user_status,f.localExt,f.remoteExt from friend f left join group_member g on g.mid=f.friend_uid where g.gid = ? and g.status!=2 and f.status=0 and f.type=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // display_name and friend_uid exist only in friend, so these values always come from the
      // friend row.
      final int _cursorIndexOfFriendUid = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_uid");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final List<FriendBean> _result = new ArrayList<FriendBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FriendBean _item;
        _item = new FriendBean();
        if (_cursor.isNull(_cursorIndexOfFriendUid)) {
          _item.friend_uid = null;
        } else {
          _item.friend_uid = _cursor.getString(_cursorIndexOfFriendUid);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item.display_name = null;
        } else {
          _item.display_name = _cursor.getString(_cursorIndexOfDisplayName);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _item.avatar = null;
        } else {
          _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _item.alias = null;
        } else {
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.user_status = _cursor.getInt(_cursorIndexOfUserStatus);
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _item.localExt = null;
        } else {
          _item.localExt = _cursor.getString(_cursorIndexOfLocalExt);
        }
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _item.remoteExt = null;
        } else {
          _item.remoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every member of gid whose status is not 2, as a possibly empty list.
  @Override
  public List<GroupMemberDb> getGroupMemberList(String gid) {
    // No ORDER BY, so the order of members is whatever SQLite returns.
    final String _sql = "select * from GROUP_MEMBER g where g.gid = ? and g.status!=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
      final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final List<GroupMemberDb> _result = new ArrayList<GroupMemberDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMemberDb _item;
        _item = new GroupMemberDb();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfGid)) {
          _item.gid = null;
        } else {
          _item.gid = _cursor.getString(_cursorIndexOfGid);
        }
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _item.mid = null;
        } else {
          _item.mid = _cursor.getString(_cursorIndexOfMid);
        }
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _item.alias = null;
        } else {
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _item.avatar = null;
        } else {
          _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.joinTime = _cursor.getLong(_cursorIndexOfJoinTime);
        _item.user_status = _cursor.getInt(_cursorIndexOfUserStatus);
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _item.localExt = null;
        } else {
          _item.localExt = _cursor.getString(_cursorIndexOfLocalExt);
        }
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _item.remoteExt = null;
        } else {
          _item.remoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like getGroupMemberList but also requires the member type to equal type.
  @Override
  public List<GroupMemberDb> getGroupMemberByType(String gid, int type) {
    final String _sql = "select * from GROUP_MEMBER g where g.gid = ? and g.status!=2 and type =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    _argIndex = 2;
    // type is bound as a number at position 2 and compared with the member's type column.
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime");
      final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final List<GroupMemberDb> _result = new ArrayList<GroupMemberDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMemberDb _item;
        _item = new GroupMemberDb();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfGid)) {
          _item.gid = null;
        } else {
          _item.gid = _cursor.getString(_cursorIndexOfGid);
        }
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _item.mid = null;
        } else {
          _item.mid = _cursor.getString(_cursorIndexOfMid);
        }
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _item.alias = null;
        } else {
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _item.avatar = null;
        } else {
          _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.joinTime = _cursor.getLong(_cursorIndexOfJoinTime);
        _item.user_status = _cursor.getInt(_cursorIndexOfUserStatus);
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _item.localExt = null;
        } else {
          _item.localExt = _cursor.getString(_cursorIndexOfLocalExt);
        }
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _item.remoteExt = null;
        } else {
          _item.remoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the highest mid over the whole message table, or 0 when the table is empty.
  @Override
  public long getLastMessageId() {
    // This spans all conversations. Example: conversation A up to mid 40 and B up to mid 55 give
    // 55.
    final String _sql = "select mid from message order by mid desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // mid is the only selected column, so index 0 holds it. An empty table skips this line and
        // leaves 0.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the message whose mid equals the argument, or null.
  @Override
  public MessageDB getMessage(long mid) {
    final String _sql = "select * from MESSAGE where MESSAGE.mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // mid is a primitive long bound directly. If several rows share a mid, the first one returned
    // wins.
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final MessageDB _result;
      if(_cursor.moveToFirst()) {
        _result = new MessageDB();
        _result.setSeq(_cursor.getLong(_cursorIndexOfSeq));
        _result.setMid(_cursor.getLong(_cursorIndexOfMid));
        _result.setMsgId(_cursor.getLong(_cursorIndexOfMsgId));
        // The ternaries do the same null check as the if/else blocks elsewhere: a stored NULL
        // stays null.
        _result.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
        _result.setFrom(_cursor.isNull(_cursorIndexOfFrom) ? null : _cursor.getString(_cursorIndexOfFrom));
        _result.setTarget(_cursor.isNull(_cursorIndexOfTarget) ? null : _cursor.getString(_cursorIndexOfTarget));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setContent_type(_cursor.getInt(_cursorIndexOfContentType));
        _result.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _result.setConvId(_cursor.isNull(_cursorIndexOfConvId) ? null : _cursor.getString(_cursorIndexOfConvId));
        _result.setDirection(_cursor.getInt(_cursorIndexOfDirection));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setIsPlayed(_cursor.getInt(_cursorIndexOfIsPlayed));
        _result.setIsDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded));
        _result.setMentionedTarget(_cursor.isNull(_cursorIndexOfMentionedTarget) ? null : _cursor.getString(_cursorIndexOfMentionedTarget));
        _result.setSendTime(_cursor.getLong(_cursorIndexOfSendTime));
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _result.localExt = null;
        } else {
          _result.localExt = _cursor.getString(_cursorIndexOfLocalExt);
        }
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _result.remoteExt = null;
        } else {
          _result.remoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the message whose msgId equals the given value, or null.
  @Override
  public MessageDB getMessageByMsgId(long uuid) {
    // It matches on msgId, the key used by RecallMessage and updateMessage, not on mid or seq.
    final String _sql = "select * from MESSAGE where MESSAGE.msgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uuid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final MessageDB _result;
      if(_cursor.moveToFirst()) {
        _result = new MessageDB();
        _result.setSeq(_cursor.getLong(_cursorIndexOfSeq));
        _result.setMid(_cursor.getLong(_cursorIndexOfMid));
        _result.setMsgId(_cursor.getLong(_cursorIndexOfMsgId));
        _result.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
        _result.setFrom(_cursor.isNull(_cursorIndexOfFrom) ? null : _cursor.getString(_cursorIndexOfFrom));
        _result.setTarget(_cursor.isNull(_cursorIndexOfTarget) ? null : _cursor.getString(_cursorIndexOfTarget));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setContent_type(_cursor.getInt(_cursorIndexOfContentType));
        _result.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _result.setConvId(_cursor.isNull(_cursorIndexOfConvId) ? null : _cursor.getString(_cursorIndexOfConvId));
        _result.setDirection(_cursor.getInt(_cursorIndexOfDirection));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setIsPlayed(_cursor.getInt(_cursorIndexOfIsPlayed));
        _result.setIsDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded));
        _result.setMentionedTarget(_cursor.isNull(_cursorIndexOfMentionedTarget) ? null : _cursor.getString(_cursorIndexOfMentionedTarget));
        _result.setSendTime(_cursor.getLong(_cursorIndexOfSendTime));
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _result.localExt = null;
        } else {
          _result.localExt = _cursor.getString(_cursorIndexOfLocalExt);
        }
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _result.remoteExt = null;
        } else {
          _result.remoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts or replaces all given conversations in one transaction, rolling all back if one fails.
  @Override
  public void insertConv(final ConversationBean... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in turn. A convId already stored has its row replaced.
      __insertionAdapterOfConversationBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces all given friends in one transaction, rolling all back if one fails.
  @Override
  public void insertFriend(final FriendBean... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriendBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Returns the newest messages of a one-to-one conversation, at most size rows, with the sender's
  // friend name and avatar.
  @Override
  public List<QueryMessageBean> query20FriendMessage(String convId, int size) {
    // Messages are left-joined to FRIEND on the sender, so a sender with no friend row still
    // appears with null name and avatar. convId uses LIKE, so case and wildcards behave as in
    // getConv. The constant "0 as type" tags every row as one-to-one.
    final String _sql = "select FRIEND.display_name,FRIEND.avatar,MESSAGE.convId,MESSAGE.mid,message.seq,message.msgId,MESSAGE.direction,MESSAGE.content_type,MESSAGE.mentionedTarget,MESSAGE.content,MESSAGE.sendTime,MESSAGE.status,MESSAGE.`from`,MESSAGE.isDownloaded,MESSAGE.localExt,MESSAGE.remoteExt,MESSAGE.isPlayed,0 as type from MESSAGE left join FRIEND on MESSAGE.`from`=FRIEND.friend_uid where MESSAGE.convId like ? order by MESSAGE.mid DESC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    _argIndex = 2;
    // SQLite treats a negative LIMIT as no limit, so a negative size returns the whole
    // conversation.
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
      // The "type" column is the constant from the select list, not MESSAGE.type, so every bean
      // here gets type 0.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<QueryMessageBean> _result = new ArrayList<QueryMessageBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QueryMessageBean _item;
        _item = new QueryMessageBean();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplay_name(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.setAvatar(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfConvId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfConvId);
        }
        _item.setConvId(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfSeq);
        _item.setSeq(_tmp_4);
        final long _tmp_5;
        _tmp_5 = _cursor.getLong(_cursorIndexOfMsgId);
        _item.setMsgId(_tmp_5);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDirection);
        _item.setDirection(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfContentType);
        _item.setContent_type(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfMentionedTarget);
        }
        _item.setMentionedTarget(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmp_10);
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfFrom);
        }
        _item.setFrom(_tmp_12);
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _item.setIsDownloaded(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfLocalExt);
        }
        _item.setLocalExt(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        _item.setRemoteExt(_tmp_15);
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfIsPlayed);
        _item.setIsPlayed(_tmp_16);
        final int _tmp_17;
        // _tmp_17 is always 0 for this query because of that constant.
        _tmp_17 = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmp_17);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest messages of a group conversation, at most size rows, with each sender's
  // in-group alias and avatar.
  @Override
  public List<QueryMessageBean> query20GroupMessage(String convId, int size) {
    // The join needs both m.`from` = g.mid and m.convId = g.gid, so a sender's alias from another
    // group is never used. Example: a sender in groups G1 and G2 gets the G1 alias only for G1
    // messages. Member status is not filtered, so messages from departed members keep their alias.
    final String _sql = "select g.alias AS display_name,g.avatar AS avatar,m.mid,m.seq,m.msgId,m.direction,m.localExt,m.remoteExt,m.content_type,m.content,m.sendTime,m.status,m.`from`,m.isPlayed,m.isDownloaded,m.mentionedTarget,m.convId,1 as type  from MESSAGE m left join group_member g on m.`from` = g.mid and m.convId = g.gid where m.convId = ?  order by m.mid DESC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // display_name and avatar are aliases of g.alias and g.avatar, NULL when the sender has no
      // member row in this group.
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<QueryMessageBean> _result = new ArrayList<QueryMessageBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QueryMessageBean _item;
        _item = new QueryMessageBean();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplay_name(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.setAvatar(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfSeq);
        _item.setSeq(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfMsgId);
        _item.setMsgId(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDirection);
        _item.setDirection(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfLocalExt);
        }
        _item.setLocalExt(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        _item.setRemoteExt(_tmp_7);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfContentType);
        _item.setContent_type(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmp_10);
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfFrom);
        }
        _item.setFrom(_tmp_12);
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsPlayed);
        _item.setIsPlayed(_tmp_13);
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _item.setIsDownloaded(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfMentionedTarget);
        }
        _item.setMentionedTarget(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfConvId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfConvId);
        }
        _item.setConvId(_tmp_16);
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmp_17);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to num group messages with mid at or above the given mid, oldest first.
  @Override
  public List<QueryMessageBean> queryAroundMessageGroup(long mid, String convId, int num) {
    // Ascending mid order means the first row is the anchor itself when it exists. Example: mids
    // 10 to 20, anchor 15, num 3 give 15, 16 and 17.
    final String _sql = "select g.alias AS display_name,g.avatar AS avatar,m.seq,m.mid,m.msgId,m.direction,m.sendTime,m.localExt,m.remoteExt,m.content_type,m.`from`,m.content,m.isDownloaded,m.isPlayed,m.convId,m.status,m.mentionedTarget,1 as type from MESSAGE m left join group_member g on m.`from` = g.mid and m.convId = g.gid where m.convId = ? and m.mid >= ?  order by m.mid limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    _argIndex = 2;
    // The anchor mid goes to position 2 and the row cap to position 3.
    _statement.bindLong(_argIndex, mid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, num);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
      final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<QueryMessageBean> _result = new ArrayList<QueryMessageBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QueryMessageBean _item;
        _item = new QueryMessageBean();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplay_name(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.setAvatar(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfSeq);
        _item.setSeq(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfMsgId);
        _item.setMsgId(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDirection);
        _item.setDirection(_tmp_5);
        final long _tmp_6;
        _tmp_6 = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfLocalExt);
        }
        _item.setLocalExt(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        _item.setRemoteExt(_tmp_8);
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfContentType);
        _item.setContent_type(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfFrom);
        }
        _item.setFrom(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmp_11);
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _item.setIsDownloaded(_tmp_12);
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsPlayed);
        _item.setIsPlayed(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfConvId)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfConvId);
        }
        _item.setConvId(_tmp_14);
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfMentionedTarget);
        }
        _item.setMentionedTarget(_tmp_16);
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmp_17);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the conversations whose isTop equals the argument, newest sendTime first, with the same
  // title/portrait derivation as getAllConv.
  @Override
  public List<ConversationListBean> getisTopConv(final int isTop) {
    // Same joins and CASE as getAllConv plus "where isTop = ?". The select list lists contentType
    // before isMentioned, but mapping is by name, so the result beans are the same.
    final String _sql = "select convId,convType,lastMid,sendTime,unreadCount,pushContent,convStatus,isSilent,isTop,contentType,isMentioned,sendTime,CONV.localExt,CONV.remoteExt,CASE convType WHEN 0 Then f.alias WHEN 1 Then g.name End AS title,CASE convType WHEN 0 Then f.avatar WHEN 1 Then g.portrait END AS portrait from CONV left Join FRIEND f on f.friend_uid =CONV.convId left join `group` g on g.group_id = CONV.convId where isTop = ? order by sendTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // isTop is compared numerically. Passing 1 yields the conversations set to 1 through
    // updateConvisTop.
    _statement.bindLong(_argIndex, isTop);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unlike getAllConv, this method copies each value through a local before assigning the
      // field. The resulting bean is the same.
      final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfConvType = CursorUtil.getColumnIndexOrThrow(_cursor, "convType");
      final int _cursorIndexOfLastMid = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMid");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfPushContent = CursorUtil.getColumnIndexOrThrow(_cursor, "pushContent");
      final int _cursorIndexOfConvStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "convStatus");
      final int _cursorIndexOfIsSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilent");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfIsMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "isMentioned");
      final int _cursorIndexOfSendTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final List<ConversationListBean> _result = new ArrayList<ConversationListBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConversationListBean _item;
        _item = new ConversationListBean();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfConvId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfConvId);
        }
        _item.convId=_tmp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfConvType);
        _item.convType=_tmp_1;
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfLastMid);
        _item.lastMid=_tmp_2;
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmp_3);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUnreadCount);
        _item.unreadCount=_tmp_4;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPushContent)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPushContent);
        }
        _item.pushContent=_tmp_5;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfConvStatus);
        _item.convStatus=_tmp_6;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSilent);
        _item.isSilent=_tmp_7;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsTop);
        _item.isTop=_tmp_8;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfContentType);
        _item.contentType=_tmp_9;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsMentioned);
        _item.isMentioned=_tmp_10;
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfSendTime_1);
        _item.setSendTime(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfLocalExt);
        }
        _item.localExt=_tmp_12;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        _item.remoteExt=_tmp_13;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.title=_tmp_14;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfPortrait)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfPortrait);
        }
        _item.portrait=_tmp_15;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to limit one-to-one messages with mid at or above the given mid, oldest first.
  @Override
  public List<QueryMessageBean> queryAroundMessageSingle(long mid, String convId, int limit) {
    // display_name here is FRIEND.alias, whereas query20FriendMessage shows FRIEND.display_name.
    // convId uses "=" rather than LIKE.
    final String _sql = "select FRIEND.alias AS display_name,FRIEND.avatar,MESSAGE.seq,MESSAGE.mid,MESSAGE.msgId,MESSAGE.sendTime,MESSAGE.direction,MESSAGE.content_type,MESSAGE.content,MESSAGE.convId,MESSAGE.`from`,MESSAGE.localExt,MESSAGE.remoteExt,MESSAGE.status,MESSAGE.isDownloaded,MESSAGE.isPlayed,MESSAGE.mentionedTarget,0 as type from MESSAGE left join FRIEND on MESSAGE.`from`=FRIEND.friend_uid where MESSAGE.convId = ? And MESSAGE.mid >= ? order by MESSAGE.mid limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The names with an extra M still resolve the same cursor columns by name.
      final int _cursorIndexOfMDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfMAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfMMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfMSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfMDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfMContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfMContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfMFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfMLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfMRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final int _cursorIndexOfMStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfMIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<QueryMessageBean> _result = new ArrayList<QueryMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QueryMessageBean _item;
        _item = new QueryMessageBean();
        final String _tmpDisplay_name;
        if (_cursor.isNull(_cursorIndexOfMDisplayName)) {
          _tmpDisplay_name = null;
        } else {
          _tmpDisplay_name = _cursor.getString(_cursorIndexOfMDisplayName);
        }
        _item.setDisplay_name(_tmpDisplay_name);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfMAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfMAvatar);
        }
        _item.setAvatar(_tmpAvatar);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfMSeq);
        _item.setSeq(_tmpSeq);
        final long _tmpMid;
        _tmpMid = _cursor.getLong(_cursorIndexOfMMid);
        _item.setMid(_tmpMid);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMMsgId);
        _item.setMsgId(_tmpMsgId);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfMSendTime);
        _item.setSendTime(_tmpSendTime);
        final int _tmpDirection;
        _tmpDirection = _cursor.getInt(_cursorIndexOfMDirection);
        _item.setDirection(_tmpDirection);
        final int _tmpContent_type;
        _tmpContent_type = _cursor.getInt(_cursorIndexOfMContentType);
        _item.setContent_type(_tmpContent_type);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfMContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfMContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpConvId;
        if (_cursor.isNull(_cursorIndexOfMConvId)) {
          _tmpConvId = null;
        } else {
          _tmpConvId = _cursor.getString(_cursorIndexOfMConvId);
        }
        _item.setConvId(_tmpConvId);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfMFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfMFrom);
        }
        _item.setFrom(_tmpFrom);
        final String _tmpLocalExt;
        if (_cursor.isNull(_cursorIndexOfMLocalExt)) {
          _tmpLocalExt = null;
        } else {
          _tmpLocalExt = _cursor.getString(_cursorIndexOfMLocalExt);
        }
        _item.setLocalExt(_tmpLocalExt);
        final String _tmpRemoteExt;
        if (_cursor.isNull(_cursorIndexOfMRemoteExt)) {
          _tmpRemoteExt = null;
        } else {
          _tmpRemoteExt = _cursor.getString(_cursorIndexOfMRemoteExt);
        }
        _item.setRemoteExt(_tmpRemoteExt);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfMStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfMIsDownloaded);
        _item.setIsDownloaded(_tmpIsDownloaded);
        final int _tmpIsPlayed;
        _tmpIsPlayed = _cursor.getInt(_cursorIndexOfMIsPlayed);
        _item.setIsPlayed(_tmpIsPlayed);
        final String _tmpMentionedTarget;
        if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
          _tmpMentionedTarget = null;
        } else {
          _tmpMentionedTarget = _cursor.getString(_cursorIndexOfMentionedTarget);
        }
        _item.setMentionedTarget(_tmpMentionedTarget);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Searches one one-to-one conversation for delivered-status messages whose content contains
  // keyword and whose content_type matches, newest first, with no row cap.
  @Override
  public List<QueryMessageBean> queryFriendMessagebyKeyword(String keyword, String convId,
      int content_type) {
    // The pattern is '%' || keyword || '%', so "hi" becomes "%hi%" and matches "this". A null
    // keyword makes the pattern NULL and no rows match. '%' or '_' inside keyword act as
    // wildcards. Only rows with status 1 qualify.
    final String _sql = "select FRIEND.display_name,FRIEND.avatar,MESSAGE.seq,MESSAGE.mid,MESSAGE.msgId,MESSAGE.direction,MESSAGE.sendTime,MESSAGE.content_type,MESSAGE.`from`,MESSAGE.content,MESSAGE.convId,MESSAGE.isDownloaded,MESSAGE.localExt,MESSAGE.remoteExt,MESSAGE.isPlayed,MESSAGE.status,MESSAGE.mentionedTarget,0 as type from MESSAGE left join FRIEND on MESSAGE.`from`=FRIEND.friend_uid where MESSAGE.convId = ? And MESSAGE.status = 1 And MESSAGE.content like '%'||?||'%' and content_type =? order by MESSAGE.mid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    // Bind order follows the SQL, convId first, even though keyword is the first Java parameter.
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, content_type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfMAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfMMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfMDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfMSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfMContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfMFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfMContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfMIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfMLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfMRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final int _cursorIndexOfMIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
      final int _cursorIndexOfMStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<QueryMessageBean> _result = new ArrayList<QueryMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QueryMessageBean _item;
        _item = new QueryMessageBean();
        final String _tmpDisplay_name;
        if (_cursor.isNull(_cursorIndexOfMDisplayName)) {
          _tmpDisplay_name = null;
        } else {
          _tmpDisplay_name = _cursor.getString(_cursorIndexOfMDisplayName);
        }
        _item.setDisplay_name(_tmpDisplay_name);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfMAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfMAvatar);
        }
        _item.setAvatar(_tmpAvatar);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfMSeq);
        _item.setSeq(_tmpSeq);
        final long _tmpMid;
        _tmpMid = _cursor.getLong(_cursorIndexOfMMid);
        _item.setMid(_tmpMid);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMMsgId);
        _item.setMsgId(_tmpMsgId);
        final int _tmpDirection;
        _tmpDirection = _cursor.getInt(_cursorIndexOfMDirection);
        _item.setDirection(_tmpDirection);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfMSendTime);
        _item.setSendTime(_tmpSendTime);
        final int _tmpContent_type;
        _tmpContent_type = _cursor.getInt(_cursorIndexOfMContentType);
        _item.setContent_type(_tmpContent_type);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfMFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfMFrom);
        }
        _item.setFrom(_tmpFrom);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfMContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfMContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpConvId;
        if (_cursor.isNull(_cursorIndexOfMConvId)) {
          _tmpConvId = null;
        } else {
          _tmpConvId = _cursor.getString(_cursorIndexOfMConvId);
        }
        _item.setConvId(_tmpConvId);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfMIsDownloaded);
        _item.setIsDownloaded(_tmpIsDownloaded);
        final String _tmpLocalExt;
        if (_cursor.isNull(_cursorIndexOfMLocalExt)) {
          _tmpLocalExt = null;
        } else {
          _tmpLocalExt = _cursor.getString(_cursorIndexOfMLocalExt);
        }
        _item.setLocalExt(_tmpLocalExt);
        final String _tmpRemoteExt;
        if (_cursor.isNull(_cursorIndexOfMRemoteExt)) {
          _tmpRemoteExt = null;
        } else {
          _tmpRemoteExt = _cursor.getString(_cursorIndexOfMRemoteExt);
        }
        _item.setRemoteExt(_tmpRemoteExt);
        final int _tmpIsPlayed;
        _tmpIsPlayed = _cursor.getInt(_cursorIndexOfMIsPlayed);
        _item.setIsPlayed(_tmpIsPlayed);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfMStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpMentionedTarget;
        if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
          _tmpMentionedTarget = null;
        } else {
          _tmpMentionedTarget = _cursor.getString(_cursorIndexOfMentionedTarget);
        }
        _item.setMentionedTarget(_tmpMentionedTarget);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Searches one group conversation the same way, returning each sender's in-group alias and
  // avatar.
  @Override
  public List<QueryMessageBean> queryGroupMessagebyKeyword(String keyword, String convId,
      int content_type) {
    // It uses the same two-key member join as query20GroupMessage, the same status 1 filter and
    // the same '%keyword%' pattern.
    final String _sql = "select g.alias AS display_name,g.avatar AS avatar,m.seq,m.mid,m.msgId,m.direction,m.localExt,m.remoteExt,m.content_type,m.sendTime,m.content,m.`from`,m.status,m.isDownloaded,m.convId,m.isPlayed,m.mentionedTarget,1 as type  from MESSAGE m left join group_member g on m.`from` = g.mid and m.convId = g.gid where m.convId = ? And m.status = 1 and m.content like '%'||?||'%' and content_type = ? order by m.mid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, content_type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfMAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfMMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfMDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfMLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfMRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final int _cursorIndexOfMContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfMSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfMContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfMStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfMConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfMIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<QueryMessageBean> _result = new ArrayList<QueryMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QueryMessageBean _item;
        _item = new QueryMessageBean();
        final String _tmpDisplay_name;
        if (_cursor.isNull(_cursorIndexOfMDisplayName)) {
          _tmpDisplay_name = null;
        } else {
          _tmpDisplay_name = _cursor.getString(_cursorIndexOfMDisplayName);
        }
        _item.setDisplay_name(_tmpDisplay_name);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfMAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfMAvatar);
        }
        _item.setAvatar(_tmpAvatar);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfMSeq);
        _item.setSeq(_tmpSeq);
        final long _tmpMid;
        _tmpMid = _cursor.getLong(_cursorIndexOfMMid);
        _item.setMid(_tmpMid);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMMsgId);
        _item.setMsgId(_tmpMsgId);
        final int _tmpDirection;
        _tmpDirection = _cursor.getInt(_cursorIndexOfMDirection);
        _item.setDirection(_tmpDirection);
        final String _tmpLocalExt;
        if (_cursor.isNull(_cursorIndexOfMLocalExt)) {
          _tmpLocalExt = null;
        } else {
          _tmpLocalExt = _cursor.getString(_cursorIndexOfMLocalExt);
        }
        _item.setLocalExt(_tmpLocalExt);
        final String _tmpRemoteExt;
        if (_cursor.isNull(_cursorIndexOfMRemoteExt)) {
          _tmpRemoteExt = null;
        } else {
          _tmpRemoteExt = _cursor.getString(_cursorIndexOfMRemoteExt);
        }
        _item.setRemoteExt(_tmpRemoteExt);
        final int _tmpContent_type;
        _tmpContent_type = _cursor.getInt(_cursorIndexOfMContentType);
        _item.setContent_type(_tmpContent_type);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfMSendTime);
        _item.setSendTime(_tmpSendTime);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfMContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfMContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfMFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfMFrom);
        }
        _item.setFrom(_tmpFrom);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfMStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfMIsDownloaded);
        _item.setIsDownloaded(_tmpIsDownloaded);
        final String _tmpConvId;
        if (_cursor.isNull(_cursorIndexOfMConvId)) {
          _tmpConvId = null;
        } else {
          _tmpConvId = _cursor.getString(_cursorIndexOfMConvId);
        }
        _item.setConvId(_tmpConvId);
        final int _tmpIsPlayed;
        _tmpIsPlayed = _cursor.getInt(_cursorIndexOfMIsPlayed);
        _item.setIsPlayed(_tmpIsPlayed);
        final String _tmpMentionedTarget;
        if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
          _tmpMentionedTarget = null;
        } else {
          _tmpMentionedTarget = _cursor.getString(_cursorIndexOfMentionedTarget);
        }
        _item.setMentionedTarget(_tmpMentionedTarget);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the message with the given mid in convId, decorated as a group message, or null.
  @Override
  public QueryMessageBean queryMessage(long mid, String convId) {
    // It uses the group join and the constant type 1 whatever the conversation is, so for a
    // one-to-one conversation display_name and avatar are null.
    final String _sql = "select g.alias AS display_name,g.avatar AS avatar,m.seq,m.mid,m.msgId,m.direction,m.sendTime,m.localExt,m.remoteExt,m.content_type,m.`from`,m.content,m.isDownloaded,m.isPlayed,m.convId,m.status,m.mentionedTarget,1 as type from MESSAGE m left join group_member g on m.`from` = g.mid and m.convId = g.gid where m.convId = ? and m.mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfMAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfMMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfMDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfMSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfMLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfMRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final int _cursorIndexOfMContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfMFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfMContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfMIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
      final int _cursorIndexOfMConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfMStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final QueryMessageBean _result;
      // Only the first row is mapped. No row gives null.
      if(_cursor.moveToFirst()) {
        _result = new QueryMessageBean();
        final String _tmpDisplay_name;
        if (_cursor.isNull(_cursorIndexOfMDisplayName)) {
          _tmpDisplay_name = null;
        } else {
          _tmpDisplay_name = _cursor.getString(_cursorIndexOfMDisplayName);
        }
        _result.setDisplay_name(_tmpDisplay_name);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfMAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfMAvatar);
        }
        _result.setAvatar(_tmpAvatar);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfMSeq);
        _result.setSeq(_tmpSeq);
        final long _tmpMid;
        _tmpMid = _cursor.getLong(_cursorIndexOfMMid);
        _result.setMid(_tmpMid);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMMsgId);
        _result.setMsgId(_tmpMsgId);
        final int _tmpDirection;
        _tmpDirection = _cursor.getInt(_cursorIndexOfMDirection);
        _result.setDirection(_tmpDirection);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfMSendTime);
        _result.setSendTime(_tmpSendTime);
        final String _tmpLocalExt;
        if (_cursor.isNull(_cursorIndexOfMLocalExt)) {
          _tmpLocalExt = null;
        } else {
          _tmpLocalExt = _cursor.getString(_cursorIndexOfMLocalExt);
        }
        _result.setLocalExt(_tmpLocalExt);
        final String _tmpRemoteExt;
        if (_cursor.isNull(_cursorIndexOfMRemoteExt)) {
          _tmpRemoteExt = null;
        } else {
          _tmpRemoteExt = _cursor.getString(_cursorIndexOfMRemoteExt);
        }
        _result.setRemoteExt(_tmpRemoteExt);
        final int _tmpContent_type;
        _tmpContent_type = _cursor.getInt(_cursorIndexOfMContentType);
        _result.setContent_type(_tmpContent_type);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfMFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfMFrom);
        }
        _result.setFrom(_tmpFrom);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfMContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfMContent);
        }
        _result.setContent(_tmpContent);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfMIsDownloaded);
        _result.setIsDownloaded(_tmpIsDownloaded);
        final int _tmpIsPlayed;
        _tmpIsPlayed = _cursor.getInt(_cursorIndexOfMIsPlayed);
        _result.setIsPlayed(_tmpIsPlayed);
        final String _tmpConvId;
        if (_cursor.isNull(_cursorIndexOfMConvId)) {
          _tmpConvId = null;
        } else {
          _tmpConvId = _cursor.getString(_cursorIndexOfMConvId);
        }
        _result.setConvId(_tmpConvId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfMStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpMentionedTarget;
        if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
          _tmpMentionedTarget = null;
        } else {
          _tmpMentionedTarget = _cursor.getString(_cursorIndexOfMentionedTarget);
        }
        _result.setMentionedTarget(_tmpMentionedTarget);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the message with the given msgId from any conversation, decorated from FRIEND, or
  // null.
  @Override
  public QueryMessageBean queryMessageBYMSGID(long TargetmsgID) {
    // SQLite accepts "==" as equality. There is no convId filter, and the row is tagged type 0
    // regardless.
    final String _sql = "select FRIEND.display_name,FRIEND.avatar,MESSAGE.mid,message.seq,message.msgId,MESSAGE.direction,MESSAGE.content_type,MESSAGE.content,MESSAGE.convId,MESSAGE.sendTime,MESSAGE.status,MESSAGE.isPlayed,MESSAGE.isDownloaded,MESSAGE.localExt,MESSAGE.`from`,MESSAGE.mentionedTarget,MESSAGE.remoteExt,0 as type from MESSAGE left join FRIEND on MESSAGE.`from`=FRIEND.friend_uid where MESSAGE.msgId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, TargetmsgID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final QueryMessageBean _result;
      if(_cursor.moveToFirst()) {
        _result = new QueryMessageBean();
        final String _tmpDisplay_name;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplay_name = null;
        } else {
          _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplay_name(_tmpDisplay_name);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _result.setAvatar(_tmpAvatar);
        final long _tmpMid;
        _tmpMid = _cursor.getLong(_cursorIndexOfMid);
        _result.setMid(_tmpMid);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        _result.setSeq(_tmpSeq);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final int _tmpDirection;
        _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        _result.setDirection(_tmpDirection);
        final int _tmpContent_type;
        _tmpContent_type = _cursor.getInt(_cursorIndexOfContentType);
        _result.setContent_type(_tmpContent_type);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpConvId;
        if (_cursor.isNull(_cursorIndexOfConvId)) {
          _tmpConvId = null;
        } else {
          _tmpConvId = _cursor.getString(_cursorIndexOfConvId);
        }
        _result.setConvId(_tmpConvId);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.setSendTime(_tmpSendTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpIsPlayed;
        _tmpIsPlayed = _cursor.getInt(_cursorIndexOfIsPlayed);
        _result.setIsPlayed(_tmpIsPlayed);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _result.setIsDownloaded(_tmpIsDownloaded);
        final String _tmpLocalExt;
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _tmpLocalExt = null;
        } else {
          _tmpLocalExt = _cursor.getString(_cursorIndexOfLocalExt);
        }
        _result.setLocalExt(_tmpLocalExt);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        _result.setFrom(_tmpFrom);
        final String _tmpMentionedTarget;
        if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
          _tmpMentionedTarget = null;
        } else {
          _tmpMentionedTarget = _cursor.getString(_cursorIndexOfMentionedTarget);
        }
        _result.setMentionedTarget(_tmpMentionedTarget);
        final String _tmpRemoteExt;
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _tmpRemoteExt = null;
        } else {
          _tmpRemoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        _result.setRemoteExt(_tmpRemoteExt);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the message with the given msgId inside convId, decorated as a group message, or null.
  @Override
  public QueryMessageBean queryMessageGroup(long focusmsgId, String convId) {
    // This is the msgId counterpart of queryMessage, with the same member join on sender and
    // group.
    final String _sql = "select g.alias AS display_name,g.avatar AS avatar,m.seq,m.mid,m.msgId,m.direction,m.sendTime,m.localExt,m.remoteExt,m.content_type,m.`from`,m.content,m.isDownloaded,m.isPlayed,m.convId,m.status,m.mentionedTarget,1 as type from MESSAGE m left join group_member g on m.`from` = g.mid and m.convId = g.gid where m.convId = ? and m.msgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, focusmsgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
      final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final QueryMessageBean _result;
      if(_cursor.moveToFirst()) {
        _result = new QueryMessageBean();
        final String _tmpDisplay_name;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplay_name = null;
        } else {
          _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplay_name(_tmpDisplay_name);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _result.setAvatar(_tmpAvatar);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        _result.setSeq(_tmpSeq);
        final long _tmpMid;
        _tmpMid = _cursor.getLong(_cursorIndexOfMid);
        _result.setMid(_tmpMid);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final int _tmpDirection;
        _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        _result.setDirection(_tmpDirection);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.setSendTime(_tmpSendTime);
        final String _tmpLocalExt;
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _tmpLocalExt = null;
        } else {
          _tmpLocalExt = _cursor.getString(_cursorIndexOfLocalExt);
        }
        _result.setLocalExt(_tmpLocalExt);
        final String _tmpRemoteExt;
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _tmpRemoteExt = null;
        } else {
          _tmpRemoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        _result.setRemoteExt(_tmpRemoteExt);
        final int _tmpContent_type;
        _tmpContent_type = _cursor.getInt(_cursorIndexOfContentType);
        _result.setContent_type(_tmpContent_type);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        _result.setFrom(_tmpFrom);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _result.setIsDownloaded(_tmpIsDownloaded);
        final int _tmpIsPlayed;
        _tmpIsPlayed = _cursor.getInt(_cursorIndexOfIsPlayed);
        _result.setIsPlayed(_tmpIsPlayed);
        final String _tmpConvId;
        if (_cursor.isNull(_cursorIndexOfConvId)) {
          _tmpConvId = null;
        } else {
          _tmpConvId = _cursor.getString(_cursorIndexOfConvId);
        }
        _result.setConvId(_tmpConvId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpMentionedTarget;
        if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
          _tmpMentionedTarget = null;
        } else {
          _tmpMentionedTarget = _cursor.getString(_cursorIndexOfMentionedTarget);
        }
        _result.setMentionedTarget(_tmpMentionedTarget);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the message with the given msgId inside convId, decorated from FRIEND, or null.
  @Override
  public QueryMessageBean queryMessageSingle(long focusmsgId, String convId) {
    // As in queryAroundMessageSingle, display_name here is the friend's alias.
    final String _sql = "select FRIEND.alias AS display_name,FRIEND.avatar,MESSAGE.seq,MESSAGE.mid,MESSAGE.msgId,MESSAGE.sendTime,MESSAGE.direction,MESSAGE.content_type,MESSAGE.content,MESSAGE.convId,MESSAGE.`from`,MESSAGE.localExt,MESSAGE.remoteExt,MESSAGE.status,MESSAGE.isDownloaded,MESSAGE.isPlayed,MESSAGE.mentionedTarget,0 as type from MESSAGE left join FRIEND on MESSAGE.`from`=FRIEND.friend_uid where MESSAGE.convId = ? And MESSAGE.msgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, focusmsgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final QueryMessageBean _result;
      if(_cursor.moveToFirst()) {
        _result = new QueryMessageBean();
        final String _tmpDisplay_name;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplay_name = null;
        } else {
          _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplay_name(_tmpDisplay_name);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _result.setAvatar(_tmpAvatar);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        _result.setSeq(_tmpSeq);
        final long _tmpMid;
        _tmpMid = _cursor.getLong(_cursorIndexOfMid);
        _result.setMid(_tmpMid);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.setSendTime(_tmpSendTime);
        final int _tmpDirection;
        _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        _result.setDirection(_tmpDirection);
        final int _tmpContent_type;
        _tmpContent_type = _cursor.getInt(_cursorIndexOfContentType);
        _result.setContent_type(_tmpContent_type);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpConvId;
        if (_cursor.isNull(_cursorIndexOfConvId)) {
          _tmpConvId = null;
        } else {
          _tmpConvId = _cursor.getString(_cursorIndexOfConvId);
        }
        _result.setConvId(_tmpConvId);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        _result.setFrom(_tmpFrom);
        final String _tmpLocalExt;
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _tmpLocalExt = null;
        } else {
          _tmpLocalExt = _cursor.getString(_cursorIndexOfLocalExt);
        }
        _result.setLocalExt(_tmpLocalExt);
        final String _tmpRemoteExt;
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _tmpRemoteExt = null;
        } else {
          _tmpRemoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        _result.setRemoteExt(_tmpRemoteExt);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _result.setIsDownloaded(_tmpIsDownloaded);
        final int _tmpIsPlayed;
        _tmpIsPlayed = _cursor.getInt(_cursorIndexOfIsPlayed);
        _result.setIsPlayed(_tmpIsPlayed);
        final String _tmpMentionedTarget;
        if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
          _tmpMentionedTarget = null;
        } else {
          _tmpMentionedTarget = _cursor.getString(_cursorIndexOfMentionedTarget);
        }
        _result.setMentionedTarget(_tmpMentionedTarget);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to num one-to-one messages with mid at or above fromTargetMid, oldest first.
  @Override
  public List<QueryMessageBean> queryNewFriendMessage(String ConvId, long fromTargetMid, int num) {
    // convId is matched with LIKE here, unlike the group version. Example: mids 10 to 20,
    // fromTargetMid 18, num 5 give 18, 19 and 20.
    final String _sql = "select FRIEND.display_name,FRIEND.avatar,MESSAGE.seq,MESSAGE.mid,MESSAGE.msgId,MESSAGE.direction,MESSAGE.sendTime,MESSAGE.content_type,MESSAGE.content,MESSAGE.convId,MESSAGE.`from`,MESSAGE.status,MESSAGE.isDownloaded,MESSAGE.localExt,MESSAGE.remoteExt,MESSAGE.isPlayed,MESSAGE.mentionedTarget,0 as type from MESSAGE left join FRIEND on MESSAGE.`from`=FRIEND.friend_uid where MESSAGE.convId like ?  And MESSAGE.mid >= ? order by MESSAGE.mid limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (ConvId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ConvId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromTargetMid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, num);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<QueryMessageBean> _result = new ArrayList<QueryMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QueryMessageBean _item;
        _item = new QueryMessageBean();
        final String _tmpDisplay_name;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplay_name = null;
        } else {
          _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplay_name(_tmpDisplay_name);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.setAvatar(_tmpAvatar);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        _item.setSeq(_tmpSeq);
        final long _tmpMid;
        _tmpMid = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final int _tmpDirection;
        _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        _item.setDirection(_tmpDirection);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmpSendTime);
        final int _tmpContent_type;
        _tmpContent_type = _cursor.getInt(_cursorIndexOfContentType);
        _item.setContent_type(_tmpContent_type);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpConvId;
        if (_cursor.isNull(_cursorIndexOfConvId)) {
          _tmpConvId = null;
        } else {
          _tmpConvId = _cursor.getString(_cursorIndexOfConvId);
        }
        _item.setConvId(_tmpConvId);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        _item.setFrom(_tmpFrom);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _item.setIsDownloaded(_tmpIsDownloaded);
        final String _tmpLocalExt;
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _tmpLocalExt = null;
        } else {
          _tmpLocalExt = _cursor.getString(_cursorIndexOfLocalExt);
        }
        _item.setLocalExt(_tmpLocalExt);
        final String _tmpRemoteExt;
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _tmpRemoteExt = null;
        } else {
          _tmpRemoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        _item.setRemoteExt(_tmpRemoteExt);
        final int _tmpIsPlayed;
        _tmpIsPlayed = _cursor.getInt(_cursorIndexOfIsPlayed);
        _item.setIsPlayed(_tmpIsPlayed);
        final String _tmpMentionedTarget;
        if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
          _tmpMentionedTarget = null;
        } else {
          _tmpMentionedTarget = _cursor.getString(_cursorIndexOfMentionedTarget);
        }
        _item.setMentionedTarget(_tmpMentionedTarget);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


    // Returns up to num group messages with mid at or above fromTargetMid, oldest first.
    @Override
    public List<QueryMessageBean> queryNewGroupMessage(String ConvId, long fromTargetMid, int num) {
        // The anchor row is included. Paging with this and queryOldGroupMessage from the same mid
        // returns that message in both results.
        final String _sql = "select g.alias AS display_name,g.avatar AS avatar,m.seq,m.mid,m.msgId,m.direction,m.localExt,m.remoteExt,m.content_type,m.sendTime,m.`from`,m.content,m.status,m.isDownloaded,m.convId,m.isPlayed,m.mentionedTarget,1 as type  from MESSAGE m left join group_member g on m.`from` = g.mid and m.convId = g.gid where m.convId = ?  And m.mid >= ? order by m.mid limit ?";
        // This count must equal the number of placeholders in _sql: three.
        int _argCount = 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (ConvId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ConvId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, fromTargetMid);
        _argIndex = 3;
        _statement.bindLong(_argIndex, num);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
            final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
            final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
            final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
            final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<QueryMessageBean> _result = new ArrayList<QueryMessageBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final QueryMessageBean _item;
                _item = new QueryMessageBean();
                final String _tmpDisplay_name;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplay_name = null;
                } else {
                    _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplay_name(_tmpDisplay_name);
                final String _tmpAvatar;
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _tmpAvatar = null;
                } else {
                    _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                _item.setAvatar(_tmpAvatar);
                _item.setSeq(_cursor.getLong(_cursorIndexOfSeq));
                _item.setMid(_cursor.getLong(_cursorIndexOfMid));
                _item.setMsgId(_cursor.getLong(_cursorIndexOfMsgId));
                _item.setDirection(_cursor.getInt(_cursorIndexOfDirection));
                final String _tmpLocalExt;
                if (_cursor.isNull(_cursorIndexOfLocalExt)) {
                    _tmpLocalExt = null;
                } else {
                    _tmpLocalExt = _cursor.getString(_cursorIndexOfLocalExt);
                }
                _item.setLocalExt(_tmpLocalExt);
                final String _tmpRemoteExt;
                if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
                    _tmpRemoteExt = null;
                } else {
                    _tmpRemoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
                }
                _item.setRemoteExt(_tmpRemoteExt);
                _item.setContent_type(_cursor.getInt(_cursorIndexOfContentType));
                _item.setSendTime(_cursor.getLong(_cursorIndexOfSendTime));
                final String _tmpFrom;
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _tmpFrom = null;
                } else {
                    _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
                }
                _item.setFrom(_tmpFrom);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.setContent(_tmpContent);
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setIsDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded));
                final String _tmpConvId;
                if (_cursor.isNull(_cursorIndexOfConvId)) {
                    _tmpConvId = null;
                } else {
                    _tmpConvId = _cursor.getString(_cursorIndexOfConvId);
                }
                _item.setConvId(_tmpConvId);
                _item.setIsPlayed(_cursor.getInt(_cursorIndexOfIsPlayed));
                final String _tmpMentionedTarget;
                if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
                    _tmpMentionedTarget = null;
                } else {
                    _tmpMentionedTarget = _cursor.getString(_cursorIndexOfMentionedTarget);
                }
                _item.setMentionedTarget(_tmpMentionedTarget);
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    // Returns up to num one-to-one messages with mid at or below fromTargetMid, newest first.
    @Override
    public List<QueryMessageBean> queryOldFriendMessage(String ConvId, long fromTargetMid, int num) {
        // Descending order means the list runs backward in time. Example: mids 10 to 20,
        // fromTargetMid 15, num 3 give 15, 14 and 13.
        final String _sql = "select FRIEND.display_name,FRIEND.avatar,MESSAGE.mid,message.seq,message.msgId,MESSAGE.direction,MESSAGE.content_type,MESSAGE.content,MESSAGE.status,MESSAGE.sendTime,MESSAGE.convId,MESSAGE.isPlayed,MESSAGE.isDownloaded,MESSAGE.localExt,MESSAGE.remoteExt,MESSAGE.`from`,MESSAGE.mentionedTarget,0 as type from MESSAGE left join FRIEND on MESSAGE.`from`=FRIEND.friend_uid where MESSAGE.convId like ?  And MESSAGE.mid <= ? order by MESSAGE.mid DESC limit ?";
        int _argCount = 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (ConvId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ConvId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, fromTargetMid);
        _argIndex = 3;
        _statement.bindLong(_argIndex, num);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
            final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
            final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
            final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
            final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
            final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<QueryMessageBean> _result = new ArrayList<QueryMessageBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final QueryMessageBean _item;
                _item = new QueryMessageBean();
                final String _tmpDisplay_name;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplay_name = null;
                } else {
                    _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplay_name(_tmpDisplay_name);
                final String _tmpAvatar;
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _tmpAvatar = null;
                } else {
                    _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                _item.setAvatar(_tmpAvatar);
                _item.setMid(_cursor.getLong(_cursorIndexOfMid));
                _item.setSeq(_cursor.getLong(_cursorIndexOfSeq));
                _item.setMsgId(_cursor.getLong(_cursorIndexOfMsgId));
                _item.setDirection(_cursor.getInt(_cursorIndexOfDirection));
                _item.setContent_type(_cursor.getInt(_cursorIndexOfContentType));
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.setContent(_tmpContent);
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setSendTime(_cursor.getLong(_cursorIndexOfSendTime));
                final String _tmpConvId;
                if (_cursor.isNull(_cursorIndexOfConvId)) {
                    _tmpConvId = null;
                } else {
                    _tmpConvId = _cursor.getString(_cursorIndexOfConvId);
                }
                _item.setConvId(_tmpConvId);
                _item.setIsPlayed(_cursor.getInt(_cursorIndexOfIsPlayed));
                _item.setIsDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded));
                final String _tmpLocalExt;
                if (_cursor.isNull(_cursorIndexOfLocalExt)) {
                    _tmpLocalExt = null;
                } else {
                    _tmpLocalExt = _cursor.getString(_cursorIndexOfLocalExt);
                }
                _item.setLocalExt(_tmpLocalExt);
                final String _tmpRemoteExt;
                if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
                    _tmpRemoteExt = null;
                } else {
                    _tmpRemoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
                }
                _item.setRemoteExt(_tmpRemoteExt);
                final String _tmpFrom;
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _tmpFrom = null;
                } else {
                    _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
                }
                _item.setFrom(_tmpFrom);
                final String _tmpMentionedTarget;
                if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
                    _tmpMentionedTarget = null;
                } else {
                    _tmpMentionedTarget = _cursor.getString(_cursorIndexOfMentionedTarget);
                }
                _item.setMentionedTarget(_tmpMentionedTarget);
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    // Returns up to num group messages with mid at or below fromTargetMid, newest first.
    @Override
    public List<QueryMessageBean> queryOldGroupMessage(String ConvId, long fromTargetMid, int num) {
        // Same member join as the other group queries. The anchor is included and the order is
        // descending by mid.
        final String _sql = "select g.alias AS display_name,g.avatar AS avatar,m.mid,m.seq,m.msgId,m.direction,m.localExt,m.remoteExt,m.content_type,m.sendTime,m.content,m.`from`,m.status,m.isPlayed,m.convId,m.isDownloaded,m.mentionedTarget,1 as type  from MESSAGE m left join group_member g on m.`from` = g.mid and m.convId = g.gid where m.convId = ?  And m.mid <= ? order by m.mid DESC limit ?";
        int _argCount = 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (ConvId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ConvId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, fromTargetMid);
        _argIndex = 3;
        _statement.bindLong(_argIndex, num);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
            final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
            final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
            final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
            final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<QueryMessageBean> _result = new ArrayList<QueryMessageBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final QueryMessageBean _item;
                _item = new QueryMessageBean();
                final String _tmpDisplay_name;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplay_name = null;
                } else {
                    _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplay_name(_tmpDisplay_name);
                final String _tmpAvatar;
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _tmpAvatar = null;
                } else {
                    _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                _item.setAvatar(_tmpAvatar);
                _item.setMid(_cursor.getLong(_cursorIndexOfMid));
                _item.setSeq(_cursor.getLong(_cursorIndexOfSeq));
                _item.setMsgId(_cursor.getLong(_cursorIndexOfMsgId));
                _item.setDirection(_cursor.getInt(_cursorIndexOfDirection));
                final String _tmpLocalExt;
                if (_cursor.isNull(_cursorIndexOfLocalExt)) {
                    _tmpLocalExt = null;
                } else {
                    _tmpLocalExt = _cursor.getString(_cursorIndexOfLocalExt);
                }
                _item.setLocalExt(_tmpLocalExt);
                final String _tmpRemoteExt;
                if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
                    _tmpRemoteExt = null;
                } else {
                    _tmpRemoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
                }
                _item.setRemoteExt(_tmpRemoteExt);
                _item.setContent_type(_cursor.getInt(_cursorIndexOfContentType));
                _item.setSendTime(_cursor.getLong(_cursorIndexOfSendTime));
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.setContent(_tmpContent);
                final String _tmpFrom;
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _tmpFrom = null;
                } else {
                    _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
                }
                _item.setFrom(_tmpFrom);
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setIsPlayed(_cursor.getInt(_cursorIndexOfIsPlayed));
                final String _tmpConvId;
                if (_cursor.isNull(_cursorIndexOfConvId)) {
                    _tmpConvId = null;
                } else {
                    _tmpConvId = _cursor.getString(_cursorIndexOfConvId);
                }
                _item.setConvId(_tmpConvId);
                _item.setIsDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded));
                final String _tmpMentionedTarget;
                if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
                    _tmpMentionedTarget = null;
                } else {
                    _tmpMentionedTarget = _cursor.getString(_cursorIndexOfMentionedTarget);
                }
                _item.setMentionedTarget(_tmpMentionedTarget);
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    // Returns active contacts whose alias contains keyword, with the same status and type filter
    // as getAllContact.
    @Override
    public List<FriendBean> quueryFriendByKeyword(String keyword) {
        // Only alias is searched, not display_name. A friend whose alias is NULL never matches,
        // because LIKE on NULL is not true.
        final String _sql = "select * from FRIEND where status =0 and type=0 and alias like '%'||?||'%'";
        int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFriendUid = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_uid");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
            final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
            final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
            final List<FriendBean> _result = new ArrayList<FriendBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FriendBean _item;
                _item = new FriendBean();
                if (_cursor.isNull(_cursorIndexOfFriendUid)) {
                    _item.friend_uid = null;
                } else {
                    _item.friend_uid = _cursor.getString(_cursorIndexOfFriendUid);
                }
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _item.display_name = null;
                } else {
                    _item.display_name = _cursor.getString(_cursorIndexOfDisplayName);
                }
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _item.avatar = null;
                } else {
                    _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                if (_cursor.isNull(_cursorIndexOfAlias)) {
                    _item.alias = null;
                } else {
                    _item.alias = _cursor.getString(_cursorIndexOfAlias);
                }
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _item.user_status = _cursor.getInt(_cursorIndexOfUserStatus);
                if (_cursor.isNull(_cursorIndexOfLocalExt)) {
                    _item.localExt = null;
                } else {
                    _item.localExt = _cursor.getString(_cursorIndexOfLocalExt);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
                    _item.remoteExt = null;
                } else {
                    _item.remoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

  // Returns groups with status 0 whose name contains keyword.
  @Override
  public List<GroupDB> quueryGroupByKeyword(String keyword) {
    // This requires status 0, stricter than getAllGroup's "not 2", so groups with any other status
    // are listed there but not found here.
    final String _sql = "select * from `group` where status =0 and name like '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
      final int _cursorIndexOfJoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "join_type");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
      final int _cursorIndexOfHistoryMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "history_message");
      final int _cursorIndexOfCreateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_dt");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfScan = CursorUtil.getColumnIndexOrThrow(_cursor, "scan");
      final int _cursorIndexOfApprove = CursorUtil.getColumnIndexOrThrow(_cursor, "approve");
      final int _cursorIndexOfMemberTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "member_total");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final List<GroupDB> _result = new ArrayList<GroupDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupDB _item;
        _item = new GroupDB();
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.group_id = null;
        } else {
          _item.group_id = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPortrait)) {
          _item.portrait = null;
        } else {
          _item.portrait = _cursor.getString(_cursorIndexOfPortrait);
        }
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _item.owner = null;
        } else {
          _item.owner = _cursor.getString(_cursorIndexOfOwner);
        }
        _item.mute = _cursor.getInt(_cursorIndexOfMute);
        _item.join_type = _cursor.getInt(_cursorIndexOfJoinType);
        _item.member_count = _cursor.getInt(_cursorIndexOfMemberCount);
        _item.history_message = _cursor.getInt(_cursorIndexOfHistoryMessage);
        _item.create_dt = _cursor.getLong(_cursorIndexOfCreateDt);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.scan = _cursor.getInt(_cursorIndexOfScan);
        _item.approve = _cursor.getInt(_cursorIndexOfApprove);
        _item.member_total = _cursor.getInt(_cursorIndexOfMemberTotal);
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _item.localExt = null;
        } else {
          _item.localExt = _cursor.getString(_cursorIndexOfLocalExt);
        }
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _item.remoteExt = null;
        } else {
          _item.remoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets the alias of friend_uid in its own transaction. A null alias is stored as NULL.
  @Override
  public void setFriendAlias(String alias, String friend_uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFriendAlias.acquire();
    int _argIndex = 1;
    if (alias == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alias);
    }
    _argIndex = 2;
    if (friend_uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, friend_uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFriendAlias.release(_stmt);
    }
  }

  // Sets the status of friend targetId. Any value other than 0 hides the friend from
  // getAllContact, quueryFriendByKeyword and getGroupMemberInFriend.
  @Override
  public void setFriendStatus(int status, String targetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFriendStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (targetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFriendStatus.release(_stmt);
    }
  }

  // Sets the status of one member in one group. Writing 2 hides it from getGroupMemberList,
  // getGroupMemberByType, getGroupMemberBYTarget and getGroupMemberInFriend.
  @Override
  public void setGroupMemberStatus(String group_id, String member_id, int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetGroupMemberStatus.acquire();
    int _argIndex = 1;
    // Position 1 is status, although it is the last Java parameter. The SQL order, not the
    // parameter order, decides the positions.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (group_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, group_id);
    }
    _argIndex = 3;
    if (member_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, member_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetGroupMemberStatus.release(_stmt);
    }
  }

  // Sets a group's status. 2 hides it from getAllGroup, and any value other than 0 hides it from
  // quueryGroupByKeyword.
  @Override
  public void setGroupStatus(String groupId, int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetGroupStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetGroupStatus.release(_stmt);
    }
  }

  // Sets isDownloaded for the message whose seq equals seq. A seq with no row changes nothing
  // silently.
  @Override
  public void setMessageisDownload(int status, long seq) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMessageisDownload.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, seq);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMessageisDownload.release(_stmt);
    }
  }

  // Sets isPlayed for the message whose seq equals seq, under the same rules as
  // setMessageisDownload.
  @Override
  public void setMessageisPlayed(int status, long seq) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMessageisPlayed.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, seq);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMessageisPlayed.release(_stmt);
    }
  }

  // Sets isSilent on the conversation conv_Id. A missing conversation changes nothing.
  @Override
  public void updateConvisSilent(String conv_Id, int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConvisSilent.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (conv_Id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conv_Id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateConvisSilent.release(_stmt);
    }
  }

  // Sets isTop on the conversation conv_Id, which moves it between the lists getisTopConv returns
  // for different isTop values.
  @Override
  public void updateConvisTop(String conv_Id, int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConvisTop.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (conv_Id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conv_Id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateConvisTop.release(_stmt);
    }
  }

  // Replaces a message's content by msgId, keeping content_type, unlike RecallMessage.
  @Override
  public void updateMessage(String content, long msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessage.acquire();
    int _argIndex = 1;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, msgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessage.release(_stmt);
    }
  }

  // Searches every message whose MESSAGE.type is 0 for status-1 rows containing keyword with the
  // given content_type, newest first, decorated from FRIEND.
  @Override
  public List<QueryMessageBean> queryFriendMessagebyKeyword(String keyword, int content_type) {
    // Here MESSAGE.type limits the search to one-to-one messages, while the selected "0 as type"
    // still sets the bean's type. There is no convId filter and no row cap.
    final String _sql = "select FRIEND.display_name,FRIEND.avatar,MESSAGE.seq,MESSAGE.mid,MESSAGE.msgId,MESSAGE.direction,MESSAGE.sendTime,MESSAGE.content_type,MESSAGE.`from`,MESSAGE.content,MESSAGE.convId,MESSAGE.isDownloaded,MESSAGE.localExt,MESSAGE.remoteExt,MESSAGE.isPlayed,MESSAGE.status,MESSAGE.mentionedTarget,0 as type from MESSAGE left join FRIEND on MESSAGE.`from`=FRIEND.friend_uid where MESSAGE.type=0 and MESSAGE.status = 1 And MESSAGE.content like '%'||?||'%' and content_type =? order by MESSAGE.mid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, content_type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<QueryMessageBean> _result = new ArrayList<QueryMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QueryMessageBean _item;
        _item = new QueryMessageBean();
        final String _tmpDisplay_name;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplay_name = null;
        } else {
          _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplay_name(_tmpDisplay_name);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.setAvatar(_tmpAvatar);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        _item.setSeq(_tmpSeq);
        final long _tmpMid;
        _tmpMid = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final int _tmpDirection;
        _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        _item.setDirection(_tmpDirection);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmpSendTime);
        final int _tmpContent_type;
        _tmpContent_type = _cursor.getInt(_cursorIndexOfContentType);
        _item.setContent_type(_tmpContent_type);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        _item.setFrom(_tmpFrom);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpConvId;
        if (_cursor.isNull(_cursorIndexOfConvId)) {
          _tmpConvId = null;
        } else {
          _tmpConvId = _cursor.getString(_cursorIndexOfConvId);
        }
        _item.setConvId(_tmpConvId);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _item.setIsDownloaded(_tmpIsDownloaded);
        final String _tmpLocalExt;
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _tmpLocalExt = null;
        } else {
          _tmpLocalExt = _cursor.getString(_cursorIndexOfLocalExt);
        }
        _item.setLocalExt(_tmpLocalExt);
        final String _tmpRemoteExt;
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _tmpRemoteExt = null;
        } else {
          _tmpRemoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        _item.setRemoteExt(_tmpRemoteExt);
        final int _tmpIsPlayed;
        _tmpIsPlayed = _cursor.getInt(_cursorIndexOfIsPlayed);
        _item.setIsPlayed(_tmpIsPlayed);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpMentionedTarget;
        if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
          _tmpMentionedTarget = null;
        } else {
          _tmpMentionedTarget = _cursor.getString(_cursorIndexOfMentionedTarget);
        }
        _item.setMentionedTarget(_tmpMentionedTarget);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Searches every message whose MESSAGE.type is 1 for status-1 rows containing keyword with the
  // given content_type, newest first.
  @Override
  public List<QueryMessageBean> queryGroupMessagebyKeyword(String keyword, int content_type) {
    // Unlike the per-conversation group search, display_name and avatar here are the group's name
    // and portrait, joined on convId = group_id. They are NULL when the group row is missing.
    final String _sql = "select g.name AS display_name,g.portrait AS avatar,m.seq,m.mid,m.msgId,m.direction,m.localExt,m.remoteExt,m.content_type,m.sendTime,m.content,m.`from`,m.status,m.isDownloaded,m.convId,m.isPlayed,m.mentionedTarget,1 as type  from MESSAGE m left join `group` g on m.convId = g.group_id where m.type=1 and m.status = 1 and m.content like '%'||?||'%' and content_type = ? order by m.mid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, content_type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
      final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<QueryMessageBean> _result = new ArrayList<QueryMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QueryMessageBean _item;
        _item = new QueryMessageBean();
        final String _tmpDisplay_name;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplay_name = null;
        } else {
          _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplay_name(_tmpDisplay_name);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.setAvatar(_tmpAvatar);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        _item.setSeq(_tmpSeq);
        final long _tmpMid;
        _tmpMid = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final int _tmpDirection;
        _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        _item.setDirection(_tmpDirection);
        final String _tmpLocalExt;
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _tmpLocalExt = null;
        } else {
          _tmpLocalExt = _cursor.getString(_cursorIndexOfLocalExt);
        }
        _item.setLocalExt(_tmpLocalExt);
        final String _tmpRemoteExt;
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _tmpRemoteExt = null;
        } else {
          _tmpRemoteExt = _cursor.getString(_cursorIndexOfRemoteExt);
        }
        _item.setRemoteExt(_tmpRemoteExt);
        final int _tmpContent_type;
        _tmpContent_type = _cursor.getInt(_cursorIndexOfContentType);
        _item.setContent_type(_tmpContent_type);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmpSendTime);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        _item.setFrom(_tmpFrom);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _item.setIsDownloaded(_tmpIsDownloaded);
        final String _tmpConvId;
        if (_cursor.isNull(_cursorIndexOfConvId)) {
          _tmpConvId = null;
        } else {
          _tmpConvId = _cursor.getString(_cursorIndexOfConvId);
        }
        _item.setConvId(_tmpConvId);
        final int _tmpIsPlayed;
        _tmpIsPlayed = _cursor.getInt(_cursorIndexOfIsPlayed);
        _item.setIsPlayed(_tmpIsPlayed);
        final String _tmpMentionedTarget;
        if (_cursor.isNull(_cursorIndexOfMentionedTarget)) {
          _tmpMentionedTarget = null;
        } else {
          _tmpMentionedTarget = _cursor.getString(_cursorIndexOfMentionedTarget);
        }
        _item.setMentionedTarget(_tmpMentionedTarget);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
