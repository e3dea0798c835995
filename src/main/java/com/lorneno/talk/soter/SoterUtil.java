/*
 * Static helpers: an MD5 hex digest of a string, null-or-empty checks for strings and arrays, and
 * two writers that replace a file's contents with bytes or text. Both writers follow the same
 * steps: reject empty input, delete any existing file, create missing parent directories, write,
 * then report the outcome as a boolean.
 */
package com.lorneno.talk.soter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SoterUtil {

    private static final String TAG = "SoterDemo.SoterUtil";

    /**
     * Returns 32 lowercase hex characters, or "" if MD5 is unavailable; the string is turned into
     * bytes with the platform default charset.
     */
    public static String md5(final String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            byte[] byteArray = messageDigest.digest();
            StringBuilder md5StrBuff = new StringBuilder();
            for (byte b : byteArray) {
                // b & 0xFF lifts a negative byte into 0 to 255, so -1 becomes 255 and prints as
                // "ff"; without the mask toHexString would print "ffffffff".
                String hexStr = Integer.toHexString(b & 0xFF);
                // Single-digit values get a leading zero, so 10 gives "a" and becomes "0a", and
                // every byte adds exactly two characters.
                while (hexStr.length() < 2) {
                    hexStr = '0' + hexStr;
                }
                md5StrBuff.append(hexStr);
            }
            return md5StrBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isEmptyString(final String str) {
        return str == null || str.length() <= 0;
    }

    public static boolean isEmptyBytes(final byte[] content) {
        return content == null || content.length <= 0;
    }

    public static boolean isEmptyInts(final int[] content) {
        return content == null || content.length <= 0;
    }

    /**
     * Both checks run before the delete, so empty input returns false and leaves any existing file
     * untouched.
     */
    public static boolean writeBytesToFile(final byte[] fileContent, final String filePath) {
        if (isEmptyString(filePath)) {
            return false;
        }
        if (isEmptyBytes(fileContent)) {
            return false;
        }
        File file = new File(filePath);

        if (file.exists()) {
            file.delete();
        }
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fileOS = null;
        try {
            file.createNewFile();

            // false means overwrite, not append.
            fileOS = new FileOutputStream(filePath, false);

            fileOS.write(fileContent);
            fileOS.flush();

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileOS != null) {
                try {
                    fileOS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // An error while closing is only printed, so a write that completed still returns true.
        return true;
    }

    public static boolean writeStringToFile(final String strContent, final String filePath) {
        if (isEmptyString(filePath)) {
            return false;
        }
        // An empty string is refused just like empty bytes, so no empty file is ever written.
        if (isEmptyString(strContent)) {
            return false;
        }
        File file = new File(filePath);

        if (file.exists()) {
            file.delete();
        }
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Writer fileWriter = null;
        try {

            // FileWriter encodes the text with the platform default charset.
            fileWriter = new FileWriter(filePath, false);

            fileWriter.write(strContent);
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
}
