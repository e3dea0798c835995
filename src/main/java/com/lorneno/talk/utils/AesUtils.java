/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding. The raw UTF-8 bytes of
 * the key string serve as the key, and the ciphertext travels as Base64 without line breaks. Any
 * failure, such as a wrong key length, corrupt Base64 or bad padding, is printed and turned into a
 * null return.
 */
package com.lorneno.talk.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密
 */
public class AesUtils {

    private static final String LOG_TAG = "a";
    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset CHARSET = StandardCharsets.UTF_8;



    public static byte[] base64Decode(String str) {
        // NO_WRAP keeps the output free of newlines, and decoding uses the same flag so both sides
        // agree.
        return Base64.decode(str, Base64.NO_WRAP);
    }

    public static String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }


    /**
     * 解密
     *
     * @param keyStr 密钥
     * @param str  需要解密的str
     * @return 解密结果
     */
    public static String decrypt(String keyStr, String str) {
        try {
            byte[] messageBytes = base64Decode(str);
            // The key string must encode to 16, 24 or 32 UTF-8 bytes; any other length makes
            // cipher.init throw, and the method returns null.
            SecretKeySpec keySpec = new SecretKeySpec(keyStr.getBytes(CHARSET), ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // A wrong key usually fails here with a padding error, which also yields null.
            byte[] decryptArray = cipher.doFinal(messageBytes);
            return new String(decryptArray, CHARSET);
        } catch (Exception e) {
            logError("decrypt", e);
            return null;
        }
    }


    /**
     * 加密
     *
     * @param keyStr 密钥
     * @param str  需要加密的str
     * @return 加密结果
     */
    public static String encrypt(String keyStr, String str) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(keyStr.getBytes(CHARSET), ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encryptArray = cipher.doFinal(str.getBytes(CHARSET));
            // The same key string passed to decrypt restores the original text.
            return base64Encode(encryptArray);
        } catch (Exception e) {
            logError("encrypt", e);
            return null;
        }
    }


    /**
     * Prints the stack trace of the failure.
     */
    private static void logError(String methodName, Exception e) {
        e.printStackTrace();

        new StringBuilder().append(methodName).append("---->").append(e);
    }
}
