package com.selbelia.mpImSdk.DataBase;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.DataBase.Entities.MessageDB;

import java.util.ArrayList;
import java.util.List;

// Room-backed data access for messages, group members, friends, conversations and groups.
@SuppressWarnings(value = {"unchecked", "deprecation"})
public final class ImDAO_Impl implements ImDAO{
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageDB> __insertionAdapterOfMessageDB;

  private final EntityInsertionAdapter<GroupMemberDb> __insertionAdapterOfGroupMemberDb;

  private final EntityDeletionOrUpdateAdapter<ConversationBean> __deletionAdapterOfConversationBean;

  private final EntityDeletionOrUpdateAdapter<FriendBean> __deletionAdapterOfFriendBean;

  private final EntityDeletionOrUpdateAdapter<MessageDB> __deletionAdapterOfMessageDB;

  private final EntityDeletionOrUpdateAdapter<FriendBean> __updateAdapterOfFriendBean;

  private final EntityDeletionOrUpdateAdapter<GroupDB> __updateAdapterOfGroupDB;

  // Shared statements are reused across calls. Every acquire must be paired with a release, or
  // later callers cannot reuse the statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteConvMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupMemberByGroup;

  private final SharedSQLiteStatement __preparedStmtOfRecallMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConv;

  // Inserts every given message in one transaction, so either all rows are written or none are. An
  // empty array commits an empty transaction.
  @Override
  public void InsertMessage(final MessageDB... messageBean) {
    // Fails fast if called from within a suspending transaction context, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block rolls back unless setTransactionSuccessful was reached.
    // An exception from the adapter therefore leaves the database unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageDB.insert(messageBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  // Deletes the row matching the bean's primary key through the deletion adapter, inside its own
  // transaction.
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

  // All given friends are updated in one transaction. If one row fails, the whole batch is rolled
  // back.
  @Override
  public void UpdateFriend(final FriendBean... FriendBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFriendBean.handleMultiple(FriendBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the group row matching the bean's primary key, inside its own transaction.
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

  // A null conv_Id is bound as SQL NULL rather than rejected. The statement still runs in its own
  // transaction.
  @Override
  public void deleteConvMessage(final String conv_Id) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction begins. release runs in the finally block after
    // endTransaction, so the shared statement is handed back even when the delete throws.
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

  // Writes new content for the message with the given msgId through the shared recall statement.
  // Index 1 is the content and index 2 is the id, so this order must follow the placeholder order
  // of that statement.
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

  // Takes no arguments, so nothing is bound before execution.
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

  // Counts the messages in one conversation whose mid is at or below fromTargetMid, with the bound
  // inclusive. For example, mids 5, 8 and 12 with fromTargetMid 8 give 2. A null convId compares
  // as NULL and matches no row, so the result is 0.
  @Override
  public int countLeftMessage(final String convId, final long fromTargetMid) {
    final String _sql = "select count(*) from message where convId= ? and mid<=? ";
    // The argument count of 2 must match the two placeholders. Binding is by position: 1 is convId
    // and 2 is the mid bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromTargetMid);
    __db.assertNotSuspendingTransaction();
    // The check above runs after binding and before the query is opened, so a failed check leaves
    // nothing to close except the pooled query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 branch only guards a cursor that comes back
      // empty.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to the pool, and both happen even
      // when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FriendBean> getAllContact() {
    // Only friends with both status 0 and type 0 are returned. Rows with any other status or type
    // are skipped.
    final String _sql = "select * from FRIEND where status=0 and type=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      // The list is pre-sized to the row count, so it does not grow while rows are added.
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
        // status, type and user_status are read as plain ints with no null check. Only the string
        // columns are mapped to null.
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

  @Override
  public List<ConversationListBean> getAllConv() {
    // Conversations come first, then each is left-joined to FRIEND and `group` by convId, so a
    // conversation with no matching friend or group still appears, with a null title and portrait.
    // The title and portrait come from the friend's alias and avatar when convType is 0, and from
    // the group's name and portrait when it is 1. Any other convType gives null for both. Rows are
    // newest first by sendTime.
    final String _sql = "select convId,convType,lastMid,sendTime,unreadCount,pushContent,convStatus,isSilent,isTop,isMentioned,contentType,sendTime,CONV.localExt,CONV.remoteExt,CASE convType WHEN 0 Then f.alias WHEN 1 Then g.name End AS title,CASE convType WHEN 0 Then f.avatar WHEN 1 Then g.portrait END AS portrait from CONV left Join FRIEND f on f.friend_uid =CONV.convId left join `group` g on g.group_id = CONV.convId order by sendTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by their result names, and getColumnIndexOrThrow throws if one is
      // missing. Renaming an alias such as title or portrait in the SQL therefore breaks this
      // mapping at run time.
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
      // The SQL qualifies localExt and remoteExt with CONV because FRIEND and `group` have columns
      // with the same names. Without the prefix the names would be ambiguous.
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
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
        // The numeric conversation fields are read without a null check, unlike convId,
        // pushContent, localExt, remoteExt, title and portrait.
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

  @Override
  public List<GroupDB> getAllGroup() {
    // The table name is backquoted because GROUP is an SQL keyword. The filter drops groups with
    // status 2. It also drops rows with a NULL status, since NULL != 2 is not true.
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
}
