package com.selbelia.mpImSdk.DataBase;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

import java.util.ArrayList;
import java.util.List;

// Room implementation of ImDAO. The message queries here read messages around a focus message,
// search them by keyword, and fetch a single message.
public final class ImDAO_Impl implements ImDAO {
  /**
   * Database that all four queries run against, synchronously on the calling thread.
   */
  private final RoomDatabase __db;

  /**
   * Returns the message with the given mid, if stored, plus the later messages in the same
   * conversation, in ascending mid order and at most limit rows. With mid=100 and limit=20, the
   * result starts at mid 100 (or the next higher mid if 100 is absent) and holds up to 20 rows. A
   * negative limit means no upper bound in SQLite, and 0 gives an empty list.
   */
  @Override
  public List<QueryMessageBean> queryAroundMessageSingle(long mid, String convId, int limit) {
    // The left join keeps messages whose sender has no FRIEND row; for those, display_name and
    // avatar come back NULL. FRIEND.alias is renamed to display_name so the cursor column matches
    // the bean field read below. The constant 0 marks the row as coming from the FRIEND join.
    // `from` is quoted because FROM is an SQL keyword. If friend_uid is not unique, a message is
    // returned once per matching friend row.
    final String _sql = "select FRIEND.alias AS display_name,FRIEND.avatar,MESSAGE.seq,MESSAGE.mid,MESSAGE.msgId,MESSAGE.sendTime,MESSAGE.direction,MESSAGE.content_type,MESSAGE.content,MESSAGE.convId,MESSAGE.`from`,MESSAGE.localExt,MESSAGE.remoteExt,MESSAGE.status,MESSAGE.isDownloaded,MESSAGE.isPlayed,MESSAGE.mentionedTarget,0 as type from MESSAGE left join FRIEND on MESSAGE.`from`=FRIEND.friend_uid where MESSAGE.convId = ? And MESSAGE.mid >= ? order by MESSAGE.mid limit ?";
    // The argument count 3 must equal the number of ? placeholders. The statement comes from a
    // shared pool and is handed back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // convId = NULL is never true in SQL, so a null convId yields an empty list rather than every
    // conversation.
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    _argIndex = 2;
    // Placeholders are bound in the order they appear in the SQL: convId, then mid, then limit.
    _statement.bindLong(_argIndex, mid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    // Refuses to run a blocking query while the current thread is inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the SELECT order does not matter. Renaming or dropping a
      // column or alias in the SQL makes this throw IllegalArgumentException before any row is
      // read.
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
      // The cursor column is named from, without the backticks used in the SQL.
      final int _cursorIndexOfMFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfMLocalExt = CursorUtil.getColumnIndexOrThrow(_cursor, "localExt");
      final int _cursorIndexOfMRemoteExt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteExt");
      final int _cursorIndexOfMStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfMIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
      final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The list is presized to the row count; an empty cursor gives an empty list, never null.
      final List<QueryMessageBean> _result = new ArrayList<QueryMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QueryMessageBean _item;
        _item = new QueryMessageBean();
        final String _tmpDisplay_name;
        // Text columns are checked for NULL so that a missing name, avatar or content stays null
        // in the bean.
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
        // Numeric columns are read without a NULL check, so a NULL here reads as 0.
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
        // type is the constant from the SELECT, never a stored value.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen even when a column lookup throws.
      // After release the statement must not be touched, because the pool may hand it out again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches one friend conversation for messages with status 1 and the given content_type whose
   * content contains keyword, highest mid first. If mids 5, 9 and 12 match, the list is 12, 9, 5.
   * No limit is applied, so every match is loaded.
   */
  @Override
  public List<QueryMessageBean> queryFriendMessagebyKeyword(String keyword, String convId,
      int content_type) {
    // Unlike the query above, display_name here is FRIEND.display_name, not FRIEND.alias.
    // '%'||?||'%' wraps the keyword for a substring match. % and _ inside the keyword are not
    // escaped and act as wildcards, and SQLite LIKE ignores ASCII case by default. Messages with
    // NULL content never match.
    final String _sql = "select FRIEND.display_name,FRIEND.avatar,MESSAGE.seq,MESSAGE.mid,MESSAGE.msgId,MESSAGE.direction,MESSAGE.sendTime,MESSAGE.content_type,MESSAGE.`from`,MESSAGE.content,MESSAGE.convId,MESSAGE.isDownloaded,MESSAGE.localExt,MESSAGE.remoteExt,MESSAGE.isPlayed,MESSAGE.status,MESSAGE.mentionedTarget,0 as type from MESSAGE left join FRIEND on MESSAGE.`from`=FRIEND.friend_uid where MESSAGE.convId = ? And MESSAGE.status = 1 And MESSAGE.content like '%'||?||'%' and content_type =? order by MESSAGE.mid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    _argIndex = 2;
    // A null keyword makes the pattern NULL, so LIKE matches nothing and the list is empty. An
    // empty keyword gives '%%', which matches every non-NULL content.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    // content_type must match exactly; no value stands for "any type".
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

  /**
   * Same search as queryFriendMessagebyKeyword, but for a group conversation. Names and avatars
   * come from group_member, and type is 1.
   */
  @Override
  public List<QueryMessageBean> queryGroupMessagebyKeyword(String keyword, String convId,
      int content_type) {
    // The join requires both the sender (g.mid) and the group (g.gid = m.convId), so a user in
    // several groups gets the alias and avatar for this group only. A sender with no member row in
    // this group still appears, with a NULL name and avatar. g.mid is the member id while m.mid is
    // the message id; the ORDER BY uses m.mid.
    final String _sql = "select g.alias AS display_name,g.avatar AS avatar,m.seq,m.mid,m.msgId,m.direction,m.localExt,m.remoteExt,m.content_type,m.sendTime,m.content,m.`from`,m.status,m.isDownloaded,m.convId,m.isPlayed,m.mentionedTarget,1 as type  from MESSAGE m left join group_member g on m.`from` = g.mid and m.convId = g.gid where m.convId = ? And m.status = 1 and m.content like '%'||?||'%' and content_type = ? order by m.mid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    _argIndex = 2;
    // As in the friend search, a null keyword matches nothing, and the keyword's % and _ act as
    // wildcards.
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
        // Always 1 here, so callers can tell group rows from friend rows, which carry 0.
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

  /**
   * Fetches one message by conversation and mid, or null if none matches. It always joins
   * group_member and sets type 1, so for a conversation without group_member rows, display_name
   * and avatar are null.
   */
  @Override
  public QueryMessageBean queryMessage(long mid, String convId) {
    final String _sql = "select g.alias AS display_name,g.avatar AS avatar,m.seq,m.mid,m.msgId,m.direction,m.sendTime,m.localExt,m.remoteExt,m.content_type,m.`from`,m.content,m.isDownloaded,m.isPlayed,m.convId,m.status,m.mentionedTarget,1 as type from MESSAGE m left join group_member g on m.`from` = g.mid and m.convId = g.gid where m.convId = ? and m.mid = ?";
    // Two placeholders: convId first, then mid.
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
      // Only the first row is read. If the join yields several rows (duplicate member rows for the
      // sender), which one is returned is not fixed, since the SQL has no ORDER BY.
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
        // Returned when nothing matches, which includes every call with a null convId.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
