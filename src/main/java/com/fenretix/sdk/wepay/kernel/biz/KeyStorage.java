/*
 * Reads, writes and deletes certificate files under the app's files directory in wbx_cert, one
 * file per merchant and wallet pair. loadPfx and deletePfx take the wallet as an argument, but
 * savePfx writes for whatever wallet DeviceInfoHolder holds at that moment, so that wallet must be
 * set before saving. Failures come back as Either.Left carrying a Failure instead of being thrown.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.content.Context;
import android.util.Base64;

import com.fenretix.sdk.wepay.kernel.biz.bo.WalletPairBO;
import com.fenretix.sdk.wepay.kernel.installer.WbxInstaller;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.utils.result.Either;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import device.DeviceInfoHolder;

/**
 * The wallets' certificates (PFX) in the app's private storage, one file per merchant and wallet.
 */
public class KeyStorage {

    private File file(WalletPairBO wallet) {
        Context context = WbxInstaller.getApplicationContext();
        File dir = new File(context.getFilesDir(), "wbx_cert");
        // Example: merchant m1 and wallet w9 give wbx_cert/m1_w9.pfx.
        return new File(dir, wallet.getMerchantId() + "_" + wallet.getWalletId() + ".pfx");
    }

    /** The certificate of the wallet, or NotFoundPrivateKeyError when it has none. */
    public Either<Failure, byte[]> loadPfx(WalletPairBO wallet) {
        File f = file(wallet);
        try {
            // A missing or empty file counts as no certificate and falls through to
            // NotFoundPrivateKeyError; only an error while reading becomes UnknownError.
            if (f.isFile() && f.length() > 0) return new Either.Right<>(Files.readAllBytes(f.toPath()));
        } catch (Exception e) {
            return new Either.Left<>(new Failure.UnknownError(e.getMessage()));
        }
        return new Either.Left<>(new Failure.NotFoundPrivateKeyError());
    }

    /** Stores the certificate (Base64, as the server issues it) for the current wallet. */
    public Either<Failure, Void> savePfx(String pfxBase64) {
        try {
            // Malformed Base64 throws IllegalArgumentException, which the catch below turns into
            // UnknownError.
            byte[] pfx = Base64.decode(pfxBase64, Base64.DEFAULT);
            if (pfx.length == 0) return new Either.Left<>(new Failure.UnknownError("证书内容为空"));
            File f = file(DeviceInfoHolder.getInstance().getWallet());
            File dir = f.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return new Either.Left<>(new Failure.UnknownError("无法创建证书目录"));
            }
            // FileOutputStream truncates an existing file, so a new certificate replaces the old
            // one; try-with-resources closes the stream even when write throws.
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(pfx);
            }
            return new Either.Right<>(null);
        } catch (Exception e) {
            return new Either.Left<>(new Failure.UnknownError(e.getMessage()));
        }
    }

    public boolean deletePfx(WalletPairBO wallet) {
        File f = file(wallet);
        // Returns false both when there was no file and when the deletion fails.
        return f.isFile() && f.delete();
    }
}
