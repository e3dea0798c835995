/*
 * Turns bytes into lower-case hex text; the MD5 helpers format their digests with it.
 */
package com.netease.nim.uikit.common.util.string;

public class HexDump {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /** Lower-case hex of the bytes, two digits per byte. */
    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The shift keeps the sign, so & 0xf is needed: byte 0xA5 (-91) yields index 10 ('a'),
            // then 5.
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
