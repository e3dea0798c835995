package com.selbelia.mpImSdk.DataBase;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over MESSAGE, FRIEND and group_member. Each query acquires a pooled statement, binds
 * its arguments by 1-based index, maps the rows into new beans and releases everything before
 * returning. An empty result is an empty list, never null.
 */
public final class ImDAO_Impl implements ImDAO {
    /**
     * All queries run through this database; it is final and is not replaced after construction.
     */
    private final RoomDatabase __db;


    @Override
    public List<QueryMessageBean> queryNewGroupMessage(String ConvId, long fromTargetMid, int num) {
        // The member join needs both keys: m.`from` = g.mid picks the sender and m.convId = g.gid
        // picks the group, so the same sender can carry a different alias in each group. A sender
        // with no group_member row still yields its message, with null display_name and avatar.
        final String _sql = "select g.alias AS display_name,g.avatar AS avatar,m.seq,m.mid,m.msgId,m.direction,m.localExt,m.remoteExt,m.content_type,m.sendTime,m.`from`,m.content,m.status,m.isDownloaded,m.convId,m.isPlayed,m.mentionedTarget,1 as type  from MESSAGE m left join group_member g on m.`from` = g.mid and m.convId = g.gid where m.convId = ?  And m.mid >= ? order by m.mid limit ?";
        int _argCount = 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null ConvId binds SQL NULL, and a comparison with NULL is never true, so the result is
        // an empty list, not an error.
        if (ConvId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ConvId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, fromTargetMid);
        _argIndex = 3;
        // num goes into LIMIT: 0 returns an empty list, and SQLite treats a negative limit as no
        // limit at all, which returns every matching row.
        _statement.bindLong(_argIndex, num);
        // This is a blocking query. Room's check here rejects it when it runs inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // maybeCopy is false and the cancellation signal is null, so rows are read straight from
        // this cursor and the query cannot be cancelled once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the order of the select list does not matter. Each
            // name must still match an alias in the SQL ("display_name", "avatar", "type"), or
            // this throws IllegalArgumentException before any row is read.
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
            // The SQL backticks `from` because it is a keyword; the result column name itself is
            // plain "from".
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
            final int _cursorIndexOfConvId = CursorUtil.getColumnIndexOrThrow(_cursor, "convId");
            final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayed");
            final int _cursorIndexOfMentionedTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedTarget");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // Sized from the row count so the list does not grow while rows are added.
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
                // Numeric columns have no null check: a NULL seq, mid, status and similar reads
                // back as 0, so 0 cannot be told apart from a missing value.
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
                // type is the constant from the select list, never a stored column.
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public List<QueryMessageBean> queryOldFriendMessage(String ConvId, long fromTargetMid, int num) {
        // Unlike the two group queries, convId is matched with LIKE, not =, so any '%' or '_'
        // inside ConvId acts as a wildcard, and ASCII letters match regardless of case. Senders
        // are joined to FRIEND by uid alone, so display_name and avatar come back null for a
        // sender with no FRIEND row.
        final String _sql = "select FRIEND.display_name,FRIEND.avatar,MESSAGE.mid,message.seq,message.msgId,MESSAGE.direction,MESSAGE.content_type,MESSAGE.content,MESSAGE.status,MESSAGE.sendTime,MESSAGE.convId,MESSAGE.isPlayed,MESSAGE.isDownloaded,MESSAGE.localExt,MESSAGE.remoteExt,MESSAGE.`from`,MESSAGE.mentionedTarget,0 as type from MESSAGE left join FRIEND on MESSAGE.`from`=FRIEND.friend_uid where MESSAGE.convId like ?  And MESSAGE.mid <= ? order by MESSAGE.mid DESC limit ?";
        int _argCount = 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null ConvId binds NULL, and LIKE NULL matches nothing, so the list comes back empty.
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
                // Always 0 for this query, marking the rows as friend-conversation messages.
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public List<QueryMessageBean> queryOldGroupMessage(String ConvId, long fromTargetMid, int num) {
        // Same join as the newer-message query, but the window runs backwards: mid <= the anchor,
        // newest first. The anchor itself is included, so with fromTargetMid = 100 and num = 20
        // the rows are mids 100 down to 81 when all exist, and a caller paging further back has to
        // step below the last mid to avoid repeating it.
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


    @Override
    public List<FriendBean> quueryFriendByKeyword(String keyword) {
        // The keyword is wrapped in '%' on both sides inside SQL, so it is a substring match on
        // alias. A null keyword makes the whole pattern NULL and the query returns no rows; rows
        // with a null alias never match. '%' or '_' typed in the keyword act as wildcards. Only
        // rows with status 0 and type 0 are searched.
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
            // select * supplies these columns, so renaming a FRIEND column makes this lookup throw
            // at query time.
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
                // Only the string columns are null-checked. status, type and user_status read a
                // NULL as 0.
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
}
