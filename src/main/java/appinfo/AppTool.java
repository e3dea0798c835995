/*
 * Checks other packages' signing certificates against one embedded certificate, reads a named
 * package's version code, computes MD5 fingerprints of this app's own signatures, tests an intent
 * for a token extra, and asks an Activity for storage permissions. The static helpers share only
 * the embedded certificate hex and the hex encoder. verifyPackageSignature loads a package's
 * signatures through PackageManager and hands them to verifySignatures, and getSignatureMd5s feeds
 * each signature's bytes through md5 and then toHex. Every lookup that cannot find the package
 * answers false or null rather than throwing.
 */
package appinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class AppTool {
    private static final String TAG = "CXTALK.SDK.CXAppTool";
    /**
     * Lowercase hex form of the expected certificate, compared as a whole string with each
     * Signature's toCharsString() output after lowercasing.
     */
    private static final String CERT_SIGNATURE = "3082037930820261a003020102020424bc6d32300d06092a864886f70d01010b0500306c3110300e06035504061307556e6b6e6f776e3110300e06035504081307556e6b6e6f776e3110300e06035504071307556e6b6e6f776e3110300e060355040a1307556e6b6e6f776e3110300e060355040b1307556e6b6e6f776e3110300e06035504031307556e6b6e6f776e3020170d3135313231313031343531375a180f32303730303931333031343531375a306c3110300e06035504061307556e6b6e6f776e3110300e06035504081307556e6b6e6f776e3110300e06035504071307556e6b6e6f776e3110300e060355040a1307556e6b6e6f776e3110300e060355040b1307556e6b6e6f776e3110300e06035504031307556e6b6e6f776e30820122300d06092a864886f70d01010105000382010f003082010a0282010100ae4b916029551d7e47ef7e836dde403e68904a263a2943db55ce030d05c181893a5db004f29b80aa4b3570ad4905a8c6a34f131ed600f6fec1da046fbf861fecd9f6f3b721c04010edac99091192a78b8992b05f45b9d6efc96edc4a9f2c10d158e0055645166c7a828f476e9d66e0b8ce0e63bf57065cbdf092341a894d03fb605e784959d51793e0e06ffde2c6f0c02009f1c1d60304ef802a07d1e5db15e303e420f23dea53211f0f229fcef469239bc32d940d984f6d0c5b9aa23dd8f0e84cfa1ede2bc21427a625109bf1cdfcd9af27688ca10ca45c701a4c40f4ef8d23ac07eb9efb6789dd12069d751f31d9b4b3b8bfb79cb72dfe67005c31a947c6170203010001a321301f301d0603551d0e04160414e7b72ebe039af858b00fca0b9a54930e17608e4c300d06092a864886f70d01010b0500038201010038dd46e66d82754d013d0a9b3950bfef7ba782f2d53a9d859aee37d0ca92aa6389a01d40f854da8950110fcc71ba6dfa117ffc720475648a005e0885098935d80ecb7e916c7dcc07e58a806528004f9c722c2cdd896e0cf2ba1c1b95c326fc3f9558acb47ec9e4f9efba54bcc2a739dc5b757b611c01ac27040ae20a7a0ffbe89482de466797b4996ffedfaa6895016718eb7f03f3682af60f8d8416d3eb6613794f413a6f650a2552bedff836e2671f0db57d752ce4600f83549ac08ee15f58ccb1ccde8dbc6a457ae9afe7cf24039161bea1595c6d575529282704f91c38e1ef06d3159c2f11a6b3c160aeb3c6522fffaf8ea34926a303a3c2f6e4acd41290";
    
    /**
     * Digests the whole array at once, so the 16-byte MD5 result always comes back from toHex as
     * 32 lowercase hex characters.
     */
    private static String md5(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(data);
        return toHex(messageDigest.digest());
    }
    
    /**
     * True only when the intent carries a string extra under cx_token_key equal to token. A null
     * intent, a missing extra or a null token all give false.
     */
    public static boolean hasToken(Intent intent, String token) {
        if (intent != null) {
            String extra = intent.getStringExtra("cx_token_key");
            return extra != null && extra.equals(token);
        } else {
            return false;
        }
    }
    
    /**
     * Encodes each byte as two lowercase hex digits. Masking with 0xFF turns a negative byte such
     * as -1 into 255, giving "ff", and a one-digit result such as 10 -> "a" is padded to "0a".
     * Returns null for null input and an empty string for an empty array.
     */
    private static String toHex(byte[] input) {
        if (input == null) {
            return null;
        }
        StringBuilder s = new StringBuilder(input.length * 2);
        for (int i = 0; i < input.length; i++) {
            String hex_string = Integer.toString(input[i] & 0x000000FF, 16);
            if (hex_string.length() == 1) {
                hex_string = "0" + hex_string;
            }
            s.append(hex_string);
        }
        return s.toString();
    }
    
    /**
     * With check_signature false, any input passes without being read. Otherwise the signatures
     * are compared one at a time and the first exact match with CERT_SIGNATURE returns true, so an
     * empty array gives false.
     */
    public static boolean verifySignatures(Signature[] signatures, boolean check_signature) {
        if (!check_signature) {
            return true;
        }
        
        for (Signature sig : signatures) {
            String sig_str = sig.toCharsString().toLowerCase();
            new StringBuilder().append("check signature:").append(sig_str);
            if (TextUtils.equals(sig_str, CERT_SIGNATURE)) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * When check_signature is false this returns true without any lookup. Otherwise a null context
     * or a package that is not installed gives false before any signature is compared.
     */
    public static boolean verifyPackageSignature(Context context, String package_name,
            boolean check_signature) {
        if (!check_signature) {
            return true;
        }
        
        if (context == null) {
            return false;
        }
        
        PackageInfo pkg_info;
        try {
            final PackageManager mgr = context.getPackageManager();
            pkg_info = mgr.getPackageInfo(package_name,
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        
        // check_signature is true at this point, so verifySignatures always performs the
        // comparison here.
        return AppTool.verifySignatures(pkg_info.signatures, check_signature);
    }
    
    /**
     * True when the named package is installed with versionCode 120 or higher. A null context, a
     * missing package or a lower version gives false.
     */
    public static boolean isVersionSupported(Context context, String package_name) {
        if (context == null) {
            return false;
        }
        
        try {
            final PackageManager mgr = context.getPackageManager();
            final PackageInfo info = mgr.getPackageInfo(package_name,
                    PackageManager.GET_SIGNATURES);
            if (info.versionCode >= 120) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        
        return false;
    }
    
    /**
     * Returns one MD5 hex string per signature of the calling app, in the order PackageManager
     * lists them. Returns null when context is null or the app's own package lookup fails.
     */
    public static String[] getSignatureMd5s(Context context) {
        if (context == null) {
            return null;
        }
        
        try {
            String package_name = context.getPackageName();
            final PackageManager mgr = context.getPackageManager();
            final PackageInfo info = mgr.getPackageInfo(package_name,
                    PackageManager.GET_SIGNATURES);
            
            Signature[] sigs = info.signatures;
            int size = sigs.length;
            String[] md5s = new String[size];
            for (int i = 0; i < size; i++) {
                // If MD5 is unavailable, the stack trace is printed and that slot stays null, so
                // callers must allow null entries in the result.
                try {
                    md5s[i] = AppTool.md5(sigs[i].toByteArray());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            return md5s;
        } catch (PackageManager.NameNotFoundException e) {
            
        }
        
        return null;
    }
    
    /**
     * Returns true when nothing needs requesting: below API 23 it returns at once, and from 23 up
     * it returns true only if both storage permissions are already held. A null context gives
     * false. If either permission is missing, only the missing ones are requested with request
     * code 0x9001 and false is returned, so the outcome arrives later through the Activity's
     * permission callback.
     */
    public static boolean requestStoragePermissions(final Context context) {
        if (context == null) {
            return false;
        }
        
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        
        final String permissions[] = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, };
        List<String> need_permissions = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            need_permissions.add(permission);
        }
        
        if (need_permissions.size() == 0) {
            return true;
        }
        
        // The context must be an Activity at this point, because requestPermissions is called on
        // it through a cast.
        String[] req_permissions = new String[need_permissions.size()];
        need_permissions.toArray(req_permissions);
        ((Activity) context).requestPermissions(req_permissions, 0x9001);
        return false;
    }
}
