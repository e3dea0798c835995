package com.selbelia.mpImSdk.DataBase;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Database access for groups, friends, conversations and messages. Searches open a fresh cursor
 * per call, and each update reuses one shared compiled statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImDAO_Impl implements ImDAO {
  private final RoomDatabase __db;

  // Each field backs exactly one update method below. Acquire and release must stay paired, or a
  // later call cannot reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateConvisSilent;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConvisTop;

  private final SharedSQLiteStatement __preparedStmtOfSetMessageisDownload;

  private final SharedSQLiteStatement __preparedStmtOfSetMessageisPlayed;

  private final SharedSQLiteStatement __preparedStmtOfSetFriendStatus;

  private final SharedSQLiteStatement __preparedStmtOfSetFriendAlias;

  private final SharedSQLiteStatement __preparedStmtOfSetGroupMemberStatus;

  private final SharedSQLiteStatement __preparedStmtOfSetGroupStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessage;

  @Override
  public List<GroupDB> quueryGroupByKeyword(String keyword) {
    // The keyword is wrapped as '%'||?||'%', so "ab" becomes '%ab%' and matches "xaby". An empty
    // keyword gives '%%', which matches every non-null name. A null keyword makes the pattern
    // NULL, so no row matches and the list is empty. Any % or _ inside the keyword still acts as a
    // LIKE wildcard. SQLite LIKE ignores ASCII case. `group` needs backticks because GROUP is an
    // SQL keyword.
    final String _sql = "select * from `group` where status =0 and name like '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Fails fast when called from inside a suspending transaction, rather than blocking on the
    // connection.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name before any row is read. If the table lacks one of them, the
      // call throws instead of returning partial objects.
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
      // Sized from the row count, so filling the list never resizes it.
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
        // Primitive fields are read without a null check, so a NULL in any of these columns
        // arrives as 0.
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
      // The cursor is closed and the query released even when mapping throws. The statement must
      // not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setFriendAlias(String alias, String friend_uid) {
    // Every update follows the same order: bind, begin, execute, mark successful, end, release.
    // The row count from executeUpdateDelete is dropped, so an update matching nothing returns
    // with no sign of it.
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
    // If execution throws, setTransactionSuccessful is skipped and endTransaction rolls the change
    // back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction hands the statement back for the next call, whether the
      // update succeeded or failed.
      __preparedStmtOfSetFriendAlias.release(_stmt);
    }
  }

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

  @Override
  public void setGroupMemberStatus(String group_id, String member_id, int status) {
    __db.assertNotSuspendingTransaction();
    // Binding order follows the placeholders of the shared statement, not the Java parameter
    // order. A call with ("g1", "m1", 2) binds 2 at 1, "g1" at 2 and "m1" at 3. Swapping these
    // indices would write an id into the status slot.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetGroupMemberStatus.acquire();
    int _argIndex = 1;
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

  @Override
  public void setGroupStatus(String groupId, int status) {
    __db.assertNotSuspendingTransaction();
    // status goes to placeholder 1 and the group id to 2, the reverse of the parameter list.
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

  @Override
  public void setMessageisDownload(int status, long seq) {
    __db.assertNotSuspendingTransaction();
    // Both values are bound as longs, so status is widened from int. The seq is bound at index 2.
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

  @Override
  public void updateConvisSilent(String conv_Id, int status) {
    __db.assertNotSuspendingTransaction();
    // As in updateConvisTop, the status fills placeholder 1 and the conversation id fills 2.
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

  @Override
  public void updateMessage(String content, long msgId) {
    __db.assertNotSuspendingTransaction();
    // content fills placeholder 1 and may be null, which stores SQL NULL. msgId fills 2.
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

  @Override
  public List<QueryMessageBean> queryFriendMessagebyKeyword(String keyword, int content_type) {
    // The LEFT JOIN keeps messages whose sender has no FRIEND row; display_name and avatar are
    // then NULL. Only MESSAGE.status is selected, so the name "status" resolves to one column for
    // the lookup below. The literal 0 as type matches the MESSAGE.type=0 filter and marks every
    // row as a friend result. Rows come back with the largest mid first. Null and empty keywords
    // behave as in quueryGroupByKeyword.
    final String _sql = "select FRIEND.display_name,FRIEND.avatar,MESSAGE.seq,MESSAGE.mid,MESSAGE.msgId,MESSAGE.direction,MESSAGE.sendTime,MESSAGE.content_type,MESSAGE.`from`,MESSAGE.content,MESSAGE.convId,MESSAGE.isDownloaded,MESSAGE.localExt,MESSAGE.remoteExt,MESSAGE.isPlayed,MESSAGE.status,MESSAGE.mentionedTarget,0 as type from MESSAGE left join FRIEND on MESSAGE.`from`=FRIEND.friend_uid where MESSAGE.type=0 and MESSAGE.status = 1 And MESSAGE.content like '%'||?||'%' and content_type =? order by MESSAGE.mid DESC";
    // Two arguments: the keyword at 1 and content_type at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    // content_type must match exactly; there is no wildcard value for it.
    _statement.bindLong(_argIndex, content_type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookups go by name, so the SELECT order can differ from the group query without affecting
      // the mapping. Each selected name must be unique, or the lookup may pick the wrong column.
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
      // Mapping goes through setters into the same bean type the group search uses, so callers can
      // merge both lists.
      final List<QueryMessageBean> _result = new ArrayList<QueryMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QueryMessageBean _item;
        _item = new QueryMessageBean();
        final String _tmpDisplay_name;
        // NULL here means the sender has no matching FRIEND row.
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
        // seq, mid and msgId are read as longs, and a NULL reads as 0.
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
        // This is always 0 for this query because it comes from the literal in the SQL.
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

  @Override
  public List<QueryMessageBean> queryGroupMessagebyKeyword(String keyword, int content_type) {
    // g.name and g.portrait are renamed to display_name and avatar so the rows fill the same bean
    // as friend results. The literal 1 as type matches the m.type=1 filter. The join goes through
    // convId, and unlike quueryGroupByKeyword, group status is not filtered here. When no group
    // row matches, display_name and avatar are NULL. Rows come back with the largest mid first.
    final String _sql = "select g.name AS display_name,g.portrait AS avatar,m.seq,m.mid,m.msgId,m.direction,m.localExt,m.remoteExt,m.content_type,m.sendTime,m.content,m.`from`,m.status,m.isDownloaded,m.convId,m.isPlayed,m.mentionedTarget,1 as type  from MESSAGE m left join `group` g on m.convId = g.group_id where m.type=1 and m.status = 1 and m.content like '%'||?||'%' and content_type = ? order by m.mid DESC";
    // Two arguments: the keyword at 1 and content_type at 2. Null and empty keywords behave as in
    // the other searches.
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
      // The column order differs from the friend query, but mapping by name makes that harmless.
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
        // NULL here means the conversation has no matching group row.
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
        // This is always 1 for this query because it comes from the literal in the SQL.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and query are released on every path, including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
