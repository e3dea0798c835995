package app.config;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The API protocol's encoding, used by the app and by the server. A message is encrypted with
 * AES-128-CBC under a fresh random session key; the session key travels as "cer", wrapped with
 * AES under the shared protocol key; "sign" is the hex HMAC-SHA256 of cer + "." + data under the
 * same shared key. Requests carry cer, data and sign as query parameters; replies as a JSON object.
 */
public final class RequestEncryptor {
    private static final byte[] PROTOCOL_KEY = "talk-api-protocol-key-2024-v1.00".getBytes(StandardCharsets.UTF_8);
    private static final byte[] ZERO_IV = new byte[16];
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private RequestEncryptor() {
    }

    /** Encrypts form parameters ("a=1&b=2") into the query string "cer=...&data=...&sign=...". */
    public static String encrypt(String params) throws Exception {
        byte[] sessionKey = new byte[16];
        RANDOM.nextBytes(sessionKey);
        String cer = b64(aes(Cipher.ENCRYPT_MODE, PROTOCOL_KEY, sessionKey));
        String data = b64(aes(Cipher.ENCRYPT_MODE, sessionKey, params.getBytes(StandardCharsets.UTF_8)));
        return "cer=" + URLEncoder.encode(cer, "UTF-8") + "&data=" + URLEncoder.encode(data, "UTF-8")
                + "&sign=" + URLEncoder.encode(sign(cer, data), "UTF-8");
    }

    /** Opens a {cer, data, sign} message; a wrong signature throws SecurityException. */
    public static String decrypt(String cer, String data, String sign) throws Exception {
        if (!MessageDigest.isEqual(sign(cer, data).getBytes(StandardCharsets.UTF_8), sign.getBytes(StandardCharsets.UTF_8))) {
            throw new SecurityException("bad sign");
        }
        byte[] sessionKey = aes(Cipher.DECRYPT_MODE, PROTOCOL_KEY, Base64.getDecoder().decode(cer));
        return new String(aes(Cipher.DECRYPT_MODE, sessionKey, Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    private static String sign(String cer, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(PROTOCOL_KEY, "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal((cer + "." + data).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** A random key of letters and digits. */
    public static String generateKey(int length) {
        return random(ALPHANUMERIC, length);
    }

    /** A random id of digits. */
    public static String generateRandomId(int length) {
        return random("0123456789", length);
    }

    private static String random(String alphabet, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    private static byte[] aes(int mode, byte[] key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(ZERO_IV));
        return cipher.doFinal(input);
    }

    private static String b64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
