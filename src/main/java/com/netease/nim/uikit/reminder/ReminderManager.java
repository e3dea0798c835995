package com.netease.nim.uikit.reminder;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The unread counters behind the badges (contacts, new friends, group notices, friends circle).
 * Every change is reported to the registered callbacks.
 */
public class ReminderManager {
    public static final int ID_CONTACT = 1;
    public static final int ID_NEW_CONTACT = 2;
    public static final int ID_TEAM_NEW_MSG_NOTICE = 3;
    public static final int ID_FRIEND_CIRCLE = 4;

    private static final ReminderManager INSTANCE = new ReminderManager();
    private final SparseArray<ReminderItem> items = new SparseArray<>();
    private final List<UnreadNumChangedCallback> callbacks = new ArrayList<>();

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        if (!callbacks.contains(cb)) callbacks.add(cb);
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        callbacks.remove(cb);
    }

    public int getFriendCircleUnreadNum() {
        return item(ID_FRIEND_CIRCLE).getUnread();
    }

    public void updateFriendCircleUnreadNum(int unread) {
        update(ID_FRIEND_CIRCLE, unread);
    }

    public int getTeamNewMsgNoticeUnreadNum() {
        return item(ID_TEAM_NEW_MSG_NOTICE).getUnread();
    }

    public void clearTeamNewMsgNoticeUnreadNum() {
        update(ID_TEAM_NEW_MSG_NOTICE, 0);
    }

    public void clearContactUnreadNum() {
        update(ID_CONTACT, 0);
    }

    public void clearNewContactUnreadNum() {
        update(ID_NEW_CONTACT, 0);
    }

    private synchronized ReminderItem item(int id) {
        ReminderItem item = items.get(id);
        if (item == null) {
            item = new ReminderItem(id);
            items.put(id, item);
        }
        return item;
    }

    private void update(int id, int unread) {
        ReminderItem item = item(id);
        item.setUnread(unread);
        for (UnreadNumChangedCallback cb : new ArrayList<>(callbacks)) {
            cb.onUnreadNumChanged(item);
        }
    }
}
