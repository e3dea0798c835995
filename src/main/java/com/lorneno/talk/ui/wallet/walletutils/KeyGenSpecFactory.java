/*
 * Wraps the KeyGenParameterSpec.Builder constructor, returning a builder for the given alias and
 * purpose flags.
 */
package com.lorneno.talk.ui.wallet.walletutils;

import android.security.keystore.KeyGenParameterSpec;

public final class KeyGenSpecFactory {
    public static KeyGenParameterSpec.Builder createBuilder(String keyName, int purposes) {
        return new KeyGenParameterSpec.Builder(keyName, purposes);
    }
}
