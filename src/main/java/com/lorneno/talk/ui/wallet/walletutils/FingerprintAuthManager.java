/*
 * Runs fingerprint payment authentication. authenticate first checks device support, then
 * generates an AES key in AndroidKeyStore that needs user authentication and stores the opened
 * store in keyStore. initCipher reads that key back into an AES/CBC/PKCS7 encrypt cipher and hands
 * the cipher and caller's callback to FingerprintPayDialogFragment. initCipher depends on
 * keyStore, so it must run after createKey.
 */
package com.lorneno.talk.ui.wallet.walletutils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyProperties;

import androidx.core.content.ContextCompat;

import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.ui.wallet.fragment.FingerprintPayDialogFragment;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * 指纹验证工具类
 */
public class FingerprintAuthManager {
    /**
     * Alias used both to generate the key and to read it back in initCipher.
     */
    private static final String KEY_NAME = "default_key";
    private static FingerprintAuthManager instance;

    /**
     * Lazily created shared instance, built under a class lock after a second null check.
     */
    public static final FingerprintAuthManager getInstance(){
        if (instance == null){
            synchronized (FingerprintAuthManager.class){
                if (instance == null) instance = new FingerprintAuthManager();
            }
        }
        return instance;
    }

    /**
     * Stays null until createKey runs; initCipher dereferences it.
     */
    private KeyStore keyStore;//保存密钥的密钥仓库

    //初始化Cipher
    private void initCipher(Context mContext,FingerprintCallback mFingerprintListener) {
        try {
            // AndroidKeyStore keys carry no password, hence the null argument.
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
            Cipher cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // Because the key requires user authentication, this cipher only becomes usable for
            // encryption once the fingerprint check in the dialog succeeds.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            showFingerprintDialog(mContext,cipher,mFingerprintListener);
        } catch (Exception e) {
            // Any key or cipher failure is rethrown unchecked, so it reaches the caller of
            // authenticate.
            throw new RuntimeException(e);
        }
    }

    //生成key
    @TargetApi(Build.VERSION_CODES.M)
    private void createKey() {
        try {
            // Each call regenerates the key under the same alias, replacing the previous one.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded, with a null parameter, before keys can be read or
            // generated.
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            KeyStorePreparer.prepare();
            // 设置秘钥属性
            keyGenerator.init(KeyGenSpecFactory.createBuilder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException
                | CertificateException | IOException | NoSuchProviderException | KeyStoreException exc) {
            throw new RuntimeException(exc);
        }
    }

    //显示指纹验证对话框
    private void showFingerprintDialog(Context mContext,Cipher cipher,FingerprintCallback mFingerprintListener) {
        FingerprintPayDialogFragment fragment = new FingerprintPayDialogFragment();
        fragment.setCipher(cipher);
        fragment.setFingerprintListener(mFingerprintListener);
        // mContext must be an Activity, otherwise the cast throws ClassCastException. The dialog
        // is shown through the framework fragment manager under the tag "fingerprint".
        fragment.show( ((Activity)mContext).getFragmentManager(), "fingerprint");
    }

    /**
     * 是否支持指纹识别
     */
    public boolean isFingerprintAvailable(Context mContext) {
        // 版本是否支持指纹识别
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // FingerprintManager and KeyguardManager lookups by class need API 23 (M).
            return false;
        }

        // System services are taken from the application context, while the permission check below
        // uses the passed context.
        KeyguardManager keyguardManager = BaseApplication.getAppContext().getSystemService(KeyguardManager.class);
        FingerprintManager fingerprintManager = BaseApplication.getAppContext().getSystemService(FingerprintManager.class);

        // 是否允许app使用指纹
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.USE_FINGERPRINT)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        // 是否硬件支持指纹识别
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            return false;
        }

        // 是否开启锁屏密码
        if (!keyguardManager.isKeyguardSecure()) {
            return false;
        }

        // 是否有录入的指纹
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            return false;
        }

        return true;
    }

    /**
     * 调用指纹管理
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void authenticate(Context mContext,FingerprintCallback mFingerprintListener) {
        // When any availability check fails, nothing happens and no callback is invoked.
        if(isFingerprintAvailable(mContext)) {
            createKey();
            initCipher(mContext,mFingerprintListener);
        }
    }

    /**
     * Implemented by callers and passed to the dialog fragment. onError and onHelp carry the
     * framework's codes and messages, and onSucceeded adds a code string.
     */
    public interface FingerprintCallback {
        void onSucceeded(FingerprintManager.AuthenticationResult result, String code);

        void onFailed();

        void onError(int errorCode, CharSequence errString);

        void onHelp(int helpCode, CharSequence helpString);
    }


}
