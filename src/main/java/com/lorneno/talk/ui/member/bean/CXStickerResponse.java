package com.lorneno.talk.ui.member.bean;

/**
 * The sticker packs offered by the server.
 */
public class CXStickerResponse {
}
