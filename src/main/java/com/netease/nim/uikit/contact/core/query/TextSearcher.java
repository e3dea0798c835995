package com.netease.nim.uikit.contact.core.query;

import java.util.Locale;

/**
 * Whether a name matches a search text: as written (ignoring case), by its full pinyin, by the
 * initials of its characters, and for a t9 query by the keypad digits of those.
 */
public class TextSearcher {
    private static final String KEYPAD = "22233344455566677778889999";

    public static boolean contains(boolean t9, String contents, String query) {
        if (contents == null || query == null || query.isEmpty()) return false;
        String q = query.toLowerCase(Locale.ROOT);
        if (contents.toLowerCase(Locale.ROOT).contains(q)) return true;
        StringBuilder full = new StringBuilder(), initials = new StringBuilder();
        for (char c : contents.toCharArray()) {
            String s = PinYin.syllable(c);
            if (s == null) s = String.valueOf(Character.toLowerCase(c));
            full.append(s);
            initials.append(s.charAt(0));
        }
        if (full.indexOf(q) >= 0 || initials.indexOf(q) >= 0) return true;
        return t9 && (digits(full).contains(q) || digits(initials).contains(q));
    }

    private static String digits(CharSequence letters) {
        StringBuilder d = new StringBuilder();
        for (int i = 0; i < letters.length(); i++) {
            char c = letters.charAt(i);
            d.append(c >= 'a' && c <= 'z' ? KEYPAD.charAt(c - 'a') : c);
        }
        return d.toString();
    }
}
