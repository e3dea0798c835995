/*
 * String keys for intent extras, such as the launch source, data and account.
 */
package com.lorneno.talk.ui.main;

public interface MainIntentExtras {
	String FROM = "from";
	String FROM_NOTIFICATION = "from_notification";
	String DATA = "data";
	String ACCOUNT = "account";
	String EXTRA_JUMP_P2P = "EXTRA_JUMP_P2P";
}
