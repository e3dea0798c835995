package com.selbelia.mpImSdk.DataBase;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.DataBase.Entities.MessageDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of ImDAO. Every method follows one pattern: acquire a pooled
 * RoomSQLiteQuery, bind its arguments, run it on the calling thread, map the cursor rows, then
 * close the cursor and release the statement in a finally block so both are freed even when
 * mapping throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImDAO_Impl implements ImDAO {
  private final RoomDatabase __db;

  // Lists the friends who are also members of the given group. It returns an empty list, never
  // null, when nothing matches.
  @Override
  public List<FriendBean> getGroupMemberInFriend(String gid) {
    // The WHERE clause tests g.gid, so friends with no group_member row are dropped and the left
    // join returns the same rows an inner join would. Members with status 2 are left out, and only
    // friends with status 0 and type 0 are kept. The names after select must keep matching the
    // column lookups below.
    final String _sql = "select friend_uid,display_name,f.avatar,f.alias,f.status,f.type,f.user_status,f.localExt,f.remoteExt from friend f left join group_member g on g.mid=f.friend_uid where g.gid = ? and g.status!=2 and f.status=0 and f.type=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL turns the filter into "g.gid = NULL", which SQL never counts as true, so a null
    // gid yields an empty list rather than an error.
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    // These are blocking queries. Room throws here if the call is made inside a suspending
    // transaction, before any query runs.
    __db.assertNotSuspendingTransaction();
    // Passing false and null means the cursor is not copied first and the query cannot be
    // cancelled. The cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a name is missing from the result. Renaming or dropping a
      // selected column therefore fails at run time, not at compile time.
      final int _cursorIndexOfFriendUid = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_uid");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
      final int _cursorIndexOfLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      // The list is presized from the row count. A query with no rows gives an empty list.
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
        // The int columns are read without a null check. A NULL stored there reads back as 0, the
        // same as a real 0.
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
      // The cursor is closed before the statement goes back to the shared pool. The statement must
      // not be used after release, because another query may reuse it.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row of the group except members with status 2. A null gid matches nothing and
  // returns an empty list.
  @Override
  public List<GroupMemberDb> getGroupMemberList(String gid) {
    // select * ties the mapping to the table's current columns. Every lookup below must name an
    // existing column, or the call throws.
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

  // Same filter as getGroupMemberList, narrowed to one member type.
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
    // Argument indexes are 1-based and follow the order of the ? marks: gid is first, type second.
    // The int type is bound as a long.
    _argIndex = 2;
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

  // Returns the highest mid in the message table, or 0 when the table is empty. A caller cannot
  // tell an empty table from a stored mid of 0.
  @Override
  public long getLastMessageId() {
    // SQLite sorts NULL below every number, so with desc order a NULL mid only comes first when
    // every mid is NULL. getLong then reads that NULL as 0.
    final String _sql = "select mid from message order by mid desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // 0 is the fallback when the table has no rows at all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one message by mid. It returns null when no row matches, so callers must check for
  // null.
  @Override
  public MessageDB getMessage(long mid) {
    // Only the first matching row is mapped. If several rows share a mid, which one comes back is
    // not fixed, because the query has no order by.
    final String _sql = "select * from MESSAGE where MESSAGE.mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      // moveToFirst returning false means no row matched, and that case becomes a null result. The
      // numeric fields seq, mid, msgId, type and the rest read a NULL as 0.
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

  // Same mapping as getMessage, but keyed on msgId. The parameter is named uuid and is bound to
  // msgId.
  @Override
  public MessageDB getMessageByMsgId(long uuid) {
    // Nothing here requires msgId to be unique. When several rows match, only the first is
    // returned, and its choice is not ordered.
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
      // An empty result becomes null, the same as in getMessage.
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
}
