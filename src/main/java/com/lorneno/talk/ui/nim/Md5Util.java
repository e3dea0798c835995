/*
 * Computes MD5 digests as hex text from strings, byte arrays or files, with the hex conversion
 * done by HexDump.toHex. md5 and md5String share one path: the string is encoded as UTF-8 and
 * handed to md5Bytes. md5File feeds the file through the digest in chunks instead of loading it
 * whole.
 */
package com.lorneno.talk.ui.nim;

import com.netease.nim.uikit.common.util.string.HexDump;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Util {
    public static String md5String(String value) {
        // Null, empty and whitespace-only input such as "  " returns null; other strings are
        // hashed untrimmed, so " a" and "a" give different digests.
        if (value == null || value.trim().length() < 1) {
            return null;
        }

        try {
            byte[] bytes = value.getBytes("UTF-8");
            return md5Bytes(bytes);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String md5(String value) {
        return md5String(value);
    }

    public static String md5Bytes(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            byte[] hash = digest.digest();
            return HexDump.toHex(hash);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String md5File(String filePath) {
        String value = null;
        final int BUFFER_SIZE = 4096;
        byte[] bytes = new byte[BUFFER_SIZE];

        BufferedInputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new BufferedInputStream(new FileInputStream(filePath));
            // read returns -1 at end of file, which ends the loop; each chunk updates the digest
            // with only the bytes actually read, so a short last chunk adds no stale bytes from
            // the buffer.
            while (true) {
                int read = in.read(bytes);
                if (read > 0) {
                    digest.update(bytes, 0, read);
                } else {
                    break;
                }
            }
            in.close();
            value = HexDump.toHex(digest.digest());

        } catch (Exception e) {
            // Any failure, such as a missing file, is printed and the method returns null.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return value;
    }
}
