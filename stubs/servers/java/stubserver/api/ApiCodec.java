package stubserver.api;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server's side of the API protocol (the app's side is app.config.RequestEncryptor): a message
 * is AES-128-CBC (zero IV) under a random session key; "cer" is that key wrapped the same way under
 * the protocol key; "sign" is the hex HMAC-SHA256 of cer + "." + data under the protocol key.
 */
final class ApiCodec {
    private static final byte[] PROTOCOL_KEY = "talk-api-protocol-key-2024-v1.00".getBytes(StandardCharsets.UTF_8);
    private static final SecureRandom RANDOM = new SecureRandom();

    private ApiCodec() {
    }

    /** Opens a request's cer/data/sign; a wrong signature throws SecurityException. */
    static String open(String cer, String data, String sign) throws Exception {
        if (!MessageDigest.isEqual(sign(cer, data).getBytes(StandardCharsets.UTF_8), sign.getBytes(StandardCharsets.UTF_8))) {
            throw new SecurityException("bad sign");
        }
        byte[] key = aes(Cipher.DECRYPT_MODE, PROTOCOL_KEY, Base64.getDecoder().decode(cer));
        return new String(aes(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    /** Seals a reply into {cer, data, sign}. */
    static JsonObject seal(String text) throws Exception {
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        String cer = Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, PROTOCOL_KEY, key));
        String data = Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8)));
        JsonObject sealed = new JsonObject();
        sealed.addProperty("cer", cer);
        sealed.addProperty("data", data);
        sealed.addProperty("sign", sign(cer, data));
        return sealed;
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

    private static byte[] aes(int mode, byte[] key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(new byte[16]));
        return cipher.doFinal(input);
    }
}
