/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a fixed IV from
 * IV_STRING and the caller's key; ciphertext travels as Base64 text without line breaks, so
 * decrypt expects exactly what encrypt returns.
 */
package com.google.zxing.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class InnerAES {

    public static final String IV_STRING = "7wqmNtrysl6JBCD6";
    public static final String ALGORITHM = "AES";
    public static final String AES_ENCRYPT_KEY = "YOUR_AES_KEY_16B";

    /**
     * Encrypts.
     *
     * @param content content to encrypt
     * @param key     encryption key
     */
    public static String encrypt(String content, String key, String charsetName) throws Exception {
        byte[] raw = content.getBytes(charsetName);

        // Key bytes use the platform default charset here but ASCII in decrypt; AES takes only 16,
        // 24 or 32 byte keys, so other lengths make init throw.
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(IV_STRING.getBytes());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

        byte[] encryptedBytes = cipher.doFinal(raw);//doFinal() takes the content to encrypt

        return new String(Base64.encode(encryptedBytes, Base64.NO_WRAP), "UTF-8");
    }

    /**
     * Decrypts.
     *
     * @param content content to decrypt
     * @param key     decryption key
     */
    public static String decrypt(String content, String key, String charsetName) throws Exception {
        try {

        byte[] raw = key.getBytes("ASCII");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, ALGORITHM);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        IvParameterSpec iv = new IvParameterSpec(IV_STRING.getBytes());

        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

        byte[] resultBytes = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
        return new String(resultBytes, charsetName);
        }
        catch (Exception ex)
        {
            // Any failure, such as a wrong key, malformed Base64 or bad padding, yields null
            // rather than an exception.
            return null;
        }
    }

}
