package com.selbelia.mpImSdk.DataBase;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads chat messages into QueryMessageBean, joining the sender's name and avatar from FRIEND or
 * group_member. Every method runs a blocking query on the calling thread and maps columns by name,
 * so the SQL aliases must match the names looked up.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImDAO_Impl implements ImDAO {
  private final RoomDatabase __db;

  // Looks up one message by msgId across all conversations. It returns null when no row matches;
  // when several rows share the msgId, only the first one the cursor yields is mapped.
  @Override
  public QueryMessageBean queryMessageBYMSGID(long TargetmsgID) {
    // The left join keeps the message even when the sender has no FRIEND row; display_name and
    // avatar are then NULL and stored as null. Type is filled by the constant 0. `from` is
    // back-quoted because FROM is an SQL keyword.
    final String _sql = "select FRIEND.display_name,FRIEND.avatar,MESSAGE.mid,message.seq,message.msgId,MESSAGE.direction,MESSAGE.content_type,MESSAGE.content,MESSAGE.convId,MESSAGE.sendTime,MESSAGE.status,MESSAGE.isPlayed,MESSAGE.isDownloaded,MESSAGE.localExt,MESSAGE.`from`,MESSAGE.mentionedTarget,MESSAGE.remoteExt,0 as type from MESSAGE left join FRIEND on MESSAGE.`from`=FRIEND.friend_uid where MESSAGE.msgId == ?";
    // The second argument is the number of ? placeholders and must stay in step with the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, TargetmsgID);
    // This throws if the calling thread is inside a suspending transaction, where a blocking query
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied, and null means no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the name is absent from the result. Renaming an alias in the SQL
      // therefore fails at run time instead of leaving a field blank.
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
      // The result column is named plain "from"; the back quotes exist only in the SQL text.
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final QueryMessageBean _result;
      // Only the first row is read; any further rows are ignored.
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
        // Numeric columns have no null branch and are read straight as primitives.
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
        // No matching row yields null rather than an empty bean, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // After release, the statement may be handed to another query, so it must not be used again.
      _statement.release();
    }
  }

  // Looks up one message in a group conversation by convId and msgId. It returns null when nothing
  // matches.
  @Override
  public QueryMessageBean queryMessageGroup(long focusmsgId, String convId) {
    // The join matches on both sender and group id, so a user in several groups gets only this
    // group's alias and avatar. With no member row, display_name and avatar come back NULL. Here
    // type is the constant 1, whereas the FRIEND-joined queries use 0.
    final String _sql = "select g.alias AS display_name,g.avatar AS avatar,m.seq,m.mid,m.msgId,m.direction,m.sendTime,m.localExt,m.remoteExt,m.content_type,m.`from`,m.content,m.isDownloaded,m.isPlayed,m.convId,m.status,m.mentionedTarget,1 as type from MESSAGE m left join group_member g on m.`from` = g.mid and m.convId = g.gid where m.convId = ? and m.msgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null convId binds SQL NULL, and "convId = NULL" is never true, so the query then matches
    // no row and the method returns null.
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    // Binding follows the placeholders, not the parameter list: convId is the first ? and
    // focusmsgId the second.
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
      // Only the first row is read; any further rows are ignored.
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

  // Looks up one message in a one-to-one conversation by convId and msgId. It returns null when
  // nothing matches.
  @Override
  public QueryMessageBean queryMessageSingle(long focusmsgId, String convId) {
    // Here display_name is taken from FRIEND.alias, while queryMessageBYMSGID and
    // queryNewFriendMessage read FRIEND.display_name. The AS keeps the column name the bean
    // mapping expects.
    final String _sql = "select FRIEND.alias AS display_name,FRIEND.avatar,MESSAGE.seq,MESSAGE.mid,MESSAGE.msgId,MESSAGE.sendTime,MESSAGE.direction,MESSAGE.content_type,MESSAGE.content,MESSAGE.convId,MESSAGE.`from`,MESSAGE.localExt,MESSAGE.remoteExt,MESSAGE.status,MESSAGE.isDownloaded,MESSAGE.isPlayed,MESSAGE.mentionedTarget,0 as type from MESSAGE left join FRIEND on MESSAGE.`from`=FRIEND.friend_uid where MESSAGE.convId = ? And MESSAGE.msgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null convId binds SQL NULL, and "convId = NULL" is never true, so the query then matches
    // no row and the method returns null.
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    // Binding follows the placeholders, not the parameter list: convId is the first ? and
    // focusmsgId the second.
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

  // Returns up to num messages from the conversations matching ConvId, starting at fromTargetMid
  // inclusive and ordered by ascending mid. The result is never null; it is an empty list when
  // nothing matches.
  @Override
  public List<QueryMessageBean> queryNewFriendMessage(String ConvId, long fromTargetMid, int num) {
    // ConvId is used as a LIKE pattern, so % and _ in it act as wildcards, and SQLite matches
    // ASCII letters without regard to case. A null ConvId binds NULL and matches nothing.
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
    // num is bound as the LIMIT. A value of 0 gives an empty list, and a negative value removes
    // the bound in SQLite. For example, with fromTargetMid 100 and num 20, the result holds the 20
    // lowest mids that are 100 or more.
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
      // The list is sized from the row count so it does not grow while being filled.
      final List<QueryMessageBean> _result = new ArrayList<QueryMessageBean>(_cursor.getCount());
      // moveToNext starts before the first row, so every row, including the first, is mapped.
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
        // Type is always 0 here, taken from the constant in the SELECT.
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
