package com.lorneno.talk.utils;

public class UserConstants {
    /** Key of the cached UserItem in ObjectCacheUtil. */
    public static final String userBeanKey = "user_bean";
}
