package com.selbelia.mpImSdk.Remote;

/** Counts of pending friend requests and group notifications. */
public interface OnFriendRequestReceiveListener {
    void FriendRequestReceive(int num);
    void GroupNotificationReceive(int num);
}
