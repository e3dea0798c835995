package com.selbelia.mpImSdk.DataBase;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.DataBase.Entities.MessageDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads conversations, messages, friends, groups and group members from the Room database. Every
 * single-row lookup returns null when nothing matches. The one list lookup returns an empty list
 * in that case.
 */
public final class ImDAO_Impl implements ImDAO {
    /**
     * Every query runs synchronously on the calling thread against this database.
     */
    private final RoomDatabase __db;

    @Override
    public ConversationBean getConv(final String uid) {
        // LIKE with no wildcard added still matches the whole convId. ASCII letters compare
        // case-insensitively, though, and any % or _ inside uid act as wildcards, so more than one
        // row can match.
        final String _sql = "select * from CONV where convId like ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uid is bound as SQL NULL. "convId like NULL" is never true, so the method then
        // returns null rather than throwing.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        // Throws IllegalStateException if this thread is inside a suspending transaction, where
        // blocking queries must not run.
        __db.assertNotSuspendingTransaction();
        // Passing false keeps the live cursor instead of copying the rows into memory first.
        // Passing null means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read. A column
            // missing from the result throws IllegalArgumentException here, even when no row
            // matches.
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
            // Only the first matching row is read. The query has no ORDER BY, so when several rows
            // match, SQLite decides which one comes back. No row gives null.
            if (_cursor.moveToFirst()) {
                // A new bean is built on each call; nothing is cached between calls.
                _result = new ConversationBean();
                if (_cursor.isNull(_cursorIndexOfConvId)) {
                    _result.convId = null;
                } else {
                    _result.convId = _cursor.getString(_cursorIndexOfConvId);
                }
                // Integer and long columns are read without an isNull check, so a NULL stored
                // there comes back as 0.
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
                // sendTime goes through its setter, while the other fields are assigned directly.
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
            // Closing the cursor and releasing the pooled statement happen on every path,
            // including when a column lookup throws. The statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MessageDB getConvLastMessage(final String target) {
        // Ordering by mid descending with limit 1 picks the message with the largest mid in the
        // conversation. When mids are equal, SQLite picks one. Unlike getConv, convId is compared
        // exactly here. The result is null when the conversation has no messages.
        final String _sql = "select * from message where convId=? order by mid desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null target matches no row, because convId=NULL is never true.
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
            // "from" is an SQL keyword used as a column name. The lookup by name still works
            // because * returns the column under that name.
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
                // Message fields are set through setters, while the two extension fields further
                // down are assigned directly.
                _result.setSeq(_cursor.getLong(_cursorIndexOfSeq));
                _result.setMid(_cursor.getLong(_cursorIndexOfMid));
                _result.setMsgId(_cursor.getLong(_cursorIndexOfMsgId));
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

    @Override
    public List<FriendBean> getFriend(final String uid) {
        // This uses the same LIKE matching as getConv, but every matching row is returned.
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
            // The capacity is set to the row count, so the list never has to grow. No match, or a
            // null uid, gives an empty list, never null.
            final List<FriendBean> _result = new ArrayList<FriendBean>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits every row exactly once
            // and does nothing when there are none.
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

    @Override
    public FriendBean getFriendByUid(final String uid) {
        // This is an exact, case-sensitive comparison. If friend_uid were duplicated, only the
        // first row would be returned.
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
            // An unknown or null uid leaves the cursor empty, and the method returns null.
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

    @Override
    public GroupDB getGroupInfo(final String gid) {
        // GROUP is a reserved word in SQL, so the table name has to stay in backticks.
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
                // group_id is read back from the row rather than copied from gid, so its text is
                // exactly what is stored.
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

    @Override
    public GroupMemberDb getGroupMemberBYTarget(final String gid, final String mid) {
        // Rows whose status is 2 are skipped. Rows with a NULL status are skipped too, since NULL
        // != 2 is not true. The unqualified mid refers to the GROUP_MEMBER column.
        final String _sql = "select * from GROUP_MEMBER g where g.gid =? and g.status!=2 and mid = ?";
        // The 2 here is the number of ? placeholders and must change whenever the SQL does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (gid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, gid);
        }
        // Placeholders are 1-based and bound in the order they appear in the SQL: gid first, then
        // mid.
        _argIndex = 2;
        // If either argument is null, no row can match, and the method returns null.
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
            // If several remaining rows share gid and mid, only the first is returned, in an order
            // SQLite chooses.
            if (_cursor.moveToFirst()) {
                _result = new GroupMemberDb();
                // Unlike the other tables here, the member row's id is a string column read as
                // text, so a NULL id stays null.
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
}
