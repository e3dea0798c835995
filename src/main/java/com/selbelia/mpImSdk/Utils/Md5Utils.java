/*
 * Streams the file through a MessageDigest, so even a large file is never held in memory at once,
 * then turns the 16-byte digest into hex.
 */
package com.selbelia.mpImSdk.Utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** MD5 of a file's content as 32 lower-case hex digits, or null when the file can't be read. */
public class Md5Utils {
    public static String getFileMD5(String path) {
        // Try-with-resources closes the stream on every path, including when reading fails
        // partway.
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps a leading zero, so byte 0x0a gives "0a" and each of the 16 bytes
                // gives exactly two digits.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null".
            Logger.e("getFileMD5", String.valueOf(e.getMessage()));
            return null;
        }
    }
}
