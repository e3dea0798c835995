/*
 * Declares an empty final class with no members in this package.
 */
package com.lorneno.talk.ui.redpacket.activity;

public final class RedPacketActivityHelper {
}
