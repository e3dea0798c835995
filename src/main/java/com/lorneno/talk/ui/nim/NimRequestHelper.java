package com.lorneno.talk.ui.nim;

/**
 * The reply helpers (decryptResponse, isSuccessCode) under the name the wallet API imports them
 * from: the same as NimAccountApi's.
 */
public class NimRequestHelper extends NimAccountApi {
}
