package com.netease.nim.uikit.session.emoji;

/** What EmoticonPickerView reports: an emoji's text ("/DEL" for its delete key) or a sticker. */
public interface IEmoticonSelectedListener {
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
