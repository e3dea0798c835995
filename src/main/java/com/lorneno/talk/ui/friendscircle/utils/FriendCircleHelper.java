/*
 * Empty final class with no members, which cannot be subclassed.
 */
package com.lorneno.talk.ui.friendscircle.utils;

public final class FriendCircleHelper {
}
