package com.selbelia.mpImSdk.DataBase;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation. Each query binds its arguments, reads the cursor into new beans, and
 * closes the cursor and releases the statement even when reading fails.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImDAO_Impl implements ImDAO {
  // Database every method here runs against, and the owner of its transactions.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationBean> __insertionAdapterOfConversationBean;

  private final EntityInsertionAdapter<FriendBean> __insertionAdapterOfFriendBean;

  @Override
  public void insertConv(final ConversationBean... beans) {
    // Room rejects this blocking call while a suspending transaction is active on the database.
    __db.assertNotSuspendingTransaction();
    // All beans go in one transaction, so a failure partway leaves none of them stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful has not run, ending the transaction rolls it back. Doing this
      // in finally also covers exceptions thrown by the insert.
      __db.endTransaction();
    }
  }

  @Override
  public void insertFriend(final FriendBean... beans) {
    __db.assertNotSuspendingTransaction();
    // Same single-transaction rule as insertConv; an empty array commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriendBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Returns up to size messages whose convId matches the pattern, newest mid first. Each message
  // is joined to the sender's friend record when one exists.
  @Override
  public List<QueryMessageBean> query20FriendMessage(String convId, int size) {
    // LIKE rather than = makes % and _ inside convId act as wildcards and lets ASCII letters match
    // regardless of case, while the group query compares with =. The constant 0 in type marks
    // every row as coming from this friend query.
    final String _sql = "select FRIEND.display_name,FRIEND.avatar,MESSAGE.convId,MESSAGE.mid,message.seq,message.msgId,MESSAGE.direction,MESSAGE.content_type,MESSAGE.mentionedTarget,MESSAGE.content,MESSAGE.sendTime,MESSAGE.status,MESSAGE.`from`,MESSAGE.isDownloaded,MESSAGE.localExt,MESSAGE.remoteExt,MESSAGE.isPlayed,0 as type from MESSAGE left join FRIEND on MESSAGE.`from`=FRIEND.friend_uid where MESSAGE.convId like ? order by MESSAGE.mid DESC limit ?";
    // The argument count must match the number of ? placeholders, and bind indexes start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null convId is bound as SQL NULL. A comparison with NULL is never true, so the call
    // returns an empty list rather than throwing.
    if (convId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, convId);
    }
    _argIndex = 2;
    // In SQLite a negative limit means no limit and 0 returns no rows, so size bounds the result
    // only when it is positive.
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    // false returns the live cursor instead of an in-memory copy, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, not position, so the select list may be reordered freely.
      // Renaming an alias in the SQL makes this throw IllegalArgumentException before any row is
      // read.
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
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // getCount makes the cursor count every row up front, which sizes the list exactly.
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
        // mid, seq and the other numeric columns are read without a null check, so a NULL stored
        // there comes back as 0.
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
        _tmp_17 = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmp_17);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to Room's shared pool. After release
      // the statement must not be touched, since another query may reuse it.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to size messages of one group conversation, newest mid first, as a new ArrayList.
  @Override
  public List<QueryMessageBean> query20GroupMessage(String convId, int size) {
    // Joining on both sender and group id picks the member's alias and avatar within this group
    // only. A sender with no group_member row still appears, with null display_name and avatar.
    // The constant 1 in type marks rows from this query.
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

  // Returns group messages from mid onward for one conversation, at most num of them.
  @Override
  public List<QueryMessageBean> queryAroundMessageGroup(long mid, String convId, int num) {
    // Rows start at the given mid itself and run upward in ascending order, unlike the two query20
    // methods, which return newest first. For example, mid 100 and num 20 give up to 20 rows with
    // mid of at least 100, smallest first.
    final String _sql = "select g.alias AS display_name,g.avatar AS avatar,m.seq,m.mid,m.msgId,m.direction,m.sendTime,m.localExt,m.remoteExt,m.content_type,m.`from`,m.content,m.isDownloaded,m.isPlayed,m.convId,m.status,m.mentionedTarget,1 as type from MESSAGE m left join group_member g on m.`from` = g.mid and m.convId = g.gid where m.convId = ? and m.mid >= ?  order by m.mid limit ?";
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

  // Conversation list filtered by the isTop flag, with title and portrait resolved by conversation
  // type.
  @Override
  public List<ConversationListBean> getisTopConv(final int isTop) {
    // title and portrait come from the friend row when convType is 0 and from the group row when
    // it is 1. Any other convType, or a missing joined row, yields null. Both joins match on
    // CONV.convId, so the same id is looked up as a friend uid and as a group id at once.
    final String _sql = "select convId,convType,lastMid,sendTime,unreadCount,pushContent,convStatus,isSilent,isTop,contentType,isMentioned,sendTime,CONV.localExt,CONV.remoteExt,CASE convType WHEN 0 Then f.alias WHEN 1 Then g.name End AS title,CASE convType WHEN 0 Then f.avatar WHEN 1 Then g.portrait END AS portrait from CONV left Join FRIEND f on f.friend_uid =CONV.convId left join `group` g on g.group_id = CONV.convId where isTop = ? order by sendTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // isTop is compared as an integer, and rows come back with the newest sendTime first.
    _statement.bindLong(_argIndex, isTop);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // sendTime appears twice in the select list, and lookup by name returns the same index both
      // times. So the second setSendTime writes the same value again.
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
}
