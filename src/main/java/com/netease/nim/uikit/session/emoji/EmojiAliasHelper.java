/*
 * Picks the text to send for an emoji tag based on the device locale. The aliases come from one
 * pipe-separated string: the first field is the English alias and the second the Traditional
 * Chinese one. parseTagAlias turns that string into the AliasParts pair that
 * chooseLocalizedSendText consumes, and blank fields become null so the tag is used instead.
 */
package com.netease.nim.uikit.session.emoji;

import java.util.Locale;

final class EmojiAliasHelper {

    private EmojiAliasHelper() {
    }

    /**
     * The script "Hant" decides first, so zh-Hant-CN counts as traditional even though its country
     * is CN.
     */
    private static boolean isTraditionalChinese(Locale locale) {
        if ("Hant".equalsIgnoreCase(locale.getScript())) {
            return true;
        }
        String country = locale.getCountry();
        return "TW".equalsIgnoreCase(country)
                || "HK".equalsIgnoreCase(country)
                || "MO".equalsIgnoreCase(country);
    }

    /**
     * English is checked before Traditional Chinese. For example, zh-CN returns the tag because
     * neither the Hant script nor TW/HK/MO matches.
     */
    static String chooseLocalizedSendText(String tag, String aliasEn, String aliasZhTw, Locale locale) {
        if (locale == null) {
            return tag;
        }
        String language = locale.getLanguage();
        if ("en".equalsIgnoreCase(language) && aliasEn != null) {
            return aliasEn;
        }
        if ("zh".equalsIgnoreCase(language) && isTraditionalChinese(locale) && aliasZhTw != null) {
            return aliasZhTw;
        }
        return tag;
    }

    private static String normalizeAlias(String[] parts, int index) {
        if (parts == null || index < 0 || index >= parts.length) {
            return null;
        }
        String value = parts[index];
        if (value == null) {
            return null;
        }
        value = value.trim();
        return value.isEmpty() ? null : value;
    }

    static final class AliasParts {
        final String aliasEn;
        final String aliasZhTw;

        AliasParts(String aliasEn, String aliasZhTw) {
            this.aliasEn = aliasEn;
            this.aliasZhTw = aliasZhTw;
        }
    }

    static AliasParts parseTagAlias(String tagAlias) {
        if (tagAlias == null || tagAlias.trim().isEmpty()) {
            return new AliasParts(null, null);
        }
        // split drops trailing empty strings, so "smile|" yields one part; index 1 then falls
        // outside the array and gives null.
        String[] parts = tagAlias.split("\\|");
        return new AliasParts(normalizeAlias(parts, 0), normalizeAlias(parts, 1));
    }
}
