package com.netease.nim.uikit.common.util.string;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class StringUtil {

    /** Length of the text in characters, a surrogate pair (emoji) counting as one. */
    public static int counterChars(String str) {
        return str == null ? 0 : str.codePointCount(0, str.length());
    }

    /** The text without any whitespace. */
    public static String removeBlanks(String content) {
        return content == null ? null : content.replaceAll("\\s", "");
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of the text. */
    public static String makeMd5(String source) {
        try {
            return HexDump.toHex(MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A random UUID as 32 hex digits, without dashes. */
    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
