package com.netease.nim.uikit.cache;

/**
 * Reads the flags a friend carries in its local extension (localExt, a JSON object): "star_target"
 * "1" marks a star friend, as UserDataActivity writes it.
 */
public class FriendDataCache {
    private static final FriendDataCache INSTANCE = new FriendDataCache();

    public static FriendDataCache getInstance() {
        return INSTANCE;
    }

    public boolean isStarFriend(String extension) {
        return "1".equals(TeamDataCache.field(extension, "star_target"));
    }
}
